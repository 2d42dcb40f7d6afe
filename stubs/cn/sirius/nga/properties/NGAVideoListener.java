/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK): a reward video also tells when it was watched to the end.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
    void onCompletedAd();
}
