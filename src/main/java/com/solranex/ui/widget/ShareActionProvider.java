/*
 * Provides a share button for a menu item. As an action view it is an image button, and from the
 * overflow menu onPerformDefaultAction does the same. Both open the system chooser for the intent
 * last passed to setShareIntent, and until one is set a tap does nothing.
 */
package com.solranex.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ActionProvider;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import com.solranex.R;

/**
 * Menu action that shares through the system chooser, with the intent its activity sets.
 */
public class ShareActionProvider extends ActionProvider {
    private Intent mShareIntent;

    public ShareActionProvider(Context context) {
        super(context);
    }

    public void setShareIntent(Intent shareIntent) {
        mShareIntent = shareIntent;
    }

    @Override
    public View onCreateActionView() {
        Context context = getContext();
        ImageButton button = new ImageButton(context);
        button.setImageResource(android.R.drawable.ic_menu_share);
        button.setContentDescription(context.getString(R.string.action_share));
        TypedValue background = new TypedValue();
        // Uses the theme's borderless ripple when the attribute resolves; otherwise ImageButton's
        // default background stays.
        if (context.getTheme().resolveAttribute(R.attr.selectableItemBackgroundBorderless, background, true)) {
            button.setBackgroundResource(background.resourceId);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        return button;
    }

    /**
     * The item's action when it sits in the overflow menu.
     */
    @Override
    public boolean onPerformDefaultAction() {
        share();
        return true;
    }

    private void share() {
        if (mShareIntent != null) {
            Context context = getContext();
            // The chooser is started from the provider's context, with the action_share string as
            // its title.
            context.startActivity(Intent.createChooser(mShareIntent, context.getString(R.string.action_share)));
        }
    }
}
