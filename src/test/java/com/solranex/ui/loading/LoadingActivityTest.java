/*
 * Checks the splash screen's three outcomes: the configuration loads and the listing home opens; a
 * server error shows the retry view; or no connection opens the connection-error screen. Each case
 * waits for the splash to finish or to start a screen, then follows it. The last test points the
 * app's base URL at a closed port and later restores the test server's URL, so a later test still
 * reaches the server.
 */
package com.solranex.ui.loading;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solranex.AppTestBase;
import com.solranex.DirectoryApp;
import com.solranex.InternetErrorActivity;
import com.solranex.R;
import com.solranex.ui.listing.home.ListingHomeActivity;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen loads the configuration and opens the listing home, shows its error
 * view with a working retry on a server error, and opens the connection-error screen when
 * nothing answers.
 */
public class LoadingActivityTest extends AppTestBase {

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(DirectoryApp.getInstance(), LoadingActivity.class);
    }

    @Test
    public void loadsConfigurationAndOpensListingHome() throws Exception {
        // Clearing the configuration first proves that the splash itself loaded what the assertion
        // below finds.
        DirectoryApp.getInstance().setConfig(null);
        LoadingActivity splash = start(LoadingActivity.class, launcher());

        waitFor("the home screen", splash::isFinishing);
        assertNotNull(DirectoryApp.getInstance().getConfig());
        // The splash reports idle once its work is done, which Espresso-style waits depend on.
        assertTrue(splash.getIdlingResource().isIdleNow());
        Activity home = follow(splash);
        assertEquals(ListingHomeActivity.class, home.getClass());
    }

    @Test
    public void serverErrorShowsErrorViewWhoseRetryLoadsAgain() throws Exception {
        // A 500 for the configuration keeps the splash open on its error view.
        sServer.failWith("config.json", 500);
        LoadingActivity splash = start(LoadingActivity.class, launcher());
        View retry = splash.findViewById(R.id.retry);
        waitFor("the error view", () -> retry.isShown());
        // The loading view is gone, not merely hidden, while the error view shows.
        assertEquals(View.GONE, splash.findViewById(R.id.loadingView).getVisibility());
        assertFalse(splash.isFinishing());

        sServer.clearFailures();
        retry.performClick();
        waitFor("the home screen after retry", splash::isFinishing);
        assertEquals(ListingHomeActivity.class, follow(splash).getClass());
    }

    @Test
    public void noConnectionOpensInternetErrorWhoseTryAgainReloads() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system. Closing the socket leaves nothing
        // listening there, so connecting is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        DirectoryApp.getInstance().setBaseUrl("http://127.0.0.1:" + closedPort);
        LoadingActivity splash = start(LoadingActivity.class, launcher());
        waitFor("the connection-error screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity error = follow(splash);
        assertEquals(InternetErrorActivity.class, error.getClass());

        // The real server URL must be back before trying again, or the new splash would fail the
        // same way.
        DirectoryApp.getInstance().setBaseUrl(sServer.getUrl());
        error.findViewById(R.id.buttonTryAgain).performClick();
        // Try again closes the error screen and starts a fresh splash, which is followed on the
        // next line.
        assertTrue(error.isFinishing());
        LoadingActivity again = (LoadingActivity) follow(error);
        waitFor("the home screen after trying again", again::isFinishing);
        assertEquals(ListingHomeActivity.class, follow(again).getClass());
    }
}
