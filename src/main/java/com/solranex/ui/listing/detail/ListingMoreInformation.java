package com.solranex.ui.listing.detail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the fields of the "listing" extra that the detail screen leaves out.
 */
public class ListingMoreInformation extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
