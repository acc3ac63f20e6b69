/*
 * Builds its screen in code, with no layout file: a padded TextView showing the HTML extra as
 * styled text, inside a ScrollView so long text can scroll, under the title extra.
 */
package com.solranex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solranex.R;

/**
 * Shows an HTML text under a title, from the title and HTML text extras.
 */
public class HtmlTextActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate so the window and action bar are built
        // with it; the theme extra falls back to 0 when it is absent.
        setTheme(getIntent().getIntExtra("theme", 0));
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        TextView text = new TextView(this);
        // The same dimension is used on all four sides, so the text sits evenly inset.
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        text.setPadding(padding, padding, padding, padding);
        text.setText(Html.fromHtml(getIntent().getStringExtra(Intent.EXTRA_HTML_TEXT)));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
