/*
 * Drives the home screen against the test server, changing the server's JSON in place to produce
 * empty, partial and failing answers. The first test reaches home through the real launch path:
 * splash, then a listing home left empty by emptied data, then its empty button. The second starts
 * home directly, opens a listing and search, then refreshes into the empty and error states. Each
 * change is swapped back so later tests see the original data.
 */
package com.solranex.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solranex.AppTestBase;
import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.model.module.Listing;
import com.solranex.ui.listing.detail.ListingDetailActivity;
import com.solranex.ui.loading.LoadingActivity;
import com.solranex.ui.search.SearchActivity;
import com.solranex.ui.widget.slider.SliderImage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen, opened from the listing home's empty view, shows the slider and the
 * featured sections (an empty one hidden), its empty and error views, reloads, searches and
 * opens a listing's detail.
 */
public class HomeActivityTest extends AppTestBase {

    /** Swaps a list of the stand-in's data, returning the old one. */
    private static JsonElement swap(JsonObject data, String key, JsonElement value) {
        // Holds the server object's monitor while changing the data, so the change does not
        // interleave with other code that synchronizes on the same object.
        synchronized (sServer) {
            JsonElement old = data.get(key);
            // JsonObject.add replaces any value already under the key.
            data.add(key, value);
            return old;
        }
    }

    private static String cardTitle(Activity home, int section) {
        RecyclerView row = home.findViewById(section);
        // Reads the first laid-out card of the section, so the section must hold at least one
        // card.
        return ((TextView) row.getChildAt(0).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void opensFromEmptyListingHomeAndShowsFeaturedSections() throws Exception {
        JsonObject categories = sServer.data().getAsJsonObject("categories");
        // Empties the listings and the listing categories so that the listing home, the screen the
        // splash opens here, shows its empty view.
        JsonElement listings = swap(sServer.data(), "listings", new JsonArray());
        JsonElement listingCategories = swap(categories, "listing", new JsonArray());
        Activity splash = start(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(DirectoryApp.getInstance(), LoadingActivity.class));
        waitFor("the listing home", splash::isFinishing);
        Activity listingHome = follow(splash);
        View button = listingHome.findViewById(R.id.emptyButton);
        waitFor("the empty listing page", button::isShown);
        // The empty view sits below the listing home's slider, not under it.
        View appbar = listingHome.findViewById(R.id.appbar);
        // The slider counts as expanded once the app bar reaches below the toolbar's bottom. The
        // check after it needs that final layout.
        waitFor("the expanded slider", () -> appbar.getBottom() > listingHome.findViewById(R.id.toolbar).getBottom());
        assertTrue(listingHome.findViewById(R.id.emptyView).getTop() >= appbar.getBottom());
        button.performClick();
        // The empty view's button opens the home screen.
        HomeActivity home = (HomeActivity) follow(listingHome);
        waitFor("the featured sections", () -> home.findViewById(R.id.featured_deals).isShown());

        // Slider images come from the server's sliders data.
        assertEquals(3, ((SliderImage) home.findViewById(R.id.sliderImage)).getSize());
        // With no listings, the featured listings section is hidden instead of shown empty.
        assertEquals(View.GONE, home.findViewById(R.id.featured_listings).getVisibility());
        assertEquals("Free dessert with any pizza", cardTitle(home, R.id.featured_deals));
        assertEquals("Summer Jazz Night", cardTitle(home, R.id.featured_events));
        // Puts the original lists back for the other tests.
        swap(sServer.data(), "listings", listings);
        swap(categories, "listing", listingCategories);
    }

    @Test
    public void opensListingSearchesReloadsAndShowsEmptyAndError() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent(DirectoryApp.getInstance(), HomeActivity.class));
        RecyclerView listings = home.findViewById(R.id.featured_listings);
        waitFor("the featured listings", listings::isShown);
        assertEquals("Pizza Roma", cardTitle(home, R.id.featured_listings));
        // Tapping a card starts the detail screen, and the intent carries the tapped listing as a
        // parcelable under "listing".
        listings.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ListingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Pizza Roma", detail.<Listing>getParcelableExtra("listing").getTitle());
        shadowOf(home).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Empties every list and the sliders, keeping the old values to restore after the
        // empty-state check.
        String[] keys = {"articles", "classifieds", "deals", "events", "listings"};
        JsonElement[] lists = new JsonElement[keys.length];
        for (int i = 0; i < keys.length; i++) {
            lists[i] = swap(sServer.data(), keys[i], new JsonArray());
        }
        JsonElement sliders = swap(sServer.data(), "sliders", new JsonObject());
        // Refreshing reloads from the server, which now returns nothing to show.
        home.onRefresh();
        View empty = home.findViewById(R.id.emptyHome);
        waitFor("the empty view", empty::isShown);
        assertEquals(View.GONE, home.findViewById(R.id.content).getVisibility());
        // The slider's old images are gone, so the app bar stays collapsed.
        assertEquals(0, ((SliderImage) home.findViewById(R.id.sliderImage)).getSize());
        swap(sServer.data(), "sliders", sliders);
        for (int i = 0; i < keys.length; i++) {
            swap(sServer.data(), keys[i], lists[i]);
        }

        // Makes the server answer home.json with HTTP 500. The base class clears failures before
        // the next test.
        sServer.failWith("home.json", 500);
        home.onRefresh();
        TextView error = (TextView) ((ViewGroup) home.findViewById(R.id.errorView)).getChildAt(0);
        waitFor("the error text", error::isShown);
        assertEquals(home.getString(R.string.something_wrong), error.getText().toString());
        // The empty view from the earlier refresh must be hidden while the error view is shown.
        assertFalse(empty.isShown());
    }
}
