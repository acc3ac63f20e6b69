package com.solranex;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;

/**
 * Handles the navigation items of an activity's options menu.
 */
public class NavigationHelper {
    private final Activity mActivity;

    public NavigationHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Up finishes the activity, running its exit transition.
     *
     * @return true when the item was handled
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ActivityCompat.finishAfterTransition(mActivity);
            return true;
        }
        return false;
    }
}
