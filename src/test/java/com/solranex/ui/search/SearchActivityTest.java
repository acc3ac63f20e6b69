/*
 * Tests the search form in two ways: opened from the listing home's menu, and started directly
 * with extras. Searches made earlier in the test feed the recent-search suggestions in the same
 * run. Submitting starts the results screen with the keyword and chosen extras, and the form then
 * finishes. The voice and location focus modes each change what happens on start. Robolectric
 * shadows stand in for the menu, the speech recogniser and activity results.
 */
package com.solranex.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solranex.AppTestBase;
import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.ui.listing.home.ListingHomeActivity;
import com.solranex.ui.loading.LoadingActivity;
import com.solranex.ui.search.result.ResultActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search form opened from the listing home menu, its recent searches, args and focus.
 */
public class SearchActivityTest extends AppTestBase {

    /**
     * findViewById is generic, so the return type alone makes the EditText cast.
     */
    private static EditText field(Activity search, int id) {
        return search.findViewById(id);
    }
    private static List<String> suggestions(Activity search) {
        ListView list = search.findViewById(R.id.suggestions);
        List<String> texts = new ArrayList<>();
        // Reads only the rows the list has laid out as child views.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void searchesFromListingHomeAndSuggestsRecentSearches() throws Exception {
        // No launcher category here, unlike the other tests; the bare main action still goes
        // through the splash.
        LoadingActivity splash = start(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)
                .setClass(DirectoryApp.getInstance(), LoadingActivity.class));
        waitFor("the home screen", splash::isFinishing);
        ListingHomeActivity home = (ListingHomeActivity) follow(splash);
        // sushi is searched twice with sun in between. The suggestions expected below list sushi
        // once and before sun.
        for (String keyword : new String[]{"sushi", "sun", "sushi"}) {
            shadowOf(home).clickMenuItem(R.id.action_search);
            Activity search = follow(home);
            field(search, R.id.keyword).setText(keyword);
            search.findViewById(R.id.submit).performClick();
            Intent results = shadowOf(search).getNextStartedActivity();
            assertEquals(ResultActivity.class.getName(), results.getComponent().getClassName());
            assertEquals(keyword, results.getStringExtra("keyword"));
        }
        shadowOf(home).clickMenuItem(R.id.action_search);
        Activity search = follow(home);
        field(search, R.id.keyword).setText("su");
        // Running the main looper lets the suggestions for "su" settle before the list is read.
        shadowOf(search.getMainLooper()).idle();
        assertEquals(List.of("sushi", "sun"), suggestions(search));
        ListView list = search.findViewById(R.id.suggestions);
        // Picking the second suggestion copies its text into the keyword field.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("sun", field(search, R.id.keyword).getText().toString());
    }

    @Test
    public void keepsArgsFocusesAndTakesVoiceButNotAnEmptySearch() {
        // Registering a resolver makes the package manager report an activity for the speech
        // intent, so the voice focus has something to start.
        Intent voice = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        shadowOf(DirectoryApp.getInstance().getPackageManager()).addResolveInfoForIntent(voice, recognizer);
        // page and focus are set here only to show that they are not passed on to the results.
        Intent args = new Intent(DirectoryApp.getInstance(), SearchActivity.class)
                .putExtra("module", "listing").putExtra("where", "Lakeside").putExtra("focus", SearchActivity.FOCUS_VOICE).putExtra("page", 3);
        SearchActivity search = start(SearchActivity.class, args);
        Intent listen = shadowOf(search).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
        ArrayList<String> heard = new ArrayList<>(List.of("pizza"));
        // Feeds the recogniser's answer back as the result of the intent the screen started.
        shadowOf(search).receiveResult(listen, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("pizza", field(search, R.id.keyword).getText().toString());
        search.findViewById(R.id.submit).performClick();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("pizza", results.getStringExtra("keyword"));
        assertEquals("Lakeside", results.getStringExtra("where"));
        assertEquals("listing", results.getStringExtra("module"));
        // Only module, where and keyword are forwarded; focus and page stay behind.
        assertFalse(results.hasExtra("focus") || results.hasExtra("page"));
        assertTrue(search.isFinishing());

        // putExtra changes args itself, so this start reuses module, where and page with only the
        // focus swapped.
        SearchActivity located = start(SearchActivity.class, args.putExtra("focus", SearchActivity.FOCUS_LOCATION));
        assertTrue(field(located, R.id.where).isFocused());
        // Location focus puts the cursor in the where field and starts no other screen.
        assertNull(shadowOf(located).getNextStartedActivity());
        // A blank where with no keyword is refused: nothing starts and the form stays open.
        field(located, R.id.where).setText(" ");
        located.findViewById(R.id.submit).performClick();
        assertNull(shadowOf(located).getNextStartedActivity());
        assertFalse(located.isFinishing());
    }
}
