package com.zj.zjsdkplug.core.ad;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad position of the app and the platform requests tried for it, in order.
 */
public class AdPosition {
    public String posId;
    public String type;
    public List<AdRequest> requests = new ArrayList<>();
}
