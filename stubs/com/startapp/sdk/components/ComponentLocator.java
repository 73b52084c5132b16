// Stand-in for the StartApp SDK's ComponentLocator: hands out the SDK's background executor.
package com.startapp.sdk.components;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ComponentLocator {
    private static final ComponentLocator instance = new ComponentLocator();

    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "startapp-executor");
        thread.setDaemon(true);
        return thread;
    });

    public static ComponentLocator from(Context context) {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
