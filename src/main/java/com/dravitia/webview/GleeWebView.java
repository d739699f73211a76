package com.dravitia.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class GleeWebView {

    /**
     * Adds the web view the game shows its pages in over the game view, full size and hidden
     * until the game shows a page.
     */
    public static void init(Activity activity) {
        WebView webView = new WebView(activity);
        webView.setVisibility(View.GONE);
        activity.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
