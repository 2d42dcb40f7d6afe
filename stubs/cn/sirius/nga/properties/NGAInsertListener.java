/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK): the listener of an insert ad.
 */
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
