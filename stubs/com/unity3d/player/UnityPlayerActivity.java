/*
 * Stand-in for Unity's activity (not the real one): a plain Activity; in the game, Unity's own draws the game.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
