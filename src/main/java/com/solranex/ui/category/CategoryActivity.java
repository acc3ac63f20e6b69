/*
 * Shows category titles as a plain list and navigates when a row is tapped. When the intent
 * carries a Category, the list shows that category's children straight from the extra. Otherwise a
 * CategoryPresenter fetches the module's categories from the API and calls back show or showError.
 * A tap calls open, which starts either another CategoryActivity for a category with children or a
 * ResultActivity for a leaf, so each level of the tree is a new activity.
 */
package com.solranex.ui.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.model.Category;
import com.solranex.ui.search.result.ResultActivity;

import java.util.ArrayList;

/**
 * Lists the categories of a module, or the children of a category.
 */
public class CategoryActivity extends AppCompatActivity implements CategoryContract.View {
    private ListView mList;

    /**
     * Opens what a tap on the category shows: its children here, else its results.
     */
    public static void open(Activity from, Category category, CharSequence title, String module) {
        // A category counts as a leaf when its children are null or empty. For example, a category
        // with two children opens another list, while one with none opens its results by friendly
        // url.
        if (category.getChildren() != null && !category.getChildren().isEmpty()) {
            from.startActivity(new Intent(from, CategoryActivity.class).putExtra("title", title)
                    .putExtra("category", category).putExtra("module", module));
        } else {
            // A missing title is passed as an empty string, never as null.
            from.startActivity(new Intent(from, ResultActivity.class)
                    .putExtra("title", category.getTitle() == null ? "" : category.getTitle())
                    .putExtra("module", module).putExtra("category", category.getFriendlyUrl()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ListView(this);
        setContentView(mList);
        setTitle(getIntent().getCharSequenceExtra("title"));
        Category category = (Category) getIntent().getSerializableExtra("category");
        // A passed category needs no network call, because its children are already inside the
        // serialized extra.
        if (category != null) {
            show(category.getChildren());
            return;
        }
        // The presenter is not kept in a field; it holds this activity as its view until the
        // answer arrives.
        new CategoryPresenter(new ServiceCreatorImpl().getService(), this).loadCategories(getIntent().getStringExtra("module"));
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_LONG).show();
    }

    @Override
    public void show(final ArrayList<Category> categories) {
        ArrayList<String> titles = new ArrayList<>();
        // Rows follow the order of categories, so a row's position is also its index in that list.
        for (Category category : categories) titles.add(category.getTitle());
        mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The current screen title and the module extra are passed on, so a deeper level
                // shows the title of the screen the tap came from and keeps the same module.
                open(CategoryActivity.this, categories.get(position), getTitle(), getIntent().getStringExtra("module"));
            }
        });
    }
}
