/*
 * Shows a confirm dialog with an optional title, optional content text and cancel and sure
 * buttons, configured entirely by a Builder. Builder.show creates the fragment, attaches itself as
 * the builder and adds the fragment by transaction. The fragment lifecycle then reads that builder
 * in three places: onViewCreated fills the views and wires CancelSureButtonClickListener, onStart
 * sizes the window and applies the cancel rules, and onDismiss calls back. Views are found through
 * findViewCached, whose map is cleared in onDestroyView. onViewCreated and onDismiss throw if no
 * builder has been assigned.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cbmapp.hc.sm.R;
import com.lordara.bloomadtool.App;

import app.ui.ViewIds;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.util.ViewUtils;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CancelSureDialog extends DialogFragment {
    /**
     * Maps view ids to views found under getView(). It is created on the first lookup and emptied
     * in onDestroyView, so a later view hierarchy is not served stale views.
     */
    public HashMap findViewCache;
    /**
     * Resolves the content TextView on the first get() and keeps that result for the fragment's
     * lifetime, so read it only after onViewCreated; a read made before the view exists would keep
     * null.
     */
    public final Lazy<TextView> contentText = LazyKt.lazy(new ContentTextLookup(this));
    /**
     * Assigned in Builder.show; getBuilder and the lifecycle methods that read it throw
     * UninitializedPropertyAccessException while it is null.
     */
    public Builder builder;

    public CancelSureDialog(DefaultConstructorMarker marker) {
        LazyKt.lazy(new LayoutContentLookup(this));
        LazyKt.lazy(new DividerBottomLookup(this));
    }

    public CancelSureDialog() {
        LazyKt.lazy(new LayoutContentLookup(this));
        LazyKt.lazy(new DividerBottomLookup(this));
    }

    /**
     * Collects the settings and callbacks for one dialog. The fields are public and are read live
     * by the dialog and its button listener, so they can still be changed after show().
     */
    public static final class Builder {
        public final FragmentActivity activity;
        public boolean cancelOnTouchOutside;
        public boolean cancelable;
        public CharSequence content;
        public int contentGravity;
        public Function1<? super CancelSureDialog, Unit> onCancelClick;
        public Function1<? super CancelSureDialog, Unit> onReady;
        public Function1<? super CancelSureDialog, Unit> onDismiss;
        public Function1<? super CancelSureDialog, Unit> onSureClick;
        public boolean showCancel;
        public int titleRes;
        /**
         * Button labels default to the app's cancel and sure strings, and both buttons dismiss the
         * dialog before calling back unless the dismiss flags are cleared.
         */
        public int cancelTextRes = R.string.cancel;
        public int sureTextRes = R.string.sure;
        public boolean dismissOnSure = true;
        public boolean dismissOnCancel = true;

        /**
         * Requires a non-null activity. The title stays 0, which hides it, and
         * cancel-on-touch-outside stays false, while the cancel button and back-key cancel are on
         * by default.
         */
        public Builder(FragmentActivity fragmentActivity) {
            if (fragmentActivity != null) {
                this.activity = fragmentActivity;
                this.content = "";
                this.cancelable = true;
                this.showCancel = true;
                // Content text is centred unless changed.
                this.contentGravity = Gravity.CENTER;
                return;
            }
            Intrinsics.checkParameterIsNotNull(fragmentActivity, "fragmentActivity");
            throw null;
        }

        /**
         * Builds a fresh dialog bound to this builder on each call, so calling show twice adds two
         * dialogs under the same tag.
         */
        public final DialogFragment show() {
            CancelSureDialog cancelSureDialog = new CancelSureDialog(null);
            cancelSureDialog.builder = this;
            Activity hostActivity = this.activity;
            if (hostActivity == null) {
                Intrinsics.checkParameterIsNotNull(hostActivity, "$this$isValid");
                throw null;
            }
            // The dialog is only committed while the activity is still alive.
            if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                if (fragmentManager == null) {
                    throw null;
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The tag is the class's simple name, so the fragment manager can find the dialog
                // by that tag.
                transaction.add(cancelSureDialog, CancelSureDialog.class.getSimpleName());
                // Allowing state loss permits the commit after the activity state is saved, so
                // showing late does not throw.
                transaction.commitAllowingStateLoss();
            }
            // The dialog is returned even when the activity was finishing and nothing was
            // committed, so the result does not tell callers whether the dialog is shown.
            return cancelSureDialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // Inflates without attaching to the parent; the DialogFragment places the returned
            // view into its dialog.
            return layoutInflater.inflate(R.layout.dialog_cancel_sure, viewGroup, false);
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle takes effect only when called before the dialog is created, and onCreate runs
        // early enough for that.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    /**
     * Lookups go through getView(); before it exists, or after it is destroyed, null is
     * returned and nothing is cached.
     */
    public View findViewCached(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(id);
        // A view that findViewById cannot find is stored as null, which reads back as a miss, so
        // it is searched for again on the next call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialogInterface == null) {
            Intrinsics.checkParameterIsNotNull(dialogInterface, "dialog");
            throw null;
        }
        Builder builder2 = this.builder;
        if (builder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        // Button dismissals, the back key and touches outside all reach this method, so onDismiss
        // runs whichever way the dialog closes.
        Function1<? super CancelSureDialog, Unit> callback = builder2.onDismiss;
        if (callback != null) {
            callback.invoke(this);
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is null if no view was ever looked up.
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                Resources resources = App.AppHolder.getInstance().getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "App.instance.resources");
                // Width is screen width minus 48 dp on each side; height wraps the content.
                attributes.width = resources.getDisplayMetrics().widthPixels - (ViewUtils.dp2px(48) * 2);
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // For example, on a 1080 px wide screen where 48 dp is 144 px, the width is 1080 -
                // 288 = 792 px; the changed attributes apply only once they are set back on the
                // window.
                window.setAttributes(attributes);
            }
            // The cancel settings are read on each start, so builder changes apply when the dialog
            // next starts.
            Builder builder2 = this.builder;
            if (builder2 != null) {
                dialog.setCancelable(builder2.cancelable);
                Builder builder3 = this.builder;
                if (builder3 != null) {
                    dialog.setCanceledOnTouchOutside(builder3.cancelOnTouchOutside);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("builder");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("builder");
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            Builder builder2 = this.builder;
            if (builder2 != null) {
                // A titleRes of 0 hides the title view instead of setting its text, since 0 is
                // never a valid resource id.
                if (builder2.titleRes == 0) {
                    TextView textView = (TextView) findViewCached(ViewIds.tv_title);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "tv_title");
                    textView.setVisibility(View.GONE);
                } else {
                    ((TextView) findViewCached(ViewIds.tv_title)).setText(builder2.titleRes);
                }
                // Null or empty content hides the content view; the gravity, centred by default,
                // is applied only when the content is shown.
                if (TextUtils.isEmpty(builder2.content)) {
                    TextView textView2 = (TextView) findViewCached(ViewIds.tv_content);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_content");
                    textView2.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(builder2.content)) {
                        TextView textView3 = (TextView) findViewCached(ViewIds.tv_content);
                        Intrinsics.checkExpressionValueIsNotNull(textView3, "tv_content");
                        textView3.setText(builder2.content);
                    }
                    TextView textView4 = (TextView) findViewCached(ViewIds.tv_content);
                    Intrinsics.checkExpressionValueIsNotNull(textView4, "tv_content");
                    textView4.setGravity(builder2.contentGravity);
                }
                // showCancel toggles the cancel button and the divider together, so with it off
                // only the sure button remains.
                TextView textView5 = (TextView) findViewCached(ViewIds.tv_cancel);
                Intrinsics.checkExpressionValueIsNotNull(textView5, "tv_cancel");
                textView5.setVisibility(builder2.showCancel ? View.VISIBLE : View.GONE);
                View findViewCached = findViewCached(ViewIds.divider);
                Intrinsics.checkExpressionValueIsNotNull(findViewCached, "divider");
                findViewCached.setVisibility(builder2.showCancel ? View.VISIBLE : View.GONE);
                TextView textView6 = (TextView) findViewCached(ViewIds.tv_cancel);
                textView6.setText(builder2.cancelTextRes);
                ((TextView) findViewCached(ViewIds.tv_cancel)).setOnClickListener(new CancelSureButtonClickListener(0, this));
                TextView textView7 = (TextView) findViewCached(ViewIds.tv_sure);
                textView7.setText(builder2.sureTextRes);
                ((TextView) findViewCached(ViewIds.tv_sure)).setOnClickListener(new CancelSureButtonClickListener(1, this));
                // onReady runs last, after all views are filled and the listeners wired, so it can
                // adjust any view through findViewCached or getContentText.
                Function1<? super CancelSureDialog, Unit> callback = builder2.onReady;
                if (callback != null) {
                    callback.invoke(this);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("builder");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
    }

    public final Lazy<TextView> getContentText() {
        return this.contentText;
    }

    /**
     * Throws UninitializedPropertyAccessException when no builder has been assigned.
     */
    public final Builder getBuilder() {
        Builder builder2 = this.builder;
        if (builder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("builder");
            throw null;
        }
        return builder2;
    }
}
