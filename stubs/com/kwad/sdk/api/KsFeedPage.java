// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// The feed (swipe) page: the same fragment, item and listeners as KsContentPage.
package com.kwad.sdk.api;

public class KsFeedPage extends KsContentPage {
    KsFeedPage(long posId) {
        super(posId);
    }
}
