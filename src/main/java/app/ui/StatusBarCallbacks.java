package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.cbmapp.hc.sm.R;
import com.lordara.bloomadtool.App;

import app.dialog.ActivityCallbacksAdapter;

import androidx.core.content.ContextCompat;
import app.ui.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 状态栏 Activity 生命周期回调
 */
public final class StatusBarCallbacks extends ActivityCallbacksAdapter {

    public final App app;

    public StatusBarCallbacks(App app) {
        this.app = app;
    }

    /**
     * Applies the primary color to the status bar of every created activity.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
        int statusBarColor = ContextCompat.getColor(app, R.color.primary);
        Window window = activity.getWindow();
        // Clearing the translucent flag and drawing system bar backgrounds are both needed before
        // setStatusBarColor takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ViewUtils.darkenColor(statusBarColor, 0));
    }

    /**
     * Removes the work that the destroyed activity posted on the shared handler with itself as
     * token; work of activities that are still alive stays.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
        // 移除该 Activity 在全局 Handler 中的回调和消息
        App.AppHolder.getHandler().removeCallbacksAndMessages(activity);
    }
}
