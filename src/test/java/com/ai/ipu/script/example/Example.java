/*
 * Parses two integers from the command line and prints one result from each engine kind: a
 * JavaScript expression, a JavaScript function, a Lua chunk, a Lua function loaded from a
 * classpath resource, and a JavaScript rule. The rule runs only after a RuleEntityHandler is
 * registered, because the rule engine asks that handler for the RuleEntity by name.
 */
package com.ai.ipu.script.example;

import com.ai.ipu.data.JMap;
import com.ai.ipu.script.ScriptEngineFactory;
import com.ai.ipu.script.handler.HandlerManager;
import com.ai.ipu.script.handler.RuleEntityHandler;
import com.ai.ipu.script.rule.config.RuleEntityConfig;
import com.ai.ipu.script.rule.entity.RuleEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs each engine once on the two numbers given as arguments.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Needs two integer arguments; a missing one throws ArrayIndexOutOfBoundsException and a
		// non-number throws NumberFormatException.
		Integer a = Integer.valueOf(args[0]);
		Integer b = Integer.valueOf(args[1]);
		// The Lua chunk takes its values by position, so inserting a before b makes x = a and y =
		// b.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("a", a);
		params.put("b", b);

		System.out.println("js script a + b: " + ScriptEngineFactory.createJsScriptEngine().execute("a + b", params));
		System.out.println("js function mul(a, b): " + ScriptEngineFactory
				.createJsFuncScriptEngine("function mul(x, y) { return x * y; }").executeFunc("mul", a, b));
		System.out.println("lua script a - b: " + ScriptEngineFactory.createLuaScriptEngine()
				.execute("local x, y = ...; return x - y", params));
		System.out.println("lua function max(a, b): " + ScriptEngineFactory
				.createLuaFuncScriptEngine(Example.class.getResourceAsStream("/example/max.lua")).executeFunc("max", a, b));

		// The handler reads the rule named "bigger" from example/bigger.xml
		HandlerManager.registerRuleEntityHandler(new RuleEntityHandler() {
			@Override
			public RuleEntity createRuleEntity(String name, JMap map) throws Exception {
				return new RuleEntityConfig(Example.class.getResourceAsStream("/example/" + name + ".xml")).get();
			}
		});
		// The keys A and B match the #{A} and #{B} placeholders named in the printed label.
		JMap map = new JMap();
		map.put("A", a);
		map.put("B", b);
		System.out.println("rule bigger(#{A}, #{B}): " + ScriptEngineFactory.createJsScriptRuleEngine().executeRule("bigger", map));
	}
}
