/*
 * Feeds a ViewPager one full-size, centre-cropped ImageView per picture, with the caption as its
 * content description and the image loaded by Picasso. The list changes through clear and
 * addItems, and each of them notifies the pager. Because getItemPosition returns POSITION_NONE,
 * every notify makes the pager drop and rebuild its pages instead of keeping old images.
 */
package com.solranex.ui.widget.gallery;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solranex.model.Picture;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Pager pages for a gallery: one image per picture, loaded through Picasso.
 */
public class GalleryAdapter extends PagerAdapter {
    private final ArrayList<Picture> mPictures = new ArrayList<>();

    @Override
    public int getCount() {
        return mPictures.size();
    }

    public void clear() {
        mPictures.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the pictures; null adds none.
     */
    public void addItems(Collection<Picture> items) {
        if (items != null) {
            mPictures.addAll(items);
        }
        // Notifies even when nothing was added.
        notifyDataSetChanged();
    }

    public ArrayList<Picture> getPictures() {
        // Returns the adapter's own list; changes made through it skip the notify that clear and
        // addItems send.
        return mPictures;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setContentDescription(mPictures.get(position).getCaption());
        String url = mPictures.get(position).getUrl();
        // Picasso rejects an empty path; a null one leaves the page blank.
        Picasso.with(container.getContext()).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem, which is also what
        // isViewFromObject compares against.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt whenever the pictures change.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
