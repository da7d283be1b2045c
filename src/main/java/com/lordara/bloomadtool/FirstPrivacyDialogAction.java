/*
 * Callback installed as onReady on the first privacy dialog; it receives the CancelSureDialog and
 * passes it to the helper's bindDialog.
 */
package com.lordara.bloomadtool;

import android.text.SpannableString;

import app.dialog.CancelSureDialog;
import app.dialog.PrivacyPolicyHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirstPrivacyDialogAction extends Lambda implements Function1 {
    public final PrivacyPolicyHelper $helper;
    public final SpannableString $dialogFirstMessage;
    public final SplashActivity this$0;

    public final void invoke(CancelSureDialog it) {
        // The Kotlin null check throws before bindDialog is reached if the dialog is null.
        Intrinsics.checkParameterIsNotNull(it, "it");

        $helper.bindDialog(it);
    }

    public FirstPrivacyDialogAction(PrivacyPolicyHelper helper, SpannableString message, SplashActivity activity) {
        super(1);
        this.$helper = helper;
        this.$dialogFirstMessage = message;
        this.this$0 = activity;
    }

    /**
     * Generic Function1 entry point used by Kotlin callers. It casts its argument to
     * CancelSureDialog, so any other type throws ClassCastException, and it returns Unit.
     */
    @Override
    public Object invoke(Object dialog) {
        invoke((CancelSureDialog) dialog);
        return Unit.INSTANCE;
    }
}
