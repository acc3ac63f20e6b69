/*
 * Tests the results screen for a category, a keyword search, and a module with filters, locations
 * and the map. It uses the shared server's data and drives paging by scrolling to the last row.
 * scrolledToEnd is the main probe: it scrolls down, runs the main looper, and returns the row
 * count, or -1 while a page is still loading. A polled value therefore only matches once loading
 * has stopped at that count. row and title scroll a position into view before reading it, because
 * the list only binds the rows that are laid out.
 */
package com.solranex.ui.search.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.solranex.AppTestBase;
import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.model.module.Listing;
import com.solranex.ui.listing.detail.ListingDetailActivity;
import com.solranex.ui.widget.slider.SliderImage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Results of a category or a search, paging, refresh, filters, the map and row taps.
 */
public class ResultActivityTest extends AppTestBase {

    @Test
    public void categoryShowsSliderAndItsListingsAndRowOpensDetail() throws Exception {
        // As the listing home opens a category without children.
        ResultActivity a = start(args("module", "listing", "category", "services", "title", "Services"));
        // Three rows: the category slider and two service listings.
        waitFor("the results", () -> scrolledToEnd(a) == 3);
        assertEquals("Services", a.getTitle().toString());
        // A category result puts the slider in row 0, so listings start at row 1.
        assertTrue(row(a, 0) instanceof SliderImage);
        assertEquals("Quick Fix Plumbing", title(a, 2));

        row(a, 1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ListingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 opens the detail screen with the listing parceled; its id is 5.
        assertEquals(5, ((Listing) detail.getParcelableExtra("listing")).getId());
    }

    @Test
    public void keywordSearchMixesModulesWithoutSliderAndOpensDeal() throws Exception {
        ResultActivity a = start(args("keyword", "pizza"));
        waitFor("the results", () -> scrolledToEnd(a) == 3);
        // A keyword search has no slider, so row 0 is already a listing, and rows from other
        // modules mix in.
        assertEquals("Pizza Roma", title(a, 0));
        assertEquals("The best pizza in Lakeside", title(a, 2));
        row(a, 1).performClick();
        // The deal row opens an x-detail link instead of an explicit screen.
        assertEquals("x-detail://deal/1", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void errorRefreshPagingToTheLastAndFilters() throws Exception {
        sServer.failWith("results.json", 500);
        ResultActivity a = start(args("module", "listing"));
        View error = a.findViewById(R.id.errorView);
        waitFor("the error", error::isShown);
        sServer.clearFailures();

        // Two refresh rounds show that a refresh resets paging and reaches the same end both
        // times.
        for (int refresh = 0; refresh < 2; refresh++) {
            a.onRefresh();
            // The slider and 10 listings: page 2 loads at the list's end, then no more.
            waitFor("both pages", () -> scrolledToEnd(a) == 11);
            assertFalse(error.isShown());
            assertEquals("Quick Fix Plumbing", title(a, 10));
            // Scrolling to the end again leaves 11 rows, so no third page is requested.
            assertEquals(11, scrolledToEnd(a));
        }

        // The filter narrows the list to the slider plus four listings, five rows in all.
        choose(a, "4 stars and up");
        waitFor("the rated listings", () -> scrolledToEnd(a) == 5);
        choose(a, "Best rated");
        // Sorting keeps those five rows and moves Page Turner Books to the first listing row.
        waitFor("the best first", () -> scrolledToEnd(a) == 5 && "Page Turner Books".equals(title(a, 1)));
    }

    @Test
    public void failedPageIsAskedForAgainUnderTheRows() throws Exception {
        ResultActivity a = start(args("keyword", "e"));
        // Two pages of six and no load under way; the loading check keeps a pending page from
        // being counted.
        waitFor("two pages", () -> rows(a) == 12 && !loading(a));
        sServer.failWith("results.json", 500);
        // Scrolled to the end once: each later scroll there would ask for page 3 again.
        list(a).scrollToPosition(rows(a) - 1);
        // A failed page shows a toast, not the error view, and loading ends.
        waitFor("page 3 to fail", () -> ShadowToast.showedToast(a.getString(R.string.something_wrong))
                && !loading(a));
        assertEquals(12, rows(a));
        assertFalse(a.findViewById(R.id.errorView).isShown());
        sServer.clearFailures();
        // Scrolling to the top first lets the wait's scroll reach the end afresh.
        list(a).scrollToPosition(0);
        // Pages 3 and 4 (22 rows); a skipped page 3 would stop at 16. Page 4 may follow page 3 at
        // once, so the count waited for is the last.
        waitFor("page 3 after all, then page 4", () -> scrolledToEnd(a) == 22);
    }

    @Test
    public void locationReplacesWhereAndMapBoundsReplaceBoth() throws Exception {
        // A nested location bundle replaces the plain where value, so only the Hillview event
        // comes back.
        Bundle args = args("module", "event", "where", "Lakeside");
        args.putBundle("location", args("location", "Hillview"));
        ResultActivity a = start(args);
        waitFor("the Hillview event", () -> scrolledToEnd(a) == 1);
        assertEquals("City Fun Run", title(a, 0));

        // The map menu item swaps the list for the map, which marks the same results.
        shadowOf(a).clickMenuItem(R.id.action_map);
        assertTrue(a.findViewById(R.id.map).isShown());
        GoogleMap map = map(a);
        assertEquals("City Fun Run", map.getMarkers().get(0).getTitle());

        // Moving the camera makes the visible bounds the filter, replacing both where and
        // location.
        map.simulateUserCameraMove(CameraUpdateFactory.newLatLngZoom(new LatLng(40.716, -74.012), 15));
        waitFor("the event in the bounds", () -> map.getMarkers().size() == 1
                && "Summer Jazz Night".equals(map.getMarkers().get(0).getTitle()));
        // Back in the list, the rows match the last map query.
        shadowOf(a).clickMenuItem(R.id.action_list);
        assertEquals("Summer Jazz Night", title(a, 0));
    }

    private ResultActivity start(Bundle args) {
        return start(ResultActivity.class, new Intent(DirectoryApp.getInstance(), ResultActivity.class).putExtras(args));
    }

    /**
     * Reads the arguments as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
     * on the missing value.
     */
    private static Bundle args(String... keyValues) {
        Bundle args = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.putString(keyValues[i], keyValues[i + 1]);
        }
        return args;
    }

    private void choose(ResultActivity a, String choice) {
        shadowOf(a).clickMenuItem(R.id.action_filter);
        Activity filter = follow(a);
        ArrayList<View> found = new ArrayList<>();
        filter.getWindow().getDecorView().findViewsWithText(found, choice, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The filter screen's result is handed back by hand so the results screen's
        // onActivityResult sees the choice.
        shadowOf(a).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    private static boolean loading(Activity a) {
        // The cast assumes the list's adapter is the results adapter, which reports whether a page
        // is in flight.
        return ((ResultAdapter) list(a).getAdapter()).isLoading();
    }

    /** Scrolls to the last row; the row count, or -1 while loading. */
    private static int scrolledToEnd(Activity a) {
        // An empty list is not scrolled, since there is no last row to reach.
        if (rows(a) > 0) {
            list(a).scrollToPosition(rows(a) - 1);
            // Runs what the scroll posted, including any page request made at the end.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loading(a) ? -1 : rows(a);
    }

    private static View row(Activity a, int position) {
        // The holder exists only for a bound row, so the position is scrolled into view and laid
        // out first.
        list(a).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(Activity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.title)).getText().toString();
    }
}
