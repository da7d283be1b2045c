/*
 * Checks two things BaseActivity does for its subclasses. A touch outside the focused text field
 * hides the soft keyboard, while one inside leaves it showing. A class carrying @BindEventBus is
 * registered with the default EventBus after create and unregistered after destroy, while
 * WebActivity, which lacks the annotation, is never registered. BusScreen is an empty subclass
 * whose only difference is the annotation.
 */
package app.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.main.annotation.event.BindEventBus;
import app.ui.ViewIds;

import com.lordara.bloomadtool.MainActivity;
import com.lordara.bloomadtool.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @BindEventBus
    public static class BusScreen extends BaseActivity {
    }

    /**
     * Only an ACTION_DOWN at window coordinates is sent, through dispatchTouchEvent, which is the
     * path BaseActivity sees; no UP follows.
     */
    private static void touch(BaseActivity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void aTouchOutsideTheFocusedFieldHidesTheKeyboardAndOneInsideKeepsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText field = main.findViewById(ViewIds.et_search);
        field.requestFocus();
        // Robolectric answers getCurrentFocus() from what the test sets
        shadowOf(main).setCurrentFocus(field);
        InputMethodManager keyboard = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so the assertions below can tell whether a touch hid it.
        keyboard.showSoftInput(field, 0);
        int[] at = new int[2];
        field.getLocationInWindow(at);

        // The centre of the field is inside it, so the keyboard has to stay visible.
        touch(main, at[0] + field.getWidth() / 2f, at[1] + field.getHeight() / 2f);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // A point 40 pixels below the field's bottom edge is outside it, so the keyboard has to be
        // hidden.
        touch(main, at[0] + field.getWidth() / 2f, at[1] + field.getHeight() + 40);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void aScreenMarkedBindEventBusIsRegisteredWhileItLives() {
        ActivityController<BusScreen> controller = Robolectric.buildActivity(BusScreen.class).create();
        // Registration is already in place after create alone, before start or resume.
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        controller.destroy();
        // The same instance is gone from the bus once destroy has run.
        assertFalse(EventBus.getDefault().isRegistered(controller.get()));

        WebActivity unmarked = Robolectric.buildActivity(WebActivity.class).create().get();
        assertFalse(EventBus.getDefault().isRegistered(unmarked));
    }
}
