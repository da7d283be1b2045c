/*
 * A clickable text span that opens a fixed agreement page in WebActivity, started from the
 * activity held by the given PrivacyPolicyHelper. It draws its text in the given color resource
 * with no underline.
 */
package app.ui;

import android.app.Application;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lordara.bloomadtool.App;
import com.lordara.bloomadtool.WebActivity;

import app.dialog.PrivacyPolicyHelper;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class AppDocLinkSpan extends ClickableSpan {
    public final int colorRes;
    public final PrivacyPolicyHelper callback;

    public AppDocLinkSpan(int colorRes, PrivacyPolicyHelper callback) {
        this.colorRes = colorRes;
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        if (widget == null) {
            Intrinsics.checkParameterIsNotNull(widget, "widget");
            throw null;
        }
        WebActivity.start(this.callback.activity, "https://docs.example/agreement-one/");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (ds == null) {
            Intrinsics.checkParameterIsNotNull(ds, "ds");
            throw null;
        }
        // The color is resolved through the application instance, so the span needs no context of
        // its own. colorRes must be a color resource id.
        Application it = App.AppHolder.getInstance();
        ds.setColor(ContextCompat.getColor(it, this.colorRes));
        ds.setUnderlineText(false);
    }
}
