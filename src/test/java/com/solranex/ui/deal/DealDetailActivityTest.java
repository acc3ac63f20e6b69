package com.solranex.ui.deal;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solranex.AppTestBase;
import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.databinding.DealHomeItemViewBinding;
import com.solranex.databinding.FeaturedDealItemViewBinding;
import com.solranex.databinding.ResultDealItemViewBinding;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deal screen's redeem (sign-in, code, sold out, unlimited) and the deal cards.
 */
public class DealDetailActivityTest extends AppTestBase {

    /**
     * Opens a deal from a deep link, then checks the redeem flow for a signed-out user and the
     * sold-out and unlimited cases.
     */
    @Test
    public void redeemSignsInAndShowsCodeSoldOutIsRefused() throws Exception {
        // Signs out so that tapping redeem has to go through the sign-in screen first.
        DirectoryApp.getInstance().setProfile(null);
        // Checks that the manifest's intent filter resolves this action and data URI to the deal
        // screen before starting it with the same intent.
        Intent link = new Intent("com.sampleapp.detail", Uri.parse("x-detail://deal/2"));
        assertEquals(DealDetailActivity.class.getName(), DirectoryApp.getInstance().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        Activity deal = start(DealDetailActivity.class, link);
        // The deal arrives from the server asynchronously, so the title is awaited before the
        // other fields are checked.
        waitFor("the deal", () -> find(deal, "Half-price haircut") != null);
        for (String field : new String[]{"Sharp Cuts Barbers", "$15.00", "50% off", "10 deals left"}) {
            assertNotNull(field, find(deal, field));
        }

        deal.findViewById(R.id.redeemLayout).performClick();
        // Builds the screen the redeem tap asked for, the sign-in form in this flow.
        Activity login = follow(deal);
        ((EditText) login.findViewById(R.id.email)).setText("sam@sampleapp.example");
        ((EditText) login.findViewById(R.id.password)).setText("secret123");
        login.findViewById(R.id.signIn).performClick();
        // A successful sign-in finishes the sign-in screen.
        waitFor("the sign-in", login::isFinishing);
        // Robolectric does not deliver results by itself. Passing the intent that started sign-in
        // lets the shadow match the request the deal screen made, so RESULT_OK reaches it and the
        // redeem continues.
        shadowOf(deal).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        // Text matching is by substring, so only the code's fixed start is checked.
        waitFor("the code", () -> find(deal, "Your code: D2-A7-") != null);

        Activity soldOut = open(3);
        View redeem = soldOut.findViewById(R.id.redeemLayout);
        assertNotNull(find(soldOut, "Sold out"));
        // The button is disabled, but the test still clicks it and expects the error view to
        // appear.
        assertFalse(redeem.isEnabled());
        redeem.performClick();
        waitFor("the refusal", () -> soldOut.findViewById(R.id.redeemErrorView).isShown());

        Activity unlimited = open(4);
        // A deal without a limit never shows the sold-out text and keeps redeem enabled.
        assertNull(find(unlimited, "Sold out"));
        assertTrue(unlimited.findViewById(R.id.redeemLayout).isEnabled());
    }

    @Test
    public void dealCardsShowCouponOrStruckPrices() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(DirectoryApp.getInstance());
        // The same two deals are bound into each of the three card layouts, and each must show
        // them the same way.
        for (ViewDataBinding card : new ViewDataBinding[]{FeaturedDealItemViewBinding.inflate(inflater),
                ResultDealItemViewBinding.inflate(inflater), DealHomeItemViewBinding.inflate(inflater)}) {
            View root = card.getRoot();
            // Fetches deal 1 synchronously through the app's Retrofit service (execute blocks this
            // thread) and binds it. executePendingBindings applies it at once instead of on the
            // next frame.
            card.setVariable(12, new ServiceCreatorImpl().getService().getDeal(1).execute().body().getData());
            card.executePendingBindings();
            assertNotNull(find(root, "SWEETROMA"));
            // Deal 1 shows a coupon code and no price at all.
            assertNull(find(root, "$"));

            // Rebinding the same card to deal 2 must also clear what deal 1 showed.
            card.setVariable(12, new ServiceCreatorImpl().getService().getDeal(2).execute().body().getData());
            card.executePendingBindings();
            assertNull(find(root, "SWEETROMA"));
            assertNotNull(find(root, "$15.00"));
            // The old price stays visible but is drawn with the strike-through paint flag.
            assertTrue((find(root, "$30.00").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
    }

    /**
     * Opens a deal by id through an explicit intent extra instead of the deep link. The redeem
     * area being shown marks that the deal has been bound.
     */
    private Activity open(long id) throws Exception {
        Activity deal = start(DealDetailActivity.class, new Intent(DirectoryApp.getInstance(),
                DealDetailActivity.class).putExtra(DealDetailActivity.EXTRA_ID, id));
        waitFor("deal " + id, () -> deal.findViewById(R.id.redeemLayout).isShown());
        return deal;
    }

    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The text view showing the text; findViewsWithText skips hidden views. */
    private static TextView find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match only, and casts it, so the text must belong to a TextView.
        return views.isEmpty() ? null : (TextView) views.get(0);
    }
}
