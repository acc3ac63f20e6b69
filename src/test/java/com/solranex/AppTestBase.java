package com.solranex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import com.solranex.stubs.ApiServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared base of the tests: runs the API stand-in on this machine, points the app at it, starts
 * activities as Android would and waits for the stand-in's answers by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ApiServer sServer;

    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Before
    public void pointAppAtServer() {
        sServer.clearFailures();
        DirectoryApp.getInstance().setBaseUrl(sServer.getUrl());
    }

    @After
    public void finishActivities() {
        for (ActivityController<?> controller : mControllers) {
            controller.pause().stop().destroy();
        }
        // Retrofit's callbacks still queued for the finished screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity with the intent through its whole visible lifecycle. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the given activity asked for last, as Android would. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started by " + from, next != null);
        ActivityController<?> controller = Robolectric.buildActivity(activityClass(next), next).setup();
        mControllers.add(controller);
        return (Activity) controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : DirectoryApp.getInstance().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The map of the screen's map fragment, once it is ready. */
    protected static GoogleMap map(FragmentActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }
}
