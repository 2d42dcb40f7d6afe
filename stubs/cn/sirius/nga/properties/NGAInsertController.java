/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK): a loaded insert ad.
 */
package cn.sirius.nga.properties;

public class NGAInsertController extends NGAdController {
    public NGAInsertController(NGAInsertListener listener) {
        super(listener);
    }
}
