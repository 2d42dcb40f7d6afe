/*
 * Stand-in for UC's game SDK (not the real SDK): a receiver of SDK events, whose methods marked
 * {@link Subscribe} are called for their event.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
