/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK): a loaded ad; showing it shows nothing and closes it.
 */
package cn.sirius.nga.properties;

public class NGAdController {
    protected final NGAdListener listener;

    public NGAdController(NGAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        listener.onShowAd();
        listener.onCloseAd();
    }
}
