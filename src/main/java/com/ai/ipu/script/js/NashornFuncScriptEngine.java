/*
 * Keeps one Nashorn engine per instance and evaluates the script in it once at construction, so
 * its top-level functions stay defined; every executeFunc then calls one of them by name through
 * Invocable. Because each instance owns its engine, functions of different instances do not see
 * each other.
 */
package com.ai.ipu.script.js;

import com.ai.ipu.script.IScriptFuncEngine;
import com.ai.ipu.script.util.IpuScriptConstant;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class NashornFuncScriptEngine implements IScriptFuncEngine {
    
    private ScriptEngine engine;


    public NashornFuncScriptEngine(String script) throws Exception {
        this.engine = getScriptEngine();
        this.engine.eval(script);
    }
    public NashornFuncScriptEngine(File file) throws Exception {
    	Reader reader = null;
        try {
            reader = new FileReader(file);
            this.engine = getScriptEngine();
            this.engine.eval(reader);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
    public NashornFuncScriptEngine(InputStream in) throws Exception {
    	Reader reader = null;
        try {
            reader = new InputStreamReader(in);
            this.engine = getScriptEngine();
            this.engine.eval(reader);
        } finally {
            if (reader != null) {
                // Closing the InputStreamReader also closes the caller's stream.
                reader.close();
            }
        }
    }
    @Override
    public Object executeFunc(String funcName, Object... params) throws Exception {
        Invocable inv = (Invocable) engine;
        // Arguments are passed positionally and the JavaScript function's return value is handed
        // back unchanged.
        return inv.invokeFunction(funcName, params);
    }
    
	private ScriptEngine getScriptEngine(){
    	// A new ScriptEngineManager per call, so this engine shares no state with other instances.
    	return new ScriptEngineManager().getEngineByName(IpuScriptConstant.ScriptType.nashorn.toString());
    }
}
