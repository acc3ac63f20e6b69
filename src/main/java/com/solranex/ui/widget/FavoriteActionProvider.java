package com.solranex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ActionProvider;
import android.view.View;
import android.widget.ImageButton;

import com.solranex.R;
import com.solranex.model.Favoritable;

/**
 * Menu action for marking the shown item as a favorite. For now it shows the star and keeps the
 * item it is set up with; signing in and saving favorites are added on top of it.
 */
public class FavoriteActionProvider extends ActionProvider {
    private Activity mActivity;
    private Favoritable mFavoritable;

    public FavoriteActionProvider(Context context) {
        super(context);
    }

    /**
     * The activity that hosts the menu and the item the action applies to.
     */
    public void setup(Activity activity, Favoritable favoritable) {
        mActivity = activity;
        mFavoritable = favoritable;
    }

    /**
     * The host activity's results, forwarded for a sign-in started from this action.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public View onCreateActionView() {
        Context context = getContext();
        ImageButton button = new ImageButton(context);
        button.setImageResource(android.R.drawable.btn_star_big_off);
        button.setContentDescription(context.getString(R.string.action_favorite));
        button.setBackground(null);
        return button;
    }
}
