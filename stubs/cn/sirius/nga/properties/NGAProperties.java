/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK): what to load, and who is told.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

public abstract class NGAProperties {
    private final String appId;
    private final String posId;
    private NGAdListener listener;

    protected NGAProperties(Activity activity, String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public NGAdListener getListener() {
        return listener;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    /** The controller of a loaded ad of this kind. */
    public abstract NGAdController newController();
}
