/*
 * Checks that listing 1's favorite star works from signed out through sign-in to removal. While
 * signed out, a star click opens the sign-in screen. A wrong password must leave that screen open
 * with an error, and the right one must finish it. Once its result is handed back, the detail
 * screen's star has to turn on, and a fresh detail screen for the same listing must show it on
 * until a click turns it off.
 */
package com.solranex.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.solranex.AppTestBase;
import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.ui.listing.detail.ListingDetailActivity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The listing's favorite signs in, adds, shows on a new visit and removes.
 */
public class FavoriteActionProviderTest extends AppTestBase {

    @Test
    public void favoriteSignsInAddsAndRemoves() throws Exception {
        // With no profile the star click cannot favorite directly and has to go through sign-in
        // first.
        DirectoryApp.getInstance().setProfile(null);
        Activity detail = openListing();
        star(detail).performClick();
        Activity login = follow(detail);
        ((EditText) login.findViewById(R.id.email)).setText("sam@sampleapp.example");
        EditText password = login.findViewById(R.id.password);
        password.setText("wrong");
        login.findViewById(R.id.signIn).performClick();
        waitFor("the refusal", () -> "Wrong email or password".equals(String.valueOf(password.getError())));
        assertFalse(login.isFinishing());

        password.setText("secret123");
        login.findViewById(R.id.signIn).performClick();
        waitFor("the sign-in", login::isFinishing);
        // Robolectric does not pass a finished activity's result back on its own, so it is handed
        // to the detail screen here; the star is only expected on after this.
        shadowOf(detail).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        waitFor("the favorite", () -> isOn(detail));

        // A second screen for the same listing has to learn the favorite anew, since it does not
        // share the first screen's state.
        Activity again = openListing();
        waitFor("the favorite on a new visit", () -> isOn(again));
        star(again).performClick();
        waitFor("the removal", () -> !isOn(again));
    }

    private Activity openListing() throws Exception {
        Activity detail = start(ListingDetailActivity.class, new Intent(DirectoryApp.getInstance(),
                ListingDetailActivity.class).putExtra(ListingDetailActivity.EXTRA_ID, 1L));
        waitFor("the listing", () -> star(detail) != null && star(detail).isShown());
        return detail;
    }

    private static ImageButton star(Activity activity) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, "Favorite", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Null until the star is in the window, which openListing waits out before returning.
        return views.isEmpty() ? null : (ImageButton) views.get(0);
    }

    private static boolean isOn(Activity activity) {
        // Compares the resource the star's image was created from, so this holds only while the on
        // state is set from that platform drawable.
        return shadowOf(star(activity).getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on;
    }
}
