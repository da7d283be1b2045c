/*
 * Gives subclasses of Application.ActivityLifecycleCallbacks default bodies for five callbacks,
 * each of which only rejects a null argument through Kotlin's Intrinsics check; that check throws
 * before the following throw null is reached. onActivityCreated and onActivityDestroyed have no
 * body here, so each concrete subclass must supply those two and may override the rest.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
    public void onActivityPaused(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
    }

    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
    }

    /**
     * The arguments are checked in order, so a null activity is reported even when the bundle is
     * also null.
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        } else if (bundle == null) {
            Intrinsics.checkParameterIsNotNull(bundle, "outState");
            throw null;
        }
    }

    public void onActivityStarted(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
    }

    public void onActivityStopped(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
    }
}
