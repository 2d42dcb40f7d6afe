/*
 * Stand-in for UC's game SDK (not the real SDK): a call was made without an activity.
 */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
