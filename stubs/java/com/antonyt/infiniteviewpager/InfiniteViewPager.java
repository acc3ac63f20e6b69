/*
 * Stand-in for com.antonyt.infiniteviewpager.InfiniteViewPager: that library is not served in any
 * form this support-library code can use. It keeps only what SliderImage and GalleryView need: the
 * two view constructors and a current item that wraps around the adapter's pages, so that their
 * auto-advance (setCurrentItem(current + 1, true)) goes from the last page back to the first.
 */
package com.antonyt.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose page index wraps around: item {@code count} is page 0, item -1 the last page.
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(wrap(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(wrap(item), smoothScroll);
    }

    /**
     * Maps any index onto the adapter's pages; with no pages the index is left as it is.
     */
    private int wrap(int item) {
        PagerAdapter adapter = getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        if (count == 0) {
            return item;
        }
        return ((item % count) + count) % count;
    }
}
