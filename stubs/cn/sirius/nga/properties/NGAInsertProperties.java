/*
 * Stand-in for the NGA ad SDK, an ad service (not the real SDK): an insert ad to load, shown over the
 * activity or in the container when one is given.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties {
    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId);
    }

    @Override
    public NGAdController newController() {
        return new NGAInsertController((NGAInsertListener) getListener());
    }
}
