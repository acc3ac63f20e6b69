package com.solranex;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Base of the top-level screens. When the content view holds a support Toolbar with the id
 * toolbar, it becomes the screen's action bar.
 */
public class BaseRootActivity extends AppCompatActivity {

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
        }
    }
}
