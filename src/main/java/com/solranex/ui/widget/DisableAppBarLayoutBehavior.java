/*
 * Adds one switch, mEnabled, to the app bar's coordinator behaviour. Both the drag callback and
 * onStartNestedScroll read it, so setEnabled(false) makes the bar ignore drags on itself and
 * refuse nested scrolls from the content.
 */
package com.solranex.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * App bar behaviour that can be switched off: while disabled, neither scrolling the content nor
 * dragging the bar itself collapses or expands it.
 */
public class DisableAppBarLayoutBehavior extends AppBarLayout.Behavior {
    private boolean mEnabled = true;

    /**
     * The (Context, AttributeSet) constructor lets a layout name this class in its layout_behavior
     * attribute.
     */
    public DisableAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return mEnabled;
            }
        });
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Returning false declines the nested scroll, so the bar receives none of that gesture's
        // scroll events.
        return mEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
