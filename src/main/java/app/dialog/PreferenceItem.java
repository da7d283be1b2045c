/*
 * Binds one key in the shared preferences file to a Kotlin delegated property and picks the typed
 * getter or putter from the runtime type of the default value. The preferences object is fetched
 * once per item, through the lazy PreferencesProvider call, on the first read or write. getValue
 * and setValue use the same type dispatch, so the default decides the storage type for both.
 */
package app.dialog;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PreferenceItem<T> {
    public final String key;
    public final Object defaultValue;
    public final Lazy prefs$delegate;

    public PreferenceItem(String str, Object obj) {
        if (str != null) {
            this.key = str;
            this.defaultValue = obj;
            this.prefs$delegate = LazyKt.lazy(PreferencesProvider.INSTANCE);
            return;
        }
        Intrinsics.checkParameterIsNotNull(str, "key");
        throw null;
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs$delegate.getValue();
    }

    /**
     * Reads the preference by the type of its default, for Kotlin's {@code by}.
     */
    @SuppressWarnings("unchecked")
    public final T getValue(Object thisRef, KProperty<?> property) {
        SharedPreferences prefs = getPrefs();
        Object value = this.defaultValue;
        // For example, a default of 0L is read with getLong(key, 0L); a default of another type,
        // or a null default, is returned as is without reading the file.
        if (value instanceof Long) {
            value = prefs.getLong(this.key, (Long) value);
        } else if (value instanceof Integer) {
            value = prefs.getInt(this.key, (Integer) value);
        } else if (value instanceof Boolean) {
            value = prefs.getBoolean(this.key, (Boolean) value);
        } else if (value instanceof Float) {
            value = prefs.getFloat(this.key, (Float) value);
        } else if (value instanceof String) {
            value = prefs.getString(this.key, (String) value);
        }
        return (T) value;
    }

    /**
     * Writes the value by the type of its default.
     */
    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        Object type = this.defaultValue;
        // The value is cast to the default's type, so a value of another type throws
        // ClassCastException; with an unsupported default nothing is put, but apply still runs.
        if (type instanceof Long) {
            editor.putLong(this.key, (Long) value);
        } else if (type instanceof Integer) {
            editor.putInt(this.key, (Integer) value);
        } else if (type instanceof Boolean) {
            editor.putBoolean(this.key, (Boolean) value);
        } else if (type instanceof Float) {
            editor.putFloat(this.key, (Float) value);
        } else if (type instanceof String) {
            editor.putString(this.key, (String) value);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getValue sees the new value.
        editor.apply();
    }
}
