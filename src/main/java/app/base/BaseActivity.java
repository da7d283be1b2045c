/*
 * Base class for the app's activities. Each instance is added to AppManager when created and
 * removed when destroyed. Subclasses marked with BindEventBus are also registered with the default
 * EventBus on create and unregistered on destroy. Touch dispatch hides the soft keyboard when a
 * press lands outside the focused EditText.
 */
package app.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.main.annotation.event.BindEventBus;

import androidx.appcompat.app.AppCompatActivity;

import com.lordara.bloomadtool.AppManager;
import com.lordara.bloomadtool.bean.Event;

import app.ui.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    // 按下位置在当前获得焦点的 EditText 之外时收起软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null && getCurrentFocus() != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                int[] viewLocation = new int[2];
                focused.getLocationInWindow(viewLocation);
                int left = viewLocation[0];
                int top = viewLocation[1];
                int right = left + focused.getWidth();
                int bottom = top + focused.getHeight();
                // The hit box includes its edges. For example, an EditText at (100, 200) sized
                // 300x50 spans x 100..400 and y 200..250, so a press at (50, 220) hides the
                // keyboard while one at (400, 250) does not.
                if (left > event.getX() || event.getX() > right || top > event.getY() || bottom < event.getY()) {
                    ViewUtils.hideKeyboard(focused);
                }
            }
        }
        // The event is always passed on, so the press still reaches views after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(Event event) {
        if (event == null) {
            Intrinsics.checkParameterIsNotNull(event, "event");
            throw null;
        }
    }

    // 带有 BindEventBus 注解的页面才注册 / 注销 EventBus
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
        // This uses the same check as onCreate, so only registered instances are unregistered.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
