/*
 * Adds nothing to AdEventListener; it only types the native adapters' listener.
 */
package com.zj.zjsdkplug.base.listener;

public interface NativeAdParams extends AdEventListener {
}
