/*
 * Evaluates JavaScript in a brand-new Nashorn engine on every call, exposing each map entry as a
 * variable named by its key through fresh Bindings, and returns the value of the last evaluated
 * statement; nothing survives between calls.
 */
package com.ai.ipu.script.js;

import com.ai.ipu.script.IScriptEngine;
import com.ai.ipu.script.util.IpuScriptConstant;

import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import javax.script.Bindings;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class NashornScriptEngine implements IScriptEngine {

	@Override
	public Object execute(String script, Map<String, Object> params) throws Exception{
		ScriptEngine engine = getScriptEngine();
		Bindings bindings = engine.createBindings();
		// Keys become script variable names, e.g. {"a": 2} lets the script "a * 3" return 6.
		bindings.putAll(params);
		Object result = engine.eval(script, bindings);
		return result;
	}

	@Override
	public Object execute(InputStream in, Map<String, Object> params)
			throws Exception {
		ScriptEngine engine = getScriptEngine();
    	Bindings bindings = engine.createBindings();
    	bindings.putAll(params);
    	// The stream is read but not closed here, so the caller keeps ownership of it.
    	Object result = engine.eval(new InputStreamReader(in), bindings);
    	return result;
	}

	@Override
	public Object executeFile(String filePath, Map<String, Object> params)
			throws Exception {
		ScriptEngine engine = getScriptEngine();
    	Bindings bindings = engine.createBindings();
    	bindings.putAll(params);
    	
    	FileReader reader = null;
    	try {
    		reader = new FileReader(filePath);
    		// FileReader decodes with the platform default charset.
    		Object result = engine.eval(reader, bindings);
    		return result;
    	}finally {
    		if(reader != null) {
    			reader.close();
    		}
    	}
	}
    
    private ScriptEngine getScriptEngine(){
    	return new ScriptEngineManager().getEngineByName(IpuScriptConstant.ScriptType.nashorn.toString());
    }
}
