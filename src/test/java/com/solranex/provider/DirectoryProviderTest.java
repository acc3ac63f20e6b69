/*
 * Tests the search-suggestion content provider through the app's ContentResolver: rows go in with
 * a text and a last-access time and come back through a LIKE pattern on the text. The first test
 * checks that a repeated text shows once, that results run newest first and that a limit query
 * parameter caps the count. The second checks update and delete by exact text, and that a path the
 * provider does not know is refused with IllegalArgumentException.
 */
package com.solranex.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.solranex.DirectoryApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * The suggestion store behind DirectoryContract.SearchSuggest.CONTENT_URI.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryProviderTest {

    private static final Uri URI = DirectoryContract.SearchSuggest.CONTENT_URI;

    private final ContentResolver mResolver = DirectoryApp.getInstance().getContentResolver();

    private void insert(String text, long time) {
        ContentValues values = new ContentValues();
        values.put("suggest_text_1", text);
        values.put("suggest_last_access_hint", time);
        // Insert returns the collection URI itself, not a row URI with an id appended.
        assertEquals(URI, mResolver.insert(URI, values));
    }

    private List<String> query(Uri uri, String prefix) {
        List<String> texts = new ArrayList<>();
        // The prefix goes in as the LIKE argument unchanged, with no % added here. The
        // expectations below ("su" matching "super", "" matching everything) rely on the provider
        // making it a prefix match.
        try (Cursor c = mResolver.query(uri, new String[]{"suggest_text_1"},
                "suggest_text_1 LIKE ?", new String[]{prefix}, null)) {
            while (c.moveToNext()) {
                texts.add(c.getString(0));
            }
        }
        return texts;
    }

    @Test
    public void prefixQueryIsGroupedNewestFirstWithinTheLimit() {
        insert("sushi", 1);
        insert("pizza", 2);
        insert("sun", 3);
        insert("sun", 4);
        insert("super", 5);
        // The row cap travels as the query parameter limit=2, not in the sort order argument.
        Uri limited = URI.buildUpon().appendQueryParameter("limit", "2").build();
        // "sun" was inserted at times 3 and 4 but appears once. The order follows the newest time:
        // super 5, sun 4, sushi 1, and pizza does not match "su".
        assertEquals(List.of("super", "sun", "sushi"), query(URI, "su"));
        // With two rows allowed, the oldest match, sushi, is cut off.
        assertEquals(List.of("super", "sun"), query(limited, "su"));
        assertEquals(List.of("pizza"), query(limited, "pi"));
    }

    @Test
    public void updateDeleteAndUnknownUri() {
        insert("sushi", 1);
        insert("sun", 2);
        ContentValues values = new ContentValues();
        values.put("suggest_last_access_hint", 3);
        String[] sushi = {"sushi"};
        // Exactly one row has the text sushi. Its time goes from 1 to 3, now newer than sun at 2,
        // so sushi comes first on the next line.
        assertEquals(1, mResolver.update(URI, values, "suggest_text_1 = ?", sushi));
        assertEquals(List.of("sushi", "sun"), query(URI, "su"));
        assertEquals(1, mResolver.delete(URI, "suggest_text_1 = ?", sushi));
        // An empty prefix matches every row left.
        assertEquals(List.of("sun"), query(URI, ""));

        // Same authority as the contract, but a path the provider does not handle.
        Uri unknown = Uri.parse("content://" + DirectoryContract.CONTENT_AUTHORITY + "/other");
        assertThrows(IllegalArgumentException.class, () -> mResolver.insert(unknown, values));
        assertThrows(IllegalArgumentException.class, () -> query(unknown, ""));
        assertThrows(IllegalArgumentException.class, () -> mResolver.delete(unknown, null, null));
    }
}
