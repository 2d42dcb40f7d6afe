/*
 * Stand-in for Unity's engine (not the real player): a message to the game is written as one log line,
 * tag "Unity", so that a run shows what the game receives.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String obj, String method, String arg) {
        // Unity calls method on the object named obj with arg; this stub only logs.
        Log.i("Unity", obj + "." + method + ": " + arg);
    }
}
