// Stand-in for the Mintegral (MBridge) ad SDK (not available here): only the members this plug-in calls.
package com.mbridge.msdk.out;

import java.util.List;

public class NativeListener {
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdFramesLoaded(List<Frame> frames);

        void onLoggingImpression(int adSourceType);

        void onAdClick(Campaign campaign);
    }

    public static class Template {
        public Template(int id, int adNum) {
        }
    }
}
