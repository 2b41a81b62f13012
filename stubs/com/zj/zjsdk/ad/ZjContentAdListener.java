// Stand-in for the ZJ host SDK (not available here): only the members this plug-in calls.
package com.zj.zjsdk.ad;

// The plug-in only passes this listener on; it calls none of its methods.
public interface ZjContentAdListener {
}
