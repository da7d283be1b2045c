/*
 * Splash screen that chooses its path from a stored agreement flag. If the user has already
 * agreed, it opens MainActivity once the splash has shown for at least 1000 ms. Otherwise it shows
 * a privacy dialog whose agree button runs FirstAgreeAction and whose decline button opens a
 * second dialog through SecondPrivacyDialogBuilder. Navigation therefore happens only after
 * agreement. startTime, set in onCreate, is read by the agree actions to work out the remaining
 * wait.
 */
package com.lordara.bloomadtool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;

import com.cbmapp.hc.sm.R;

import app.base.BaseActivity;
import app.dialog.CancelSureDialog;
import app.dialog.PreferenceItem;
import app.dialog.PrivacyPolicyHelper;
import app.ui.AppDocLinkSpan;
import app.ui.DocLinkSpan;
import app.ui.InvokeRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SplashActivity extends BaseActivity {
    /**
     * Wall-clock milliseconds taken when onCreate ran; the agree actions subtract it from the
     * current time to see how long the splash has been shown.
     */
    public long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        this.startTime = System.currentTimeMillis();
        final PrivacyPolicyHelper helper = new PrivacyPolicyHelper(this);
        final PreferenceItem item = helper.preference;
        // Reads the stored agreement flag using the type of its default value.
        SharedPreferences preference = item.getPrefs();
        // A default of any type other than the five checked skips every branch and is kept unread.
        Object value = item.defaultValue;
        if (value instanceof Long) {
            value = preference.getLong(item.key, ((Number) value).longValue());
        } else if (value instanceof Integer) {
            value = preference.getInt(item.key, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            value = preference.getBoolean(item.key, (Boolean) value);
        } else if (value instanceof Float) {
            value = preference.getFloat(item.key, ((Number) value).floatValue());
        } else if (value instanceof String) {
            value = preference.getString(item.key, (String) value);
        }

        // The cast requires a Boolean result, so the preference's default must be a Boolean;
        // otherwise this throws ClassCastException, and a null value fails on unboxing.
        if ((Boolean) value) {
            long delay = System.currentTimeMillis() - this.startTime;
            // On this path only the helper and preference reads have passed since startTime was
            // set, so the delayed branch with a nearly full 1000 ms wait is the usual one.
            if (delay >= 1000L) {
                navigateToMain(this);
            } else {
                // Local function reference to toMain, bound to this activity so the delayed post
                // can call navigateToMain; it has the same shape as the agree actions' references.
                final class ToMainReference extends FunctionReference implements Function0 {
                    ToMainReference(SplashActivity activity) {
                        super(0, activity);
                    }

                    @Override
                    public final String getName() {
                        return "toMain";
                    }

                    @Override
                    public final KDeclarationContainer getOwner() {
                        return Reflection.getOrCreateKotlinClass(SplashActivity.class);
                    }

                    @Override
                    public final String getSignature() {
                        return "toMain()V";
                    }

                    @Override
                    public Object invoke() {
                        invokeToMain();
                        return Unit.INSTANCE;
                    }

                    public final void invokeToMain() {
                        navigateToMain((SplashActivity) this.receiver);
                    }
                }

                // Posted for uptime plus the remaining time. For example, 20 ms elapsed gives a
                // post 980 ms later, and the activity is the token for token-based removal.
                App.AppHolder.getHandler().postAtTime(new InvokeRunnable(new ToMainReference(this)), this, SystemClock.uptimeMillis() + 1000 - delay);
            }
        } else {
            String message = App.AppHolder.getInstance().getString(R.string.content_user_privacy_policy_tip);
            Intrinsics.checkExpressionValueIsNotNull(message, "App.instance.getString(R\u2026_user_privacy_policy_tip)");
            final SpannableString spannable = new SpannableString(message);
            // Span offsets are fixed character positions in the tip string, so a changed or
            // translated text must keep the link words at 53–58 and 59–64.
            spannable.setSpan(new AppDocLinkSpan(R.color.primary, helper), 53, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new DocLinkSpan(R.color.primary, helper), 59, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CancelSureDialog.Builder builder = new CancelSureDialog.Builder(helper.activity);
            builder.titleRes = R.string.title_user_privacy_policy;
            builder.content = spannable;
            builder.cancelTextRes = R.string.not_agree;
            builder.sureTextRes = R.string.agree;
            // Neither an outside touch nor the back key closes the dialog, so the user must press
            // a button.
            builder.cancelOnTouchOutside = false;
            builder.cancelable = false;
            builder.contentGravity = Gravity.START;
            builder.onReady = new FirstPrivacyDialogAction(helper, spannable, this);
            // Declining does not exit here: it opens the second dialog, and only declining that
            // one kills the process.
            builder.onCancelClick = new SecondPrivacyDialogBuilder(helper, spannable, this);
            builder.onSureClick = new FirstAgreeAction(helper, spannable, this);
            builder.show();
        }

    }

    /**
     * Starts MainActivity and finishes the splash, so pressing back from the main screen does not
     * return here. Every path reaches it, either directly or through a delayed post.
     */
    public static final void navigateToMain(SplashActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
