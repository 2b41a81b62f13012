// Stand-in for an obfuscated class of the Kuaishou ad SDK (not available here): only the member this plug-in calls.
package com.kwad.sdk.glide;

import android.content.Context;

public class c {
    public static void b(Context context) {
    }
}
