/*
 * Clickable span on the second privacy dialog's text. A tap opens WebActivity on the privacy
 * policy page, using the helper's activity as context, and the span draws in a resolved color
 * resource with no underline.
 */
package com.lordara.bloomadtool;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.dialog.PrivacyPolicyHelper;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyLinkSpan extends ClickableSpan {
    public final int $colorRes;
    public final PrivacyPolicyHelper $helper;

    @Override
    public void onClick(View widget) {
        Intrinsics.checkParameterIsNotNull(widget, "widget");

        WebActivity.start(this.$helper.activity, "https://docs.example/privacy-policy/");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkParameterIsNotNull(ds, "ds");

        // The color resource is resolved against the Application from App, so App.onCreate must
        // have run before this span is drawn.
        ds.setColor(ContextCompat.getColor(App.AppHolder.getInstance(), this.$colorRes));
        ds.setUnderlineText(false);
    }

    public PrivacyPolicyLinkSpan(int colorRes, PrivacyPolicyHelper helper) {
        this.$colorRes = colorRes;
        this.$helper = helper;
    }
}
