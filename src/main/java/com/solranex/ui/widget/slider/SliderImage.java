/*
 * A FrameLayout that inflates a slider layout with a ViewPager and a dot row, shows a list of
 * SliderItem pages, auto-advances every three seconds on the DirectoryApp timer, and turns a
 * tapped item's link into a detail intent. setData either hides the view and clears, or builds a
 * new SliderAdapter, rebuilds the dots and restarts scrolling; both paths then call updateHeight
 * to size the enclosing CollapsingToolbarLayout and expand or collapse its AppBarLayout. The
 * adapter reports taps back through OnSliderItemClickListener, which this view implements. Timer
 * ticks are posted to a Handler made in the constructor, so the pager is only moved on that
 * thread.
 */
package com.solranex.ui.widget.slider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.databinding.SliderItemViewBinding;
import com.solranex.databinding.SliderViewBinding;
import com.solranex.model.SliderItem;
import com.solranex.ui.widget.DisableAppBarLayoutBehavior;
import com.solranex.util.IntentUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SliderImage extends FrameLayout implements ViewPager.OnPageChangeListener, OnSliderItemClickListener {
    /**
     * Field initializers run after the FrameLayout constructor, so getResources is usable; the
     * metrics give pixel conversion and the screen width.
     */
    private DisplayMetrics mMetrics = getResources().getDisplayMetrics();
    private int mActionBarHeight;
    private int mStatusBarHeight;
    
    /**
     * Holds one ImageView per item, rebuilt by setUiPagerViewController.
     */
    private ViewGroup mViewPagerCountDots;
    /**
     * Root of the inflated layout; hidden with GONE when there is no data and shown again when
     * there is.
     */
    private View mSliderView;
    private ViewPager mPager;
    private ImageView[] mDots;

    /**
     * Null until setData or clear runs, which is why getSize checks it.
     */
    private SliderAdapter mAdapter;
    private Handler mCurrentHandler;
    private Runnable mCurrentRunnable;

    public SliderImage(@NonNull Context context) {
        this(context, null);
    }

    public SliderImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedValue tv = new TypedValue();
        // Stays 0 when the theme defines no actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            mActionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, mMetrics);
        }

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        mStatusBarHeight = getResources().getDimensionPixelSize(resourceId);

        // Inflated without attaching, then added once below as this view's only child.
        SliderViewBinding binding = SliderViewBinding.inflate(LayoutInflater.from(context), this, false);
        mSliderView = binding.getRoot();

        mPager = binding.pager;
        mViewPagerCountDots = binding.viewPagerCountDots;

        addView(mSliderView);


        // Bound to the looper of the constructing thread, the thread timer ticks are handed to.
        mCurrentHandler = new Handler();
    }

    /**
     * Returns 0 before any data has been set.
     */
    public int getSize() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    /**
     * Acts only when the direct parent is a CollapsingToolbarLayout: 4:3 of the screen width with
     * data, otherwise the action bar height plus the status bar height when the toolbar fits
     * system windows.
     */
    private void updateHeight() {
        boolean visible = getSize() > 0;
        View parent = (View) getParent();
        if (parent instanceof CollapsingToolbarLayout) {
            CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) parent;
            ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
            if (visible) {
                float height = mMetrics.widthPixels * 480.0F / 640.0F;
                // For example a 720 px wide screen gives 720 * 480 / 640 = 540 px.
                lp.height = (int) Math.ceil(height);
            } else {
                lp.height = mActionBarHeight;
                if (toolbar.getFitsSystemWindows()) {
                    lp.height += mStatusBarHeight;
                }
            }

            // The toolbar's params object was changed in place; setting it again applies the new
            // height.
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
     * A null or empty list hides the slider view, drops the old items and stops their auto-scroll.
     * Otherwise a new adapter replaces the old one and the dots and auto-scroll are rebuilt. The
     * toolbar height is updated in both cases.
     */
    public void setData(ArrayList<SliderItem> items) {
        if (items == null || items.isEmpty()) {
            mSliderView.setVisibility(GONE);
            clear();
        } else {
            mSliderView.setVisibility(VISIBLE);
            mAdapter = new SliderAdapter(this, items);
            // Old page views are dropped from the pager before the new adapter is attached.
            mPager.removeAllViews();
            mPager.setAdapter(mAdapter);
            setUiPagerViewController();
        }
        updateHeight();
    }

    /**
     * Unlike getSize there is no null check, so setData or clear must have run first.
     */
    public int getDataCount() {
            return mAdapter.getCount();
        }

    /**
     * Swaps in an empty adapter, so getSize and getDataCount report 0, and stops the auto-scroll.
     */
    public void clear() {
        mAdapter = new SliderAdapter(this, new ArrayList<>());
        DirectoryApp.resetTimerTasks();
    }

    /**
     * Only reached from the non-empty branch of setData, so count is at least 1 and mDots[0]
     * exists; unlike the gallery, one item still gets a dot.
     */
    private void setUiPagerViewController() {
        int count = mAdapter.getCount();
        mDots = new ImageView[count];
        int spacing = getResources().getDimensionPixelSize(R.dimen.slider_dot_spacing);
        // Dots from the previous data set are removed before the new ones are added.
        mViewPagerCountDots.removeAllViews();
        for (int i = 0; i < count; i++) {

            mDots[i] = new ImageView(getContext());
            mDots[i].setImageResource(R.drawable.nonselecteditem_dot);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(spacing, 0, spacing, 0);

            mViewPagerCountDots.addView(mDots[i], params);
        }

        mDots[0].setImageResource(R.drawable.selecteditem_dot);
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
                // A single item never advances.
                if (mAdapter.getCount() == 1) {
                    return;
                }

                mPager.setCurrentItem(currentPage + 1, true);
            }
        };
        Timer swipeTimer = DirectoryApp.getTimer();
        // Both the first tick and each later one come 3000 ms apart.
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The TimerTask runs on the timer thread, so the page change is posted to the
                // handler instead.
                mCurrentHandler.post(mCurrentRunnable);
            }
        }, 3000, 3000);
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
        if (count == 0) return;
        int position = pos % count;

        mDots[position].setImageResource(R.drawable.selecteditem_dot);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onSliderItemClicked(SliderItem item) {
        String link = item.getLink();
        if (TextUtils.isEmpty(link)) {
            return;
        }

        /*
         * The link holds two parts separated by '_': the URI authority and its path.
         */
        String[] ids = link.split("_");
        if(ids.length != 2) {
            return;
        }

        Context context = getContext();
        // The action is the app's package name plus ".detail", so the intent is matched by its
        // custom action and x-detail data.
        String action = getContext().getPackageName() + ".detail";
        Uri uri = new Uri.Builder()
                .scheme("x-detail")
                .authority(ids[0])
                .appendPath(ids[1])
                .build();

        Intent intent = new Intent(action);
        intent.setData(uri);
        // The activity is started only if something resolves the intent, so an unmatched link does
        // nothing instead of raising ActivityNotFoundException.
        if (IntentUtil.hasApplicationToHandleIntent(context, intent)) {
            // The new screen is revealed from the pager's full bounds.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeClipRevealAnimation(mPager, 0, 0, mPager.getWidth(), mPager.getHeight());
            ActivityCompat.startActivity(context, intent, options.toBundle());
        }
    }

    /**
     * Keeps the given list by reference; each page's root view is also the key object PagerAdapter
     * passes back.
     */
    private static class SliderAdapter extends PagerAdapter {
        final OnSliderItemClickListener mListener;
        final ArrayList<SliderItem> mItems;

        SliderAdapter(OnSliderItemClickListener l, ArrayList<SliderItem> items) {
            mListener = l;
            mItems = items;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int pos) {
            // Held in a final local so the click lambda reports the item for this page.
            final SliderItem item = mItems.get(pos);

            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Inflated without attaching because PagerAdapter expects instantiateItem to add the
            // view itself, which happens below.
            SliderItemViewBinding binding = SliderItemViewBinding.inflate(inflater, container, false);
            binding.setItem(item);

            binding.getRoot().setOnClickListener(view -> mListener.onSliderItemClicked(item));

            View view = binding.getRoot();
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object is the page view itself, so identity with the child view decides the
            // match.
            return view.equals(object);
        }
    }
}
