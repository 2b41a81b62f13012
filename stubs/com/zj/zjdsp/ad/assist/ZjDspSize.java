// Stand-in for the ZJ DSP ad SDK (not available here): only the members this plug-in calls.
package com.zj.zjdsp.ad.assist;

public class ZjDspSize {
    public ZjDspSize(int width, int height) {
    }
}
