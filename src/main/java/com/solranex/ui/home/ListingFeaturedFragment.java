package com.solranex.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solranex.model.module.Listing;

import java.util.ArrayList;

/**
 * Home section with the featured listings.
 */
public class ListingFeaturedFragment extends Fragment {

    private ArrayList<Listing> mData;

    public ListingFeaturedFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Sets the featured items; the list may be null or empty.
     */
    public void setData(ArrayList<Listing> data) {
        mData = data;
    }
}
