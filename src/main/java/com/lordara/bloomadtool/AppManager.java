package com.lordara.bloomadtool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, oldest first; BaseActivity adds each one as it is created and drops it when
 * destroyed.
 */
public final class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes by equality; a screen not in the list is ignored.
        activities.remove(activity);
    }

    /**
     * Closes the newest screen, the one in front.
     */
    public static void finishActivity() {
        if (!activities.isEmpty()) {
            // finish() only asks the screen to close. It stays in the list until its destruction
            // removes it, so a second call made right away hits the same screen.
            activities.get(activities.size() - 1).finish();
        }
    }
}
