/*
 * Builds its whole screen in code as one padded TextView. The text holds the listing's category
 * titles and, when the listing has a deal, a second line about the deal.
 */
package com.solranex.ui.listing.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.solranex.R;
import com.solranex.model.Category;
import com.solranex.model.module.Listing;

import java.util.ArrayList;

/**
 * Shows the fields of the "listing" extra that the detail screen leaves out.
 */
public class ListingMoreInformation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required, since the title and the categories are read from it straight
        // away.
        Listing listing = getIntent().getParcelableExtra("listing");
        setTitle(listing.getTitle());
        ArrayList<String> categories = new ArrayList<>();
        for (Category category : listing.getCategories()) {
            categories.add(category.getTitle());
        }
        // Titles are joined with a comma and a space, so categories Food and Bars give "Food,
        // Bars"; no categories give an empty first line.
        String text = TextUtils.join(", ", categories);
        if (listing.isHasDeal()) {
            // The deal line is the has_deal text, a colon, a space and the listing's preview1
            // value, placed after a new line.
            text += "\n" + getString(R.string.has_deal) + ": " + listing.getPreview1();
        }
        TextView textView = new TextView(this);
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        setContentView(textView);
    }
}
