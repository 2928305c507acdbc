/*
 * Hands out script engines through static methods, each call constructing a new instance: Nashorn
 * for JavaScript and luaj for Lua. Plain engines evaluate a whole script per call with parameters.
 * Function engines load a script once at creation, then call the functions it defines by name.
 * openCache and closeCache flip the shared GlobalConfig.isUseCache flag, which the rule engine
 * reads on every executeRule call to decide whether built rules are reused by name.
 */
package com.ai.ipu.script;

import com.ai.ipu.script.js.NashornFuncScriptEngine;
import com.ai.ipu.script.js.NashornScriptEngine;
import com.ai.ipu.script.lua.LuaFuncScriptEngine;
import com.ai.ipu.script.lua.LuaScriptEngine;
import com.ai.ipu.script.rule.JsScriptRuleEngine;
import com.ai.ipu.script.util.GlobalConfig;

import java.io.File;
import java.io.InputStream;

public class ScriptEngineFactory {

    /**
     * 创建javascript脚本引擎
     * @return
     */
    public static IScriptEngine createJsScriptEngine() {
        return new NashornScriptEngine();
    }

    /**
     * 创建javascript脚本执行对象,该对象可以执行已经定义好的javascript脚本
     *
     * @param script javascript
     * @return
     * @throws Exception
     */
    public static IScriptFuncEngine createJsFuncScriptEngine(String script) throws Exception {
        // The script is evaluated here, so syntax errors and top-level side effects happen at
        // creation, before any executeFunc.
        return new NashornFuncScriptEngine(script);
    }

    /**
     * 创建javascript脚本执行对象,该对象可以执行已经定义好的javascript脚本
     *
     * @param file javascript脚本文件
     * @return
     * @throws Exception
     */
    public static IScriptFuncEngine createJsFuncScriptEngine(File file) throws Exception {
        return new NashornFuncScriptEngine(file);
    }

    /**
     * 创建javascript脚本执行对象,该对象可以执行已经定义好的javascript脚本
     *
     * @param in javascript文件输入流
     * @return
     * @throws Exception
     */
    public static IScriptFuncEngine createJsFuncScriptEngine(InputStream in) throws Exception {
        return new NashornFuncScriptEngine(in);
    }

    /**
     * 创建lua脚本引擎
     * @return
     */
    public static IScriptEngine createLuaScriptEngine() {
        return new LuaScriptEngine();
    }

    /**
     * 创建lua脚本执行对象,该对象可以执行已经定义好的lua脚本
     * @param filePath lua脚本文件路径
     * @return
     */
    public static IScriptFuncEngine createLuaFuncScriptEngine(String filePath) {
        // The Lua chunk runs immediately; luaj reports failures as unchecked LuaError, so no
        // throws clause is declared.
        return new LuaFuncScriptEngine(filePath);
    }

    /**
     * 创建lua脚本执行对象,该对象可以执行已经定义好的lua脚本
     *
     * @param in lua脚本输入流
     * @return
     */
    public static IScriptFuncEngine createLuaFuncScriptEngine(InputStream in) {
        return new LuaFuncScriptEngine(in);
    }

    /**
     * 创建规则脚本引擎
     */
    public static IScriptRuleEngine createJsScriptRuleEngine() {
        return new JsScriptRuleEngine();
    }

    /**
     * 打开缓存
     */
    public static void openCache() {
        GlobalConfig.isUseCache = true;
    }

    /**
     * 关闭缓存
     */
    public static void closeCache() {
        // Only stops reads and writes of the rule cache; entries already built stay and are served
        // again after openCache.
        GlobalConfig.isUseCache = false;
    }
}
