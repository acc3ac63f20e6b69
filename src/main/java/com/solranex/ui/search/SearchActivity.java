/*
 * Collects a keyword and a location, saves each non-empty keyword as a recent search through the
 * suggestion content provider, and starts the result screen with the caller's extras plus the
 * typed values. Every change to the keyword field requeries the provider and swaps the new cursor
 * into the suggestion list. Tapping a suggestion copies its text into the field, which runs that
 * query again. The launching intent may carry keyword, where and focus extras; a focus of
 * FOCUS_VOICE starts speech recognition at once, and its first result fills the keyword.
 */
package com.solranex.ui.search;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.solranex.R;
import com.solranex.provider.DirectoryContract;
import com.solranex.ui.search.result.ResultActivity;
import com.solranex.util.IntentUtil;

/**
 * Search form with keyword and location fields and recent searches.
 */
public class SearchActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemClickListener {

    /**
     * Both focus values are also intent extra values; FOCUS_VOICE doubles as the speech
     * recognizer's request code, which onActivityResult matches.
     */
    public static final int FOCUS_VOICE = 100;
    /**
     * Any other focus value puts the cursor in the keyword field.
     */
    public static final int FOCUS_LOCATION = 200;

    private EditText mKeyword;
    private EditText mWhere;
    private SimpleCursorAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search);
        mKeyword = findViewById(R.id.keyword);
        mWhere = findViewById(R.id.where);
        // No cursor yet, since afterTextChanged supplies each one; every row shows the
        // suggest_text_1 column in text1, and CursorAdapter needs the _id column that the query
        // selects.
        mAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
                new String[]{"suggest_text_1"}, new int[]{android.R.id.text1}, 0);
        ListView suggestions = findViewById(R.id.suggestions);
        suggestions.setAdapter(mAdapter);
        suggestions.setOnItemClickListener(this);
        // Added before the setText below, so a prefilled keyword already loads its matching
        // suggestions.
        mKeyword.addTextChangedListener(this);
        mKeyword.setText(getIntent().getStringExtra("keyword"));
        mWhere.setText(getIntent().getStringExtra("where"));

        int focus = getIntent().getIntExtra("focus", 0);
        (focus == FOCUS_LOCATION ? mWhere : mKeyword).requestFocus();
        Intent voice = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The voice search starts only when some activity resolves the intent; otherwise the
        // screen stays on the keyword field.
        if (focus == FOCUS_VOICE && IntentUtil.hasApplicationToHandleIntent(this, voice)) {
            startActivityForResult(voice, FOCUS_VOICE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FOCUS_VOICE && resultCode == RESULT_OK) {
            // Only the first recognition result is used, and setting it also refreshes the
            // suggestions.
            mKeyword.setText(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0));
        }
    }

    @Override
    protected void onDestroy() {
        // changeCursor closes the previous cursor, so the last suggestion query is released here.
        mAdapter.changeCursor(null);
        super.onDestroy();
    }

    /** Saves the keyword as a recent search and opens the results with the given args. */
    public void submit(View view) {
        String keyword = mKeyword.getText().toString().trim();
        String where = mWhere.getText().toString().trim();
        // With both trimmed fields empty, a tap does nothing.
        if (keyword.isEmpty() && where.isEmpty()) {
            return;
        }
        // Only a keyword is recorded, stamped with the current time, so a location-only search
        // adds no recent entry.
        if (!keyword.isEmpty()) {
            ContentValues values = new ContentValues();
            values.put("suggest_text_1", keyword);
            values.put("suggest_last_access_hint", System.currentTimeMillis());
            getContentResolver().insert(DirectoryContract.SearchSuggest.CONTENT_URI, values);
        }
        // Starts from all the launching extras so the search keeps their context; focus only
        // concerns this screen, and page is removed so no earlier page number carries over.
        Intent intent = new Intent(this, ResultActivity.class).putExtras(getIntent());
        intent.removeExtra("focus");
        intent.removeExtra("page");
        startActivity(intent.putExtra("keyword", keyword).putExtra("where", where));
        // Finishing takes the form off the back stack, so going back from the results skips it.
        finish();
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Runs on every edit, including the setText calls in onCreate, onActivityResult and
        // onItemClick; the provider's limit parameter caps the list at 10 rows.
        Uri uri = DirectoryContract.SearchSuggest.CONTENT_URI.buildUpon()
                .appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, "10").build();
        // The newest access of a repeated text orders its group.
        mAdapter.changeCursor(getContentResolver().query(uri, new String[]{"_id", "suggest_text_1",
                        "MAX(suggest_last_access_hint) AS suggest_last_access_hint"},
                "suggest_text_1 LIKE ?", new String[]{text.toString()}, null));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row uses simple_list_item_1, whose root is a TextView, so the cast holds; the new
        // text reruns afterTextChanged.
        mKeyword.setText(((TextView) view).getText());
    }
}
