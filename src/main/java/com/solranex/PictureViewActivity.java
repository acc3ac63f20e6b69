/*
 * Builds its whole screen in code: a ViewPager backed by a GalleryAdapter that is filled from the
 * launching intent and opened at the requested page.
 */
package com.solranex;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.solranex.model.Picture;
import com.solranex.ui.widget.gallery.GalleryAdapter;

import java.util.ArrayList;

/**
 * Shows the pictures of a gallery, from the "pictures" and "index" extras.
 */
public class PictureViewActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryAdapter adapter = new GalleryAdapter();
        // The cast is unchecked, so the extra must have been put as an ArrayList of Picture.
        adapter.addItems((ArrayList<Picture>) getIntent().getSerializableExtra("pictures"));
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(adapter);
        // Without an "index" extra the pager starts at the first picture.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        setContentView(pager);
    }
}
