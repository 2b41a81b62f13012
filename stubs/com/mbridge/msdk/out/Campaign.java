// Stand-in for the Mintegral (MBridge) ad SDK (not available here): only the members this plug-in calls.
package com.mbridge.msdk.out;

import java.io.File;

// Built from the unit id: icon and image are the file URL of <java.io.tmpdir>/mbridge_<unitId>.png (a
// test writes an image there, or not), the button text is "install <unitId>", and the rating, 1.0 to
// 5.0, is read from the id's hash.
public class Campaign {
    private final String unitId;

    Campaign(String unitId) {
        this.unitId = unitId;
    }

    public String getAppName() {
        return "native " + unitId;
    }

    public String getAppDesc() {
        return "description " + unitId;
    }

    public String getIconUrl() {
        return getImageUrl();
    }

    public String getImageUrl() {
        return new File(System.getProperty("java.io.tmpdir"), "mbridge_" + unitId + ".png").toURI().toString();
    }

    public String getAdCall() {
        return "install " + unitId;
    }

    public double getRating() {
        return 1 + Math.floorMod(unitId.hashCode(), 41) / 10.0;
    }
}
