/*
 * Runs the engines from ScriptEngineFactory on the same script given as text, as a stream and as a
 * file, and expects the same result each time. The JavaScript engine sees the parameter map as
 * global variables, while the Lua engine gets the map's values by position as varargs. Function
 * engines load a script once and then call a named function in it with the given arguments.
 */
package com.ai.ipu.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.script.ScriptException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * JavaScript and Lua scripts and functions, from text, streams and files.
 */
public class ScriptEngineTest {

	/**
	 * Files made through this folder are removed after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file(String content) throws Exception {
		File file = folder.newFile();
		// Writes the text as UTF-8, so the file-based engines read the same characters as the
		// string and stream variants.
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private InputStream stream(String content) {
		return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * A LinkedHashMap keeps a before b, which the Lua test needs because values arrive by
	 * position: x = 7, y = 2.
	 */
	private Map<String, Object> params() {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("a", 7);
		params.put("b", 2);
		return params;
	}

	@Test
	public void jsScriptSeesParamsAsGlobals() throws Exception {
		IScriptEngine engine = ScriptEngineFactory.createJsScriptEngine();
		String script = "var c = a * b; c - 1";
		// 7 * 2 = 14, minus 1 gives 13; casting to Number keeps the check independent of the exact
		// numeric class returned.
		assertEquals(13, ((Number) engine.execute(script, params())).intValue());
		assertEquals(13, ((Number) engine.execute(stream(script), params())).intValue());
		assertEquals(13, ((Number) engine.executeFile(file(script).getPath(), params())).intValue());
	}

	@Test
	public void jsFunctionFromTextFileAndStream() throws Exception {
		String script = "function join(x, y) { return x + '-' + y; }";
		assertEquals("a-b", ScriptEngineFactory.createJsFuncScriptEngine(script).executeFunc("join", "a", "b"));
		// JavaScript string concatenation turns 1 into "1", giving "a-1".
		assertEquals("a-1", ScriptEngineFactory.createJsFuncScriptEngine(file(script)).executeFunc("join", "a", 1));
		assertEquals("x-y", ScriptEngineFactory.createJsFuncScriptEngine(stream(script)).executeFunc("join", "x", "y"));
	}

	@Test(expected = ScriptException.class)
	public void jsFunctionScriptWithSyntaxErrorFailsOnLoad() throws Exception {
		// The syntax error surfaces while the engine is created, before any function is called.
		ScriptEngineFactory.createJsFuncScriptEngine("function (");
	}

	@Test
	public void luaScriptGetsValuesAsVarargs() throws Exception {
		IScriptEngine engine = ScriptEngineFactory.createLuaScriptEngine();
		String script = "local x, y = ...; return x - y, x * y";
		for (Object result : new Object[] { engine.execute(script, params()),
				engine.execute(stream(script), params()), engine.executeFile(file(script).getPath(), params()) }) {
			Varargs varargs = (Varargs) result;
			// Both return values come back: 7 - 2 = 5 and 7 * 2 = 14.
			assertEquals(2, varargs.narg());
			assertEquals(5, varargs.arg(1).toint());
			assertEquals(14, varargs.arg(2).toint());
		}
	}

	@Test
	public void luaFunctionFromFileAndStream() throws Exception {
		String script = "function pair(x, y) return x .. y, 'second' end";
		IScriptFuncEngine fromFile = ScriptEngineFactory.createLuaFuncScriptEngine(file(script).getPath());
		// Only the first return value, "ab", is compared; 'second' is not part of the result.
		assertEquals(LuaValue.valueOf("ab"), fromFile.executeFunc("pair", "a", "b"));
		assertEquals(LuaValue.valueOf("12"), ScriptEngineFactory.createLuaFuncScriptEngine(stream(script)).executeFunc("pair", 1, 2));
		// Calling a function the script does not define yields null rather than an exception.
		assertNull(fromFile.executeFunc("missing", 1));
	}
}
