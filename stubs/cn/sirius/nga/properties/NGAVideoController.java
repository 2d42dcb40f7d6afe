/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK): a loaded reward video, watched to the end when shown.
 */
package cn.sirius.nga.properties;

public class NGAVideoController extends NGAdController {
    public NGAVideoController(NGAVideoListener listener) {
        super(listener);
    }

    @Override
    public void showAd() {
        listener.onShowAd();
        ((NGAVideoListener) listener).onCompletedAd();
        listener.onCloseAd();
    }
}
