/*
 * Backs a menu star that shows and changes whether an item is among the signed-in user's
 * favorites. setup has to be called with the host activity and the item before a tap does
 * anything; it fetches the user's favorites and lights the star if one matches the item. A tap
 * adds or removes the favorite through the API, and the star changes only after a successful
 * response. With no profile, a tap starts the login screen, and a successful result forwarded by
 * the host to onActivityResult repeats the tap.
 */
package com.solranex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ActionProvider;
import android.view.View;
import android.widget.ImageButton;

import com.solranex.DirectoryApp;
import com.solranex.R;
import com.solranex.client.ApiService;
import com.solranex.client.ServiceCreatorImpl;
import com.solranex.model.Favoritable;
import com.solranex.model.Result;
import com.solranex.model.UserProfile;
import com.solranex.model.module.Module;
import com.solranex.ui.login.LoginActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Menu action: whether the item is the account's favorite; a tap adds or removes it (signs in first).
 */
public class FavoriteActionProvider extends ActionProvider {
    /**
     * The host activity receives the login result, so it has to pass that result on to
     * onActivityResult here.
     */
    private static final int REQUEST_LOGIN = 301;

    private final ApiService mService = new ServiceCreatorImpl().getService();
    private Activity mActivity;
    private Favoritable mFavoritable;
    private ImageButton mButton;
    /**
     * Last state confirmed by the server; toggle requests the opposite of it.
     */
    private boolean mFavorite;

    public FavoriteActionProvider(Context context) {
        super(context);
    }

    /** The host activity and the item; signed in, it shows whether the item is a favorite. */
    public void setup(Activity activity, Favoritable favoritable) {
        mActivity = activity;
        mFavoritable = favoritable;
        UserProfile user = DirectoryApp.getInstance().getProfile();
        // While signed out the star stays off, since nothing is fetched.
        if (user == null) {
            return;
        }
        mService.getFavorites(user.getId()).enqueue(new Callback<Result<ArrayList<Module>>>() {
            @Override
            public void onResponse(Call<Result<ArrayList<Module>>> call, Response<Result<ArrayList<Module>>> response) {
                if (response.isSuccessful()) {
                    boolean favorite = false;
                    for (Module item : response.body().getData()) {
                        // A favorite must match both the id and the module name; for example, an
                        // event with id 7 does not mark listing 7.
                        favorite |= item.getId() == mFavoritable.getId()
                                && item.getModule().equals(mFavoritable.getModule());
                    }
                    // Applied only on a successful response; an error or a network failure leaves
                    // the star as it was.
                    show(favorite);
                }
            }

            @Override
            public void onFailure(Call<Result<ArrayList<Module>>> call, Throwable t) {
            }
        });
    }

    /** Once signed in, the item is added (mFavorite is still false). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            toggle();
        }
    }

    private void toggle() {
        // Before setup no item is known, so taps are ignored.
        if (mFavoritable == null) {
            return;
        }
        UserProfile user = DirectoryApp.getInstance().getProfile();
        if (user == null) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), REQUEST_LOGIN);
            return;
        }
        // Captured before the request, so the callback shows exactly the state that was asked for.
        final boolean favorite = !mFavorite;
        Call<?> call = favorite
                ? mService.addFavorite(user.getId(), mFavoritable.getModule(), mFavoritable.getId())
                : mService.delFavorite(user.getId(), mFavoritable.getId());
        ((Call<Object>) call).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    show(favorite);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    private void show(boolean favorite) {
        mFavorite = favorite;
        // The button may not exist yet; onCreateActionView applies the stored state when it is
        // built.
        if (mButton != null) {
            mButton.setImageResource(favorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    @Override
    public View onCreateActionView() {
        mButton = new ImageButton(getContext());
        mButton.setContentDescription(getContext().getString(R.string.action_favorite));
        mButton.setBackground(null);
        mButton.setOnClickListener(v -> toggle());
        show(mFavorite);
        return mButton;
    }
}
