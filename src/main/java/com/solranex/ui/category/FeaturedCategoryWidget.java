/*
 * Keeps a horizontal LinearLayout inside the scroll view and fills it with one tappable TextView
 * per category, rebuilt on each setData call. The tint stored in mColorTint is applied to existing
 * items by setColorTint and to later items by addItem, so setData and setColorTint can be called
 * in either order. Click handlers read mListener at tap time, so a listener set after setData
 * still receives taps.
 */
package com.solranex.ui.category;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranex.R;
import com.solranex.model.Category;

import java.util.ArrayList;

/**
 * A row of featured category titles that scrolls sideways, optionally ending with a "more" item.
 * Taps go to the listener set with {@link #setOnFeaturedCategoryClickListener}.
 */
public class FeaturedCategoryWidget extends HorizontalScrollView {
    /**
     * A HorizontalScrollView accepts only one direct child, so every item goes into this layout.
     */
    private final LinearLayout mItems;
    /**
     * Null until setColorTint is called; while it is null, items keep the theme's default text
     * colour.
     */
    private Integer mColorTint;
    private OnFeaturedCategoryClickListener mListener;

    public FeaturedCategoryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.HORIZONTAL);
        addView(mItems, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the row: one item per category, then "more" when there are more categories.
     */
    public void setData(ArrayList<Category> categories, boolean more) {
        // Clearing first makes setData replace the row instead of appending to it.
        mItems.removeAllViews();
        for (final Category category : categories) {
            addItem(category.getTitle(), new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onFeaturedCategoryClicked(category);
                    }
                }
            });
        }
        // The more item always comes last; for example, three categories with more set to true
        // give four items.
        if (more) {
            addItem(getContext().getString(R.string.featured_category_more), new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onMoreCategoryClicked();
                    }
                }
            });
        }
    }

    /**
     * Draws the titles in the given colour.
     */
    public void setColorTint(int color) {
        mColorTint = color;
        // Every child is a TextView created by addItem, which is what makes this cast hold.
        for (int i = 0; i < mItems.getChildCount(); i++) {
            ((TextView) mItems.getChildAt(i)).setTextColor(color);
        }
    }

    public void setOnFeaturedCategoryClickListener(OnFeaturedCategoryClickListener listener) {
        mListener = listener;
    }

    private void addItem(CharSequence title, OnClickListener onClick) {
        Context context = getContext();
        // Converts 12 dp to pixels for the screen's density; for example, at a density of 2.0 this
        // gives 24 px on each side.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics()));
        TextView item = new TextView(context);
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, padding, padding, padding);
        item.setAllCaps(true);
        TypedValue background = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute; the item then gets no
        // touch-feedback background.
        if (context.getTheme().resolveAttribute(R.attr.selectableItemBackground, background, true)) {
            item.setBackgroundResource(background.resourceId);
        }
        // Applies a tint that was set earlier, so items added after setColorTint match the
        // existing ones.
        if (mColorTint != null) {
            item.setTextColor(mColorTint);
        }
        item.setOnClickListener(onClick);
        mItems.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Told which item of the row was tapped.
     */
    public interface OnFeaturedCategoryClickListener {
        void onFeaturedCategoryClicked(Category category);

        void onMoreCategoryClicked();
    }
}
