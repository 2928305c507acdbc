/*
 * Loads a Lua chunk once into its own standard globals and runs it so the functions it defines
 * become globals, then calls such a global by name.
 */
package com.ai.ipu.script.lua;

import com.ai.ipu.script.IScriptFuncEngine;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaFuncScriptEngine implements IScriptFuncEngine{

	private Globals globals = JsePlatform.standardGlobals();
	
	public LuaFuncScriptEngine(String filePath) {
		globals.loadfile(filePath).invoke();
	}
	
	public LuaFuncScriptEngine(InputStream in) {
		String chunkname = in.toString();
		globals.load(new InputStreamReader(in), chunkname).invoke();
	}
	
	@Override
	public Object executeFunc(String funcName, Object... params)
			throws Exception {
		LuaValue func = globals.get(funcName);
		if (func.isnil()) {
			// An undefined function name yields null instead of an error.
			return null;
		}
		LuaValue[] luaParams = new LuaValue[params.length];
		int len = params.length;
		for(int i = 0 ; i < len ; i++){
			luaParams[i] = CoerceJavaToLua.coerce(params[i]);
		}
		Varargs luaResult = func.invoke(luaParams);
		// Only the first return value is kept, still as a LuaValue: for return a+b, a-b called
		// with 1 and 2 this is 3.
		return luaResult.arg1();
	}

}
