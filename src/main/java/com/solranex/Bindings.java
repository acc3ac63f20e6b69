package com.solranex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.solranex.model.Category;
import com.solranex.model.module.Listing;
import com.solranex.model.module.Module;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Static view setters that the data-binding classes call. Each accepts the null values a binding
 * passes before its variables are set.
 */
public final class Bindings {

    private Bindings() {
    }

    /**
     * Loads the image through Picasso, with the placeholder and error drawables when given; the
     * progress bar, when given, shows until the load ends.
     */
    public static void imageUrl(ImageView imageView, String url, Drawable placeholder, Drawable error,
                                final ProgressBar progressBar) {
        // Picasso rejects an empty path; a null one just shows the placeholder.
        RequestCreator request = Picasso.with(imageView.getContext()).load(TextUtils.isEmpty(url) ? null : url);
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        if (error != null) {
            request.error(error);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void price(TextView textView, double price) {
        textView.setText(String.format("$%.2f", price));
    }

    public static void strike(TextView textView, boolean strike) {
        int flags = textView.getPaintFlags();
        textView.setPaintFlags(strike ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void validThru(TextView textView, Date date) {
        textView.setText(date == null ? null : textView.getContext().getString(R.string.valid_thru,
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)));
    }

    /**
     * A tap on the image opens a menu whose one item shares the module's title and detail URL.
     */
    public static void popupMenu(ImageView imageView, final Module module) {
        if (module == null) {
            imageView.setOnClickListener(null);
            return;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context context = view.getContext();
                PopupMenu popup = new PopupMenu(context, view);
                popup.getMenu().add(R.string.action_share);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, module.getTitle() + "\n" + module.getDetailUrl());
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.action_share)));
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Shows the distance in km from the user's location, or hides the view when there is none.
     */
    public static void distance(TextView textView, Location location, double lat, double lng) {
        if (location == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lng, results);
        textView.setText(textView.getContext().getString(R.string.distance_km, results[0] / 1000f));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the rating bar of a listing that has no rating.
     */
    public static void ratingVisibility(AppCompatRatingBar ratingBar, Listing listing) {
        boolean rated = listing != null && listing.getRating() != null && listing.getRating() > 0;
        ratingBar.setVisibility(rated ? View.VISIBLE : View.GONE);
    }

    /**
     * One outlined chip per category title, drawn in the module's colour. The module name is
     * part of the binding's call; the chips do not depend on it.
     */
    public static void categoriesChip(FlexboxLayout layout, ArrayList<Category> categories, int color, String module) {
        layout.removeAllViews();
        if (categories == null) {
            return;
        }
        Context context = layout.getContext();
        int padding = dp(context, 8);
        for (Category category : categories) {
            TextView chip = new TextView(context);
            chip.setText(category.getTitle());
            chip.setTextColor(color);
            chip.setPadding(padding, padding / 2, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(context, 16));
            background.setStroke(dp(context, 1), color);
            chip.setBackground(background);

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, padding / 2, padding / 2);
            layout.addView(chip, params);
        }
    }

    /**
     * Days left until the date, hours on the last day, or "expired" once it has passed.
     */
    public static void timeLeft(TextView textView, Date date) {
        if (date == null) {
            textView.setText(null);
            return;
        }
        long left = date.getTime() - System.currentTimeMillis();
        if (left <= 0) {
            textView.setText(R.string.expired);
            return;
        }
        long days = TimeUnit.MILLISECONDS.toDays(left);
        if (days > 0) {
            textView.setText(textView.getResources().getQuantityString(R.plurals._x_days_left, (int) days, (int) days));
        } else {
            int hours = (int) Math.max(1, TimeUnit.MILLISECONDS.toHours(left));
            textView.setText(textView.getResources().getQuantityString(R.plurals._x_hours_left, hours, hours));
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
