/*
 * Groups shared constants: the ScriptType enum of script engine names.
 */
package com.ai.ipu.script.util;

public class IpuScriptConstant {

    public enum ScriptType {
        nashorn,
        rhino,
        js,
        javascript
    }
}
