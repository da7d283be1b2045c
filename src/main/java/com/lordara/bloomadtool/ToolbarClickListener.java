package com.lordara.bloomadtool;

import android.view.View;

// Shared by the web screen's title bar: id 0 is the back button, id 1 the close button.
public final class ToolbarClickListener implements View.OnClickListener {
    public final int id;
    public final WebActivity activity;

    @Override
    public final void onClick(View view) {
        // Any id other than 0 closes the screen, not only 1.
        if (id == 0) {
            // Same as the back key: back in the page history, or close at the first page.
            activity.onBackPressed();
        } else {
            // Closes outright, skipping whatever page history the web view holds.
            activity.finish();
        }
    }

    public ToolbarClickListener(int id, WebActivity activity) {
        this.id = id;
        this.activity = activity;
    }
}
