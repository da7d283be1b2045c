/*
 * Keeps the process-wide Application and a Handler in static fields, both set in onCreate. The
 * AppHolder getters throw UninitializedPropertyAccessException rather than return null if they are
 * read before onCreate has run.
 */
package com.lordara.bloomadtool;

import android.app.Application;
import android.os.Handler;

import app.ui.StatusBarCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {
    public static Application instance;
    public static Handler handler;

    public static final class AppHolder {
        public static final Application getInstance() {
            Application app = App.instance;
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }

            return app;
        }

        public static final Handler getHandler() {
            Handler appHandler = App.handler;
            if (appHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
            }

            return appHandler;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The no-argument Handler binds to the looper of the calling thread, so work posted to it
        // later, such as the splash delay, runs on the main thread.
        handler = new Handler();
        this.registerActivityLifecycleCallbacks(new StatusBarCallbacks(this));
    }
}
