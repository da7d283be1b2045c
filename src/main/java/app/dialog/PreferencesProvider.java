/*
 * Opens the application's private preferences file named sp; the single INSTANCE is handed to the
 * lazy of each PreferenceItem, so every item reads the same file.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordara.bloomadtool.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final PreferencesProvider INSTANCE = new PreferencesProvider();

    public PreferencesProvider() {
        super(0);
    }

    @Override
    public final SharedPreferences invoke() {
        return App.AppHolder.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }
}
