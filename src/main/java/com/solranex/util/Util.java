package com.solranex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.solranex.R;
import com.solranex.client.ApiService;
import com.solranex.model.module.Listing;

/**
 * App-wide helpers: the API version, activity starts with transitions, blurring and map markers.
 */
public final class Util {
    private static final int MARKER_SIZE_DP = 32;

    private Util() {
    }

    /**
     * @return the API version the app talks to
     */
    public static int getApiVersion() {
        return ApiService.Versions.V2;
    }

    /**
     * Starts a screen one level down from a tapped view: a shared-element transition when the view
     * has a transition name, otherwise the new screen grows out of the view.
     */
    public static void startSecondLevelActivity(Activity activity, View view, Intent intent) {
        String transitionName = ViewCompat.getTransitionName(view);
        ActivityOptionsCompat options = transitionName != null
                ? ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName)
                : ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * Starts a screen one more level down, with the window's scene transition and no shared
     * element.
     */
    public static void startThirdLevelActivity(Activity activity, Intent intent) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity);
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    /**
     * Blurs a copy of the bitmap scaled by {@code scale}, with a box blur of {@code radius} pixels
     * run across and then down.
     *
     * @return the smaller, blurred copy; the given bitmap is left as it is
     */
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, float radius) {
        int width = Math.max(1, Math.round(sentBitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(sentBitmap.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);

        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        int[] pass = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, pass, width, height, r, true);
        boxBlur(pass, pixels, width, height, r, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with up to r neighbours on each side along one direction, per channel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean across) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int k = -r; k <= r; k++) {
                    int sx = across ? x + k : x;
                    int sy = across ? y : y + k;
                    if (sx < 0 || sx >= width || sy < 0 || sy >= height) {
                        continue;
                    }
                    int c = in[sy * width + sx];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    n++;
                }
                out[y * width + x] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
            }
        }
    }

    /**
     * A round marker in the listing colour with a white ring and the first letter of the
     * listing's title.
     */
    public static BitmapDescriptor createCustomMarker(Context context, Listing listing) {
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_SIZE_DP,
                context.getResources().getDisplayMetrics()));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float half = size / 2f;

        paint.setColor(Color.WHITE);
        canvas.drawCircle(half, half, half, paint);
        paint.setColor(ContextCompat.getColor(context, R.color.listing));
        canvas.drawCircle(half, half, half * 0.8f, paint);

        String title = listing.getTitle();
        if (!TextUtils.isEmpty(title)) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(half);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title.substring(0, 1).toUpperCase(), half, half - (paint.descent() + paint.ascent()) / 2, paint);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
