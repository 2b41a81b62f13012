/*
 * Adds nothing to AdEventListener; it only types the draw adapters' listener.
 */
package com.zj.zjsdkplug.base.listener;

public interface DrawAdParams extends AdEventListener {
}
