// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not available here): only the members this plug-in calls.
// Same members as KsContentPage (setPageListener, setVideoListener, getFragment).
package com.kwad.sdk.api;

public class KsFeedPage extends KsContentPage {
}
