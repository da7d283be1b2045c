/*
 * Runs when the user accepts the second privacy dialog. Like the first-dialog action, it stores
 * agreement through the helper and then goes to MainActivity, waiting on the App handler for
 * whatever remains of the 1000 ms minimum splash time.
 */
package com.lordara.bloomadtool;

import android.os.SystemClock;
import android.text.SpannableString;

import app.dialog.CancelSureDialog;
import app.dialog.PrivacyPolicyHelper;
import app.ui.InvokeRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecondAgreeAction extends Lambda implements Function1 {
    public final PrivacyPolicyHelper $helper;
    public final SpannableString $dialogSecondMessage;
    public final SplashActivity this$0;

    public final void invoke(CancelSureDialog it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        $helper.setAgreed(true);
        // Time since the splash's onCreate. At 1000 ms or more it navigates directly; at 400 ms it
        // posts for uptime plus 600 ms, using the activity as token.
        long toMainDelay = System.currentTimeMillis() - this.this$0.startTime;
        if (toMainDelay >= 1000L) {
            SplashActivity.navigateToMain(this.this$0);
        } else {
            App.AppHolder.getHandler().postAtTime(new InvokeRunnable(new SecondAgreeToMainReference(this.this$0)), this.this$0, SystemClock.uptimeMillis() + 1000 - toMainDelay);
        }

    }

    public SecondAgreeAction(PrivacyPolicyHelper helper, SpannableString message, SplashActivity activity) {
        super(1);
        this.$helper = helper;
        this.$dialogSecondMessage = message;
        this.this$0 = activity;
    }

    @Override
    public Object invoke(Object dialog) {
        invoke((CancelSureDialog) dialog);
        return Unit.INSTANCE;
    }
}
