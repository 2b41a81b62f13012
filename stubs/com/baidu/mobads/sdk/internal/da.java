// Stand-in for the Baidu Mobads SDK (not available here): only the members this plug-in calls.
package com.baidu.mobads.sdk.internal;

// An obfuscated SDK class: FullScreenVideoAd holds one in its private field mAdProd.
public class da {
    public void a(int i) {
    }
}
