/*
 * Handles the decline button on the second privacy dialog. It finishes the helper's activity and
 * then kills the app's own process, so declining a second time ends the app instead of continuing.
 */
package com.lordara.bloomadtool;

import android.os.Process;
import android.text.SpannableString;

import app.dialog.CancelSureDialog;
import app.dialog.PrivacyPolicyHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecondExitAction extends Lambda implements Function1 {
    public final PrivacyPolicyHelper $helper;
    public final SpannableString $dialogSecondMessage;
    public final SplashActivity this$0;

    public final void invoke(CancelSureDialog it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        $helper.activity.finish();
        // Process.myPid targets only this app's process, and the kill takes effect at once rather
        // than waiting for the activity to finish.
        Process.killProcess(Process.myPid());
    }

    public SecondExitAction(PrivacyPolicyHelper helper, SpannableString message, SplashActivity activity) {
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
