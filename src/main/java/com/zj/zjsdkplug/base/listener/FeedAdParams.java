/*
 * Adds nothing to AdEventListener; it only types the native feed adapters' listener.
 */
package com.zj.zjsdkplug.base.listener;

public interface FeedAdParams extends AdEventListener {
}
