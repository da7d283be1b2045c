/*
 * Runs when the user declines the first privacy dialog. It shows a second dialog that cannot be
 * dismissed, whose text links to the privacy policy and the user agreement. The cancel button runs
 * SecondExitAction to leave the app, the confirm button runs SecondAgreeAction to record agreement
 * and continue, and SecondPrivacyDialogAction is the onReady hook.
 */
package com.lordara.bloomadtool;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;

import com.cbmapp.hc.sm.R;

import app.dialog.CancelSureDialog;
import app.dialog.PrivacyPolicyHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecondPrivacyDialogBuilder extends Lambda implements Function1 {
    public final PrivacyPolicyHelper $helper;
    public final SpannableString $dialogFirstMessage;
    public final SplashActivity this$0;

    public final void invoke(CancelSureDialog it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        final PrivacyPolicyHelper helper = $helper;
        String message = App.AppHolder.getInstance().getString(R.string.content_user_privacy_policy_tip_again);
        Intrinsics.checkExpressionValueIsNotNull(message, "App.instance.getString(R\u2026privacy_policy_tip_again)");
        final SpannableString $secondPrivacyHint = new SpannableString(message);
        // The offsets are fixed character positions in the tip-again string: 53 to 58 and 60 to
        // 65, with the end exclusive. Edited or translated text must keep the link words there,
        // and a string shorter than 65 characters makes setSpan throw IndexOutOfBoundsException.
        $secondPrivacyHint.setSpan(new PrivacyPolicyLinkSpan(R.color.primary, $helper), 53, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        $secondPrivacyHint.setSpan(new UserAgreementLinkSpan(R.color.primary, $helper), 60, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CancelSureDialog.Builder builder = new CancelSureDialog.Builder(helper.activity);
        builder.titleRes = R.string.title_user_privacy_policy;
        builder.content = $secondPrivacyHint;
        builder.cancelTextRes = R.string.not_agree_and_exit;
        builder.sureTextRes = R.string.agree_and_continue;
        // With both flags false, the dialog closes only through a button, so the user must choose
        // between exit and agreement.
        builder.cancelOnTouchOutside = false;
        builder.cancelable = false;
        builder.contentGravity = Gravity.START;
        // All three callbacks receive the new hint text, not the first dialog's message.
        builder.onReady = new SecondPrivacyDialogAction($helper, $secondPrivacyHint, this$0);
        builder.onCancelClick = new SecondExitAction($helper, $secondPrivacyHint, this$0);
        builder.onSureClick = new SecondAgreeAction($helper, $secondPrivacyHint, this$0);
        builder.show();
    }

    public SecondPrivacyDialogBuilder(PrivacyPolicyHelper helper, SpannableString message, SplashActivity activity) {
        super(1);
        this.$helper = helper;
        this.$dialogFirstMessage = message;
        this.this$0 = activity;
    }

    @Override
    public Object invoke(Object dialog) {
        invoke((CancelSureDialog) dialog);
        return Unit.INSTANCE;
    }
}
