/*
 * Holds a mutable process-wide cache switch that starts off.
 */
package com.ai.ipu.script.util;

public class GlobalConfig {

    /**
     * 是否使用缓存
     */
    public static boolean isUseCache = false;
}
