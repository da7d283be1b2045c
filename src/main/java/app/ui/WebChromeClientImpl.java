package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lordara.bloomadtool.WebActivity;

/**
 * Shows the loaded page's title in the web screen's title view as it arrives.
 */
public final class WebChromeClientImpl extends WebChromeClient {
    /**
     * Held for the life of the client; the title view is looked up again on each new title.
     */
    public final WebActivity activity;

    public WebChromeClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A page can report its title more than once, and each call replaces the text shown.
        super.onReceivedTitle(view, title);
        ((TextView) this.activity.findCachedView(ViewIds.tv_title)).setText(title);
    }
}
