/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK). It answers at once, on the calling thread, and shows
 * nothing: a load is requested, then ready with a controller of its kind, or fails while a test's own call
 * has set it to have no ads. A welcome ad shows itself once ready.
 */
package cn.sirius.nga;

import android.util.Log;

import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;
import cn.sirius.nga.properties.NGAdListener;

public class NGASDK {
    private boolean noAds;

    /** A test's own call: whether every load fails. */
    public void setNoAds(boolean noAds) {
        this.noAds = noAds;
    }

    public void loadAd(NGAProperties properties) {
        Log.i("NGASDK", "loadAd: appId=" + properties.getAppId() + ", posId=" + properties.getPosId());
        NGAdListener listener = properties.getListener();
        listener.onRequestAd();
        if (noAds) {
            listener.onErrorAd(404, "no ad for " + properties.getPosId());
            return;
        }
        NGAdController controller = properties.newController();
        listener.onReadyAd(controller);
        if (properties instanceof NGAWelcomeProperties) {
            controller.showAd();
        }
    }
}
