package app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The app's small view and colour helpers.
 */
public final class ViewUtils {

    /**
     * Hides the soft keyboard from the window that holds the view.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dp2px(int dp) {
        // Adding 0.5 rounds half up for positive values: 10 dp at density 2.625 is 26.25, giving
        // 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The status-bar colour: the colour darkened by alpha/255, so 0 leaves it as it is.
     */
    public static int darkenColor(int color, int alpha) {
        // alpha 51 keeps 0.8 of each channel, so red 200 becomes 160; alpha 255 gives black and
        // keeps the colour's own alpha.
        float keep = 1 - alpha / 255f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep + 0.5f), (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
    }
}
