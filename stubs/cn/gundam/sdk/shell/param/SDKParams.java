/*
 * Stand-in for UC's game SDK (not the real SDK): the named parameters of a call, in the order they were put.
 */
package cn.gundam.sdk.shell.param;

import java.util.LinkedHashMap;

public class SDKParams extends LinkedHashMap<String, Object> {
}
