/*
 * Builds package and activity records and registers them with the shadow package manager of
 * Robolectric's test application, so code under test that queries installed packages finds them.
 * install gives every package version 2.5 (code 25), target SDK 33, a signature made from its
 * name, and a temporary zip of its assets as its source path. addLauncher then adds a launcher
 * activity, matched by a MAIN/LAUNCHER intent filter, running in a chosen process. Both reach the
 * application through RuntimeEnvironment, so they run inside a Robolectric test.
 */
package com.lordara.bloomadtool;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Installs apps into Robolectric's package manager, as the device would have them. */
final class TestApps {

    /**
     * assets alternates path and content, so install("a.b", "A", "x.json", "{}") writes one entry
     * assets/x.json holding {}; an odd count leaves the last path without content and throws
     * ArrayIndexOutOfBoundsException at assets[i + 1].
     */
    static PackageInfo install(String packageName, String label, String... assets) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.5";
        info.versionCode = 25;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.targetSdkVersion = 33;
        // The package's assets, as path / content pairs, in an apk of its own
        File apk = File.createTempFile(packageName, ".apk");
        // try-with-resources closes the zip, writing its central directory, before the path is
        // stored, so the file is a complete archive once install returns.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (int i = 0; i < assets.length; i += 2) {
                zip.putNextEntry(new ZipEntry("assets/" + assets[i]));
                zip.write(assets[i + 1].getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        // Both source paths point at the same temp file, so code reading either one finds the
        // assets.
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        // The signature bytes depend only on the package name, so two installs of one name get
        // equal signatures and different names get different ones.
        info.signatures = new Signature[] {new Signature(("certificate of " + packageName).getBytes("UTF-8"))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /** Gives the package a launcher activity running in the given process. */
    static void addLauncher(String packageName, String className, String processName) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = className;
        activity.processName = processName;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        // The filter is registered for the component apart from the activity itself, so
        // launcher-intent queries resolve to this activity with the given process name.
        IntentFilter launcher = new IntentFilter("android.intent.action.MAIN");
        launcher.addCategory("android.intent.category.LAUNCHER");
        ComponentName component = new ComponentName(packageName, className);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, launcher);
    }
}
