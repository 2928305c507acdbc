/*
 * Runs a Lua chunk from a string, stream or file path in fresh standard globals per call, passing
 * the map's values as the chunk's positional arguments.
 */
package com.ai.ipu.script.lua;

import com.ai.ipu.script.IScriptEngine;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaScriptEngine implements IScriptEngine {

	@Override
	public Object execute(String script, Map<String, Object> params)
			throws Exception {
		Globals globals = JsePlatform.standardGlobals();
		LuaValue chunk = globals.load(script);
		LuaValue[] luaParams = toLuaParams(params);
		// The result is luaj's Varargs as returned by the chunk, not converted to a Java value.
		return chunk.invoke(luaParams);
	}

	@Override
	public Object execute(InputStream in, Map<String, Object> params)
			throws Exception {
		Globals globals = JsePlatform.standardGlobals();
		String chunkname = in.toString();
		LuaValue chunk = globals.load(new InputStreamReader(in), chunkname);
		LuaValue[] luaParams = toLuaParams(params);
		return chunk.invoke(luaParams);
	}

	@Override
	public Object executeFile(String filePath, Map<String, Object> params)
			throws Exception {
		Globals globals = JsePlatform.standardGlobals();
		LuaValue chunk = globals.loadfile(filePath);
		LuaValue[] luaParams = toLuaParams(params);
		return chunk.invoke(luaParams);
	}
	
	private LuaValue[] toLuaParams(Map<String, Object> params){
		LuaValue[] luaParams = new LuaValue[params.size()];
		int i = 0;
		// Keys are dropped and the script reads the values through ... in the map's iteration
		// order: a LinkedHashMap {x:1, y:2} gives 1, 2, and an empty map gives no arguments.
		for(Object value : params.values()){
			luaParams[i] = CoerceJavaToLua.coerce(value);
			i++;
		}
		return luaParams;
	}

}
