/*
 * Stand-in for UC's game SDK (not the real SDK): a call was made before a successful init.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
