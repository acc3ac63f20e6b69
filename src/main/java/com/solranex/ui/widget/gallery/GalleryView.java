/*
 * A FrameLayout that pages through pictures in an InfiniteViewPager, shows a row of indicator dots
 * near its bottom edge, advances one page every three seconds, and opens PictureViewActivity on a
 * single tap. setPictures refills the adapter, rebuilds the dots and timer through
 * setUpPagerViewController, then resizes the enclosing CollapsingToolbarLayout through
 * updateHeight. onPageSelected maps the pager position back to a dot index with a modulo. The
 * timer comes from DirectoryApp and posts each step to a Handler made in the constructor, so page
 * changes run on the thread that built this view.
 */
package com.solranex.ui.widget.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.solranex.DirectoryApp;
import com.solranex.PictureViewActivity;
import com.solranex.R;
import com.solranex.model.Picture;
import com.solranex.ui.widget.DisableAppBarLayoutBehavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

public class GalleryView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final GalleryAdapter mAdapter = new GalleryAdapter();
    /**
     * Field initializers run after the FrameLayout constructor, so getResources is usable here;
     * the metrics convert the action bar size and give the screen width for the expanded height.
     */
    private DisplayMetrics mMetrics = getResources().getDisplayMetrics();
    /**
     * Pixel height of the collapsed toolbar, left at 0 when the theme does not define
     * actionBarSize.
     */
    private int mActionBarHeight;
    /**
     * Added to the collapsed height only when the toolbar fits system windows.
     */
    private int mStatusBarHeight;

    private ViewPager mPager;
    private ImageView[] mDots;
    private LinearLayout mPagerIndicator;
    private int currentPage;
    /**
     * Bound to the looper of the thread that runs the constructor; timer ticks are posted here.
     */
    private Handler mCurrentHandler;
    /**
     * Replaced on every startAutoScroll; the timer task always posts whichever runnable this field
     * holds when it fires.
     */
    private Runnable mCurrentRunnable;

    public GalleryView(@NonNull Context context) {
        this(context, null);
    }

    public GalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedValue tv = new TypedValue();
        // The theme attribute arrives as a complex dimension, so it is converted to pixels with
        // the screen metrics.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, mMetrics);
        }

        // The status bar height is looked up by name among the platform's own dimension resources.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        mStatusBarHeight = getResources().getDimensionPixelSize(resourceId);

        // onSingleTapConfirmed fires only once the tap cannot become a double tap, so a quick
        // double tap does not open the viewer.
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                openGalleryView(mPager.getCurrentItem());
                return true;
            }
        });

        mPager = new InfiniteViewPager(context);
        mPager.setAdapter(mAdapter);
        // The detector's result is returned, so touches it does not consume still reach the
        // pager's own swipe handling.
        mPager.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        addView(mPager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // A full-width overlay pinned to the bottom, lifted by the activity vertical margin, that
        // holds the dots centered over the pictures.
        RelativeLayout layer = new RelativeLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        addView(layer, lp);

        mPagerIndicator = new LinearLayout(context);
        mPagerIndicator.setGravity(Gravity.CENTER);
        mPagerIndicator.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layer.addView(mPagerIndicator, rlp);

        mCurrentHandler = new Handler();
    }

    public int getSize() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    /**
     * Does nothing unless the direct parent is a CollapsingToolbarLayout; it sets a 4:3 height
     * when there are pictures and a bar-only height when there are none.
     */
    private void updateHeight() {
        boolean visible = getSize() > 0;
        View parent = (View) getParent();
        if (parent instanceof CollapsingToolbarLayout) {
            CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) parent;
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();

            if (visible) {
                // The height is three quarters of the screen width, so a 1080 px wide screen gives
                // 1080 * 480 / 640 = 810 px.
                float height = mMetrics.widthPixels * 480.0F / 640.0F;
                lp.height = (int) Math.ceil(height);
            } else {
                lp.height = mActionBarHeight;
                if (toolbar.getFitsSystemWindows()) {
                    lp.height += mStatusBarHeight;
                }
            }

            // The toolbar's own params object was changed in place; setting it again makes the new
            // height take effect.
            parent.setLayoutParams(lp);

            /*
             * Expands or collapses the AppBarLayout depending on whether
             * there is anything to be displayed.
             */
            ViewParent p = toolbar.getParent();
            if (p instanceof AppBarLayout) {
                AppBarLayout appBar = (AppBarLayout) p;
                ViewGroup.LayoutParams llp = appBar.getLayoutParams();
                appBar.setExpanded(visible);

                if (llp instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) llp;

                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    if (behavior instanceof DisableAppBarLayoutBehavior) {

                        /*
                         * Prevents the user from collapsing the AppBar when there
                         * is nothing to be displayed.
                         */
                        ((DisableAppBarLayoutBehavior) behavior).setEnabled(visible);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when there are no pictures; otherwise the whole list and the tapped index go to
     * the viewer.
     */
    private void openGalleryView(int i) {

        ArrayList<Picture> pictures = mAdapter.getPictures();
        if (pictures == null || pictures.isEmpty()) {
            return;
        }

        Intent intent = new Intent(getContext(), PictureViewActivity.class);
        // ArrayList picks the Serializable overload of putExtra, so every Picture in it must be
        // serializable when the intent is sent.
        intent.putExtra("pictures", pictures);
        intent.putExtra("index", i);
        getContext().startActivity(intent);
    }

    /**
     * Clears before adding, so the adapter holds only the new items; updateHeight runs last so it
     * sees the final count.
     */
    public void setPictures(Collection<Picture> items) {
        mAdapter.clear();
        mAdapter.addItems(items);
        setUpPagerViewController();
        updateHeight();
    }

    /**
     * Old dots are removed. New ones are built only for two or more pictures, with the first one
     * marked selected. The page listener and auto-scroll are set up whatever the count.
     */
    private void setUpPagerViewController() {
        int count = mAdapter.getCount();
        mPagerIndicator.removeAllViews();
        if (count > 1) {
            mDots = new ImageView[count];
            int spacing = getResources().getDimensionPixelSize(R.dimen.slider_dot_spacing);
            for (int i = 0; i < count; i++) {
                mDots[i] = new ImageView(getContext());
                mDots[i].setImageResource(R.drawable.nonselecteditem_dot);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(spacing, 0, spacing, 0);

                mPagerIndicator.addView(mDots[i], params);
            }
            mDots[0].setImageResource(R.drawable.selecteditem_dot);
        }
        mPager.addOnPageChangeListener(this);
        startAutoScroll();
    }

    /**
     * DirectoryApp.resetTimerTasks is called before the new task is put on the shared timer.
     */
    private void startAutoScroll() {
        DirectoryApp.resetTimerTasks();
        mCurrentRunnable = new Runnable() {

            @Override
            public void run() {
                int currentPage = mPager.getCurrentItem();
                // With a single picture the tick is skipped and the pager stays put.
                if (mAdapter.getCount() == 1) {
                    return;
                }

                mPager.setCurrentItem(currentPage + 1, true);
            }
        };
        Timer swipeTimer = DirectoryApp.getTimer();
        // The first tick comes after 100 ms, then one every 3000 ms.
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the page change is handed to
                // the handler rather than touching the pager here.
                mCurrentHandler.post(mCurrentRunnable);
            }
        }, 100, 3000);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int pos) {
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            mDots[i].setImageResource(R.drawable.nonselecteditem_dot);
        }
        int position = pos % count;

        mDots[position].setImageResource(R.drawable.selecteditem_dot);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
