package com.dalnovik.utils;

import android.app.Activity;
import android.os.Process;

public class AppUtil {
    /**
     * Finishes the activity and ends the app's own process.
     */
    public static void exitGameProcess(Activity activity) {
        activity.finish();
        // Ending the process means nothing of the app outlives the finished activity.
        Process.killProcess(Process.myPid());
    }
}
