/*
 * Builds a scrolling list at runtime from the serialized filtering and sorting lists in the
 * launching extras. Each filter gets a heading followed by one button per option, and one button
 * per sort order follows at the end. Tapping a button returns RESULT_OK with the launching extras,
 * minus both lists and the page, plus the chosen parameter; ResultActivity reloads with those
 * arguments.
 */
package com.solranex.ui.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solranex.model.result.Filter;
import com.solranex.model.result.Sort;

import java.util.ArrayList;

/**
 * Offers the last result's filters and orders; a choice returns the search arguments with it set.
 */
public class FilterActivity extends AppCompatActivity {

    private LinearLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = new LinearLayout(this);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(mLayout);
        setContentView(scroll);
        Bundle args = getIntent().getExtras();
        for (Filter filter : (ArrayList<Filter>) args.getSerializable("filtering")) {
            TextView title = new TextView(this);
            title.setText(filter.getTitle());
            mLayout.addView(title);
            for (Filter.Option option : filter.getOptions()) {
                // An option's value goes under its own filter's parameter name.
                addChoice(option.getTitle(), filter.getParam(), option.getValue());
            }
        }
        for (Sort sort : (ArrayList<Sort>) args.getSerializable("sorting")) {
            // Every sort choice writes the same order parameter, so it replaces any order already
            // in the arguments.
            addChoice(sort.getTitle(), "order", sort.getValue());
        }
    }

    private void addChoice(String title, final String param, final String value) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getExtras returns a copy, so these removals leave the launching intent whole for
                // any later tap.
                Bundle args = getIntent().getExtras();
                args.remove("filtering");
                args.remove("sorting");
                // The two lists describe the old result; page is removed so no earlier page number
                // carries into the new search.
                args.remove("page");
                // This overwrites any earlier value of the same parameter; for example, a chosen
                // option replaces the one set before.
                args.putString(param, value);
                setResult(RESULT_OK, new Intent().putExtras(args));
                finish();
            }
        });
        mLayout.addView(button);
    }
}
