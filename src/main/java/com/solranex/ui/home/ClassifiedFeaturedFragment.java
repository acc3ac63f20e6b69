package com.solranex.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solranex.model.module.Classified;

import java.util.ArrayList;

/**
 * Home section with the featured classifieds.
 */
public class ClassifiedFeaturedFragment extends Fragment {

    private ArrayList<Classified> mData;

    public ClassifiedFeaturedFragment() {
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
    public void setData(ArrayList<Classified> data) {
        mData = data;
    }
}
