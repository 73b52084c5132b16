// Stand-in for the StartApp SDK's CrashReport: with no report server, sending logs the throwable.
package com.startapp.sdk.adsbase.f;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private final Throwable throwable;

    public CrashReport(Throwable throwable) {
        this.throwable = throwable;
    }

    public void send(Context context) {
        Log.e("StartApp", "crash report", throwable);
    }
}
