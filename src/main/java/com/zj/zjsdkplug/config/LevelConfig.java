/*
 * Holds a level that the constructor clamps to 1..5, so 9 becomes 5 and 0 becomes 1.
 */
package com.zj.zjsdkplug.config;

public class LevelConfig extends BaseConfig {
    public int level;

    public LevelConfig(int level) {
        this.level = Math.min(5, Math.max(1, level));
    }
}
