/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK): a welcome ad to load into its container,
 * which shows itself once ready.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAProperties {
    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId);
    }

    @Override
    public NGAdController newController() {
        return new NGAdController(getListener());
    }
}
