/*
 * Stand-in for UC's game SDK (not the real SDK): the game's screen orientation.
 */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE
}
