/*
 * In-app browser for a URL passed in the intent. start puts the URL in the "url" extra. onCreate
 * builds a WebView in code, inserts it at the bottom of the layout's container, wires the back and
 * close icons to ToolbarClickListener and loads the URL. The back key walks the page history
 * before leaving, and onDestroy detaches and destroys the WebView.
 */
package com.lordara.bloomadtool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cbmapp.hc.sm.R;

import app.base.BaseActivity;
import app.ui.ViewIds;
import app.ui.WebChromeClientImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class WebActivity extends BaseActivity {
    public WebView webView;
    /**
     * Starts empty and is replaced by the intent extra in onCreate; getStringExtra returns null if
     * the extra is absent, which start avoids by always setting it.
     */
    public String currentUrl = "";
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web);
        // The key must match the one start writes.
        this.currentUrl = this.getIntent().getStringExtra("url");
        this.webView = new WebView(this);
        WebView webView = this.webView;
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        }

        // A plain WebViewClient makes link navigation load inside this WebView instead of passing
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout container = (FrameLayout) this.findCachedView(ViewIds.container);
        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        }

        // Index 0 puts the WebView beneath the container's other children, so views declared in
        // the layout draw over it.
        container.addView(webView, 0, layoutParams);
        ((ImageView) this.findCachedView(ViewIds.iv_back)).setOnClickListener(new ToolbarClickListener(0, this));
        ((ImageView) this.findCachedView(ViewIds.iv_close)).setOnClickListener(new ToolbarClickListener(1, this));
        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        }

        webView.loadUrl(this.currentUrl);
    }

    /**
     * Finds a view once with findViewById and caches it by id, creating the map on first use. A
     * null lookup result is also stored, but it reads back as null, so that id is searched again
     * on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        }

        // Back steps through the page history first; only when there is no history does it call
        // AppManager.finishActivity.
        if (webView.canGoBack()) {
            webView = this.webView;
            if (webView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWebView");
            }

            webView.goBack();
        } else {
            AppManager.finishActivity();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        }

        // The WebView is detached from its container before the teardown calls, so destroy runs on
        // a view that is no longer in the layout.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this.webView);
        }

        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        }

        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "mWebView.settings");
        settings.setJavaScriptEnabled(false);
        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        }

        webView.stopLoading();
        webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
        }

        // JavaScript is disabled and loading is stopped first, so destroy is the last call made on
        // this WebView.
        webView.destroy();
    }

    /**
     * Entry point used by both link spans. The Kotlin runtime checks both arguments for null and
     * throws before any intent is built.
     */
    public static final void start(Context context, String url) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(url, "url");

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
