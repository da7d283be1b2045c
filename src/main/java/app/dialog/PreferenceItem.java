package app.dialog;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a key with its default; the shared preferences are opened lazily on first getPrefs call,
 * not at construction.
 */
public final class PreferenceItem {
    public final String key;
    public final Object defaultValue;
    public final Lazy prefs$delegate;

    public PreferenceItem(String str, Object obj) {
        if (str != null) {
            this.key = str;
            this.defaultValue = obj;
            // One shared provider, so every item reads the same preferences file.
            this.prefs$delegate = g.a.o.a.a(PreferencesProvider.INSTANCE);
            return;
        }
        Intrinsics.a("key");
        throw null;
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs$delegate.getValue();
    }
}
