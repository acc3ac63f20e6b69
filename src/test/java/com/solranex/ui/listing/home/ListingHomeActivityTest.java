/*
 * Tests the listing home as the splash opens it: slider, featured categories, a grid paged in
 * sixes, refresh, empty and error states, and the screens that taps open. Before the class runs,
 * the server's listings array grows to sixteen entries. Before each test that array is put back,
 * because one test swaps in an empty one. Most checks poll row counts with waitFor, and the server
 * is made to fail per path to reach the error branches. The next helper consumes the next started
 * intent, so each call checks a different one.
 */
package com.solranex.ui.listing.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solranex.AppTestBase;
import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.model.Category;
import com.solranex.model.module.Listing;
import com.solranex.ui.category.CategoryActivity;
import com.solranex.ui.home.HomeActivity;
import com.solranex.ui.listing.detail.ListingDetailActivity;
import com.solranex.ui.loading.LoadingActivity;
import com.solranex.ui.search.result.ResultActivity;
import com.solranex.ui.widget.slider.SliderImage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The listing home opened from the launcher: its slider, categories, paged grid,
 * refresh, errors and taps, and the categories screen.
 */
public class ListingHomeActivityTest extends AppTestBase {

    /**
     * The very array the server serves, kept so restoreListings can reinstate it after a test
     * replaces it.
     */
    private static JsonArray sListings;

    /** 16 listings: pages of 6, 6 and 4. */
    @BeforeClass
    public static void threePages() {
        // The array is taken from the server's data and grown in place. The server already serves
        // the ten base listings, plus the six copies added below.
        sListings = sServer.data().getAsJsonArray("listings");
        // deepCopy gives each copy its own objects. Indexes 0 to 5 already exist, so appending
        // while reading them is sound.
        for (int i = 0; i < 6; i++) sListings.add(sListings.get(i).deepCopy());
    }

    @Before
    public void restoreListings() {
        // Holds the server's lock for the swap, as every other write to its data here does.
        synchronized (sServer) {
            sServer.data().add("listings", sListings);
        }
    }

    private ListingHomeActivity launch() throws Exception {
        LoadingActivity splash = start(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(DirectoryApp.getInstance(), LoadingActivity.class));
        waitFor("the listing home", splash::isFinishing);
        return (ListingHomeActivity) follow(splash);
    }

    private static void rows(RecyclerView grid, int count) throws Exception {
        // Requiring the grid to be shown keeps an adapter behind a hidden grid, as in the error
        // state, from satisfying the count.
        waitFor(count + " rows", () -> grid.isShown() && grid.getAdapter().getItemCount() == count);
    }

    private static Intent next(Activity activity, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // started screens in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when nothing matches, so a bare call such as find(grid,
        // "Pizza Roma") works as an assertion.
        return found.get(0);
    }

    private static ViewGroup categoryRow(Activity home) {
        // The first child of the featured area is the row of category buttons; its children are
        // indexed below.
        return (ViewGroup) ((ViewGroup) home.findViewById(R.id.featured_category)).getChildAt(0);
    }

    @Test
    public void showsSliderCategoriesAndPagesUntilTheLast() throws Exception {
        ListingHomeActivity home = launch();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // The category row and page 1; the short grid nears its end, so page 2 follows.
        rows(grid, 13);
        SliderImage slider = home.findViewById(R.id.sliderImage);
        // The server data has three slides, so the indicator shows one dot for each.
        assertEquals(3, slider.getSize());
        assertEquals(3, ((ViewGroup) slider.findViewById(R.id.viewPagerCountDots)).getChildCount());
        // The fifth button is More, and it takes the listing module's colour.
        TextView more = (TextView) categoryRow(home).getChildAt(4);
        assertEquals("More", more.getText().toString());
        assertEquals(ContextCompat.getColor(home, R.color.listing), more.getCurrentTextColor());
        find(grid, "Pizza Roma");

        // Row 12 is the last of 13. Reaching it loads page 3 with four listings, which gives 1 + 6
        // + 6 + 4 = 17 rows.
        grid.scrollToPosition(12);
        rows(grid, 17);
        // Page 3 was the last: its end asks for nothing (a request would fail visibly).
        sServer.failWith("results.json", 500);
        grid.scrollToPosition(16);
        rows(grid, 17);
        // No retry snackbar means no request failed, so nothing was asked for after the last page.
        assertNull(home.findViewById(R.id.snackbar_action));
        sServer.clearFailures();

        // A refresh restarts at page 1, and the short grid again pulls in page 2 by itself, giving
        // 13 rows.
        home.onRefresh();
        rows(grid, 13);
        grid.scrollToPosition(12);
        rows(grid, 17);
    }

    @Test
    public void tapsOpenDetailCategoriesAndResults() throws Exception {
        ListingHomeActivity home = launch();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        rows(grid, 13);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The grid passes the whole listing as a parcel extra, not just its id.
        assertEquals("Pizza Roma", next(home, ListingDetailActivity.class).<Listing>getParcelableExtra("listing").getTitle());

        ((View) find(home.findViewById(R.id.pager), "Harbor View Hotel").getParent()).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals("x-detail://listing/7", link.getDataString());
        assertEquals(ListingDetailActivity.class.getName(),
                home.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // The third button, Services, leads straight to results for the listing module with its
        // category key and title.
        categoryRow(home).getChildAt(2).performClick();
        Intent services = next(home, ResultActivity.class);
        assertEquals("services", services.getStringExtra("category"));
        assertEquals("Services", services.getStringExtra("title"));
        assertEquals("listing", services.getStringExtra("module"));

        // The first button, Restaurants, opens a category screen titled like the home. It lists
        // its three subcategories, and a tap on one opens results.
        categoryRow(home).getChildAt(0).performClick();
        CategoryActivity restaurants = (CategoryActivity) follow(home);
        assertEquals(home.getTitle(), restaurants.getTitle());
        ListView children = list(restaurants, 3);
        assertEquals("Pizza", ((TextView) children.getChildAt(0)).getText().toString());
        children.performItemClick(null, 0, 0);
        assertEquals("pizza", next(restaurants, ResultActivity.class).getStringExtra("category"));

        // More opens the full list of five categories. Tapping Restaurants there, which has
        // subcategories, opens another category screen.
        categoryRow(home).getChildAt(4).performClick();
        CategoryActivity all = (CategoryActivity) follow(home);
        list(all, 5).performItemClick(null, 0, 0);
        assertEquals("Restaurants", ((Category) next(all, CategoryActivity.class).getSerializableExtra("category")).getTitle());
    }

    private static ListView list(Activity categories, int count) throws Exception {
        // The category screen's content is a single ListView.
        ListView list = (ListView) ((ViewGroup) categories.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(count + " categories", () -> list.getChildCount() == count);
        return list;
    }

    @Test
    public void showsEmptyErrorsAndRetriesTheNextPage() throws Exception {
        // Slider and categories fail; the listing call alone decides what shows.
        sServer.failWith("sliders.json", 500);
        sServer.failWith("featured.json", 500);
        synchronized (sServer) {
            // An empty listings array makes the grid empty, and that alone drives the empty view.
            sServer.data().add("listings", new JsonArray());
        }
        ListingHomeActivity home = launch();
        View empty = home.findViewById(R.id.emptyHomeModule);
        waitFor("the empty view", empty::isShown);
        // The empty view's button leads to the app's main home.
        home.findViewById(R.id.emptyButton).performClick();
        next(home, HomeActivity.class);
        // The listings go back mid-test so the refresh below has data.
        restoreListings();

        RecyclerView grid = home.findViewById(R.id.recyclerView);
        home.onRefresh();
        // Featured categories still fail, so no category row appears: two pages of six make 12
        // rows.
        rows(grid, 12);
        assertEquals(0, ((SliderImage) home.findViewById(R.id.sliderImage)).getSize());

        sServer.failWith("results.json", 500);
        // With results failing, a refresh shows the error text and clears the grid.
        home.onRefresh();
        View error = ((ViewGroup) home.findViewById(R.id.errorView)).getChildAt(0);
        waitFor("the error text", error::isShown);
        assertEquals(0, grid.getAdapter().getItemCount());

        sServer.clearFailures();
        home.onRefresh();
        rows(grid, 13);
        sServer.failWith("results.json", 500);
        // A failed next page keeps the 13 rows already loaded and offers a retry snackbar instead
        // of the error text.
        grid.scrollToPosition(12);
        waitFor("the retry snackbar", () -> home.findViewById(R.id.snackbar_action) != null);
        assertEquals(13, grid.getAdapter().getItemCount());
        // A refresh that fails too empties the grid; the snackbar's retry then starts at page 1.
        home.onRefresh();
        waitFor("the error text", error::isShown);
        sServer.clearFailures();
        // The retry runs after the failed refresh, so it loads page 1 and auto-loads page 2 again,
        // giving 13 rows with the error hidden.
        home.findViewById(R.id.snackbar_action).performClick();
        rows(grid, 13);
        assertFalse(error.isShown());

        sServer.failWith("results.json", 500);
        // This time page 3 fails while pages 1 and 2 are loaded; the retry must ask for page 3,
        // not restart.
        grid.scrollToPosition(12);
        waitFor("the retry snackbar", () -> home.findViewById(R.id.snackbar_action) != null);
        sServer.clearFailures();
        home.findViewById(R.id.snackbar_action).performClick();
        // Page 3 (four rows), the one after the last success.
        rows(grid, 17);
    }
}
