/*
 * Checks that each button of CancelSureDialog dismisses the dialog before running its callback.
 * click builds a dialog through the Builder, with both callbacks recording which one ran and
 * whether the dialog still showed, shows it, lets the main looper run, and taps the given button.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.ViewIds;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CancelSureDialogTest {

    /** Clicks the button and tells whether the dialog still showed when its callback ran. */
    private static List<String> click(FragmentActivity host, int button) {
        List<String> seen = new ArrayList<>();
        CancelSureDialog.Builder builder = new CancelSureDialog.Builder(host);
        // The callbacks are Kotlin function types, so from Java each one has to return
        // Unit.INSTANCE.
        builder.onCancelClick = dialog -> {
            seen.add("cancel, showing " + dialog.getDialog().isShowing());
            return Unit.INSTANCE;
        };
        builder.onSureClick = dialog -> {
            seen.add("sure, showing " + dialog.getDialog().isShowing());
            return Unit.INSTANCE;
        };
        CancelSureDialog dialog = (CancelSureDialog) builder.show();
        // The dialog's view is only there once the main looper has run the pending show.
        ShadowLooper.idleMainLooper();
        ((TextView) dialog.getView().findViewById(button)).performClick();
        return seen;
    }

    @Test
    public void eachButtonDismissesTheDialogThenRunsItsCallback() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Exactly one entry means only the tapped button's callback ran, and showing false means
        // the dismissal came first. Each call builds a new dialog on the same host.
        assertEquals(List.of("cancel, showing false"), click(host, ViewIds.tv_cancel));
        assertEquals(List.of("sure, showing false"), click(host, ViewIds.tv_sure));
    }
}
