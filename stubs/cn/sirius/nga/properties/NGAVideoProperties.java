/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK): a reward video to load.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {
    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }

    @Override
    public NGAdController newController() {
        return new NGAVideoController((NGAVideoListener) getListener());
    }
}
