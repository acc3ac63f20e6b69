package com.solranex.util;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * Shows HTML snippets, such as an embedded video, in a web view.
 */
public final class VideoUtil {

    private VideoUtil() {
    }

    /**
     * Loads the snippet as the web view's page.
     *
     * @param initialScale      initial zoom in percent; 0 leaves the web view's default
     * @param javaScriptEnabled whether the snippet's scripts (video players) run
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebView webView, String snippet, float initialScale, boolean javaScriptEnabled) {
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
        webView.setInitialScale(Math.round(initialScale));
        webView.loadDataWithBaseURL(null, snippet, "text/html", "UTF-8", null);
    }

    /**
     * Stops playback by leaving the page.
     */
    public static void stopVideo(WebView webView) {
        webView.loadUrl("about:blank");
    }
}
