/*
 * Adds nothing to AdEventListener; it only types the feed adapters' listener.
 */
package com.zj.zjsdkplug.base.listener;

public interface FeedAdListener extends AdEventListener {
}
