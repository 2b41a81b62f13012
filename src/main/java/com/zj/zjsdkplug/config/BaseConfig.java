/*
 * Serializable base for every config here; each starts enabled and not clickable.
 */
package com.zj.zjsdkplug.config;

import java.io.Serializable;

public class BaseConfig implements Serializable {
    public boolean enabled = true;
    public boolean clickable;//默认不响应点击事件
}
