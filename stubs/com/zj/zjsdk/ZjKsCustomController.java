// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk;

import com.kwad.sdk.api.KsCustomController;

public class ZjKsCustomController {
    private static final ZjKsCustomController INSTANCE = new ZjKsCustomController();
    private KsCustomController controller;

    public static ZjKsCustomController getInstance() {
        return INSTANCE;
    }

    // Set by the app (or a test) to hand its KS privacy controller to the plug-in.
    public void setKsCustomController(KsCustomController controller) {
        this.controller = controller;
    }

    public boolean isSupport() {
        return controller != null;
    }

    public KsCustomController getKsCustomController() {
        return controller;
    }
}
