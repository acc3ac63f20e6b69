/*
 * Drives ListingDetailActivity under Robolectric against the shared test server from AppTestBase.
 * Each test starts a screen and polls with waitFor until the title or the error view shows. It
 * then checks the views, the intents the screen starts, or the mails the server recorded. The
 * static helpers read texts, unwrap a screen's single content view, and walk a dialog's view tree
 * for its fields. A test that makes the server fail calls clearFailures before loading again, so
 * that later loads in the same test succeed.
 */
package com.solranex.ui.listing.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;
import com.solranex.AppTestBase;
import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.model.module.Listing;
import com.solranex.ui.loading.LoadingActivity;
import com.solranex.ui.widget.gallery.GalleryView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A listing tapped on the listing home shows its detail, whose links open their screens; the
 * id comes from the parcel, else the "id" extra, else an x-detail link; a failed load shows the
 * error text and pull-to-refresh loads again.
 */
public class ListingDetailActivityTest extends AppTestBase {

    /**
     * The application instance. It is the context for every intent built here, and it answers
     * string and package-manager lookups.
     */
    private static final DirectoryApp APP = DirectoryApp.getInstance();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The only view of a screen that sets a plain view as its content. */
    private static <T> T content(Activity activity) {
        // The cast is unchecked, so a wrong T fails with a ClassCastException where the caller
        // assigns the result, not here.
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void waitForTitle(Activity detail, String title) throws InterruptedException {
        // Both conditions must hold at once, so a title set while the content view is still hidden
        // does not count as loaded.
        waitFor(title, () -> detail.findViewById(R.id.content).isShown() && title.equals(text(detail, R.id.title)));
    }

    /**
     * A bare explicit intent; each caller adds the listing or id extra it tests.
     */
    private static Intent detail() {
        return new Intent(APP, ListingDetailActivity.class);
    }

    @Test
    public void tapOnListingHomeShowsListingAndItsScreens() throws Exception {
        // Starts from the launcher entry so the real path runs: the splash loads, finishes, and
        // opens the listing home.
        LoadingActivity splash = start(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(APP, LoadingActivity.class));
        waitFor("the listing home", splash::isFinishing);
        Activity home = follow(splash);
        RecyclerView listings = home.findViewById(R.id.recyclerView);
        // Position 1, not 0: position 0 of this grid is the category row, so 1 is the first
        // listing, Pizza Roma.
        waitFor("the listings", () -> listings.findViewHolderForAdapterPosition(1) != null);
        listings.findViewHolderForAdapterPosition(1).itemView.performClick();
        ListingDetailActivity detail = (ListingDetailActivity) follow(home);
        waitForTitle(detail, "Pizza Roma");
        assertEquals("12 Main Street, Lakeside", text(detail, R.id.address));
        assertEquals("https://pizzaroma.example", text(detail, R.id.website));
        assertEquals(3, ((GalleryView) detail.findViewById(R.id.gallery)).getSize());
        // A map that is ready only after the listing still gets its marker.
        GoogleMap map = map(detail);
        // Removing what the screen already drew means the single marker counted below can only
        // come from the late onMapReady call.
        map.clear();
        detail.onMapReady(map);
        assertEquals(1, map.getMarkers().size());

        detail.findViewById(R.id.rating).performClick();
        RecyclerView reviews = content(follow(detail));
        // Eight reviews only arrive once the second page has loaded too, so the wait passes no
        // earlier than that.
        waitFor("both pages of reviews", () -> reviews.getAdapter().getItemCount() == 8);
        detail.findViewById(R.id.moreInfo).performClick();
        // The info screen puts the category on the first line and the deal text on the second.
        assertEquals("Pizza\nHas a deal: Free dessert with any pizza", ((TextView) content(follow(detail))).getText().toString());
        detail.findViewById(R.id.readMore).performClick();
        assertEquals("Pizza Roma", ((AppCompatActivity) follow(detail)).getSupportActionBar().getTitle());
    }

    @Test
    public void idComesFromParcelThenExtraThenLink() throws Exception {
        // The parsed listing holds only id 4, yet the screen shows Corner Cafe although the extra
        // says 3, so the parcel outranks the id extra.
        Listing cafe = new Gson().fromJson("{\"id\":4}", Listing.class);
        waitForTitle(start(ListingDetailActivity.class, detail().putExtra("listing", cafe).putExtra("id", 3L)), "Corner Cafe");

        // The link action is the package name plus ".detail"; the screen reads the id from the
        // last path segment, 7.
        Intent link = new Intent(APP.getPackageName() + ".detail", Uri.parse("x-detail://listing/7"));
        // The same link with id extra 3 shows Sakura Sushi rather than listing 7, so the extra
        // outranks the link.
        waitForTitle(start(ListingDetailActivity.class, new Intent(link).setClass(APP, ListingDetailActivity.class).putExtra("id", 3L)), "Sakura Sushi");
        // The manifest must route this action and data to the detail screen, or a link sent from
        // elsewhere would open nothing.
        assertEquals(ListingDetailActivity.class.getName(), APP.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        waitForTitle(start(ListingDetailActivity.class, link), "Harbor View Hotel");

        // A last segment that is not a number yields no id, and the screen falls back to its error
        // view.
        Intent word = new Intent(link).setData(Uri.parse("x-detail://listing/pizza")).setClass(APP, ListingDetailActivity.class);
        ListingDetailActivity noNumber = start(ListingDetailActivity.class, word);
        waitFor("the error text for a link with no number", () -> noNumber.findViewById(R.id.errorView).isShown());
    }

    @Test
    public void failedLoadShowsErrorAndRefreshLoadsAgain() throws Exception {
        // The listing request for id 1 answers 500 until clearFailures runs.
        sServer.failWith("listings/1.json", 500);
        ListingDetailActivity detail = start(ListingDetailActivity.class, detail().putExtra("id", 1L));
        waitFor("the error text", () -> detail.findViewById(R.id.errorView).isShown());
        assertEquals(APP.getString(R.string.something_wrong), text(detail, R.id.errorView));
        // The content stays hidden while the error text shows, so the two never appear together.
        assertFalse(detail.findViewById(R.id.content).isShown());

        sServer.clearFailures();
        // Called directly, just as a pull-to-refresh gesture would call it.
        detail.onRefresh();
        waitForTitle(detail, "Pizza Roma");

        // No listing 99 exists in the server data, so this load fails like a server error.
        ListingDetailActivity unknown = start(ListingDetailActivity.class, detail().putExtra("id", 99L));
        waitFor("the error text for an unknown id", () -> unknown.findViewById(R.id.errorView).isShown());
    }

    @Test
    public void sendEmailFormRefusesEmptyEmailThenPosts() throws Exception {
        ListingDetailActivity detail = start(ListingDetailActivity.class, detail().putExtra("id", 1L));
        waitForTitle(detail, "Pizza Roma");
        detail.findViewById(R.id.buttonSendEmail).performClick();
        // The send-email button opens a dialog; Robolectric records it as the latest dialog.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        // The fields arrive in view-tree order: name, email, then message. The indexes used below
        // rely on that order.
        collectFields(form.getWindow().getDecorView(), fields);
        // The mail count taken beforehand means the new mail sits at index sent, whatever earlier
        // tests posted.
        int sent = sServer.getMails().size();

        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With the email empty, the positive button keeps the dialog open and marks the email
        // field with an error instead of posting.
        assertTrue(form.isShowing());
        assertNotNull(fields.get(1).getError());

        fields.get(0).setText("Ann");
        fields.get(1).setText("ann@mail.example");
        fields.get(2).setText("Worth a visit");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Posting runs asynchronously, so the test polls the server until it has exactly one more
        // mail.
        waitFor("the mail", () -> sServer.getMails().size() == sent + 1);
        Map<String, String> mail = sServer.getMails().get(sent);
        assertEquals("listing", mail.get("module"));
        // The item id is the listing id, sent as text.
        assertEquals("1", mail.get("itemId"));
        assertEquals("ann@mail.example", mail.get("email"));
        assertEquals("Worth a visit", mail.get("text"));
    }

    /**
     * Depth-first, in child order; an EditText is collected without looking inside it.
     */
    private static void collectFields(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }
}
