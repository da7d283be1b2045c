/*
 * onReady hook for the second privacy dialog: given the built CancelSureDialog, it hands it to the
 * helper's bindDialog, as the first dialog's hook does.
 */
package com.lordara.bloomadtool;

import android.text.SpannableString;

import app.dialog.CancelSureDialog;
import app.dialog.PrivacyPolicyHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecondPrivacyDialogAction extends Lambda implements Function1 {
    public final PrivacyPolicyHelper $helper;
    public final SpannableString $dialogSecondMessage;
    public final SplashActivity this$0;

    public final void invoke(CancelSureDialog it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Reached only after the Kotlin null check, which throws on a null dialog.
        $helper.bindDialog(it);
    }

    public SecondPrivacyDialogAction(PrivacyPolicyHelper helper, SpannableString message, SplashActivity activity) {
        super(1);
        this.$helper = helper;
        this.$dialogSecondMessage = message;
        this.this$0 = activity;
    }

    @Override
    public Object invoke(Object dialog) {
        // Untyped Function1 entry point; the cast to CancelSureDialog fails with
        // ClassCastException for any other argument, and the result is always Unit.
        invoke((CancelSureDialog) dialog);
        return Unit.INSTANCE;
    }
}
