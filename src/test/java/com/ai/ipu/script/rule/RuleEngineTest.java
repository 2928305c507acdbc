/*
 * Runs JavaScript rules end to end. Before each test, a handler is registered that counts requests
 * per rule name and reads the rule from /rules/<name>.xml; the data map holds A = 1 and B = 2. The
 * handler lives in static HandlerManager state, so it is registered again for every test, and the
 * rule cache is closed after each test so nothing cached carries into the next one. The remaining
 * tests check what RuleEntityConfig parses, how it fails on broken XML, and the error raised when
 * no handler is registered.
 */
package com.ai.ipu.script.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ai.ipu.data.JMap;
import com.ai.ipu.script.IScriptRuleEngine;
import com.ai.ipu.script.ScriptEngineFactory;
import com.ai.ipu.script.handler.HandlerManager;
import com.ai.ipu.script.handler.RuleEntityHandler;
import com.ai.ipu.script.rule.config.RuleEntityConfig;
import com.ai.ipu.script.rule.entity.DataParam;
import com.ai.ipu.script.rule.entity.ObjectParam;
import com.ai.ipu.script.rule.entity.RuleEntity;

/**
 * Rules read from XML by a registered handler, the rule cache, RuleEntityConfig and a missing
 * handler.
 */
public class RuleEngineTest {

	/** How often the handler was asked for each rule name */
	private Map<String, Integer> asked = new HashMap<String, Integer>();

	/**
	 * JUnit builds a new test instance for each test method, so every test gets a fresh engine,
	 * map and counter.
	 */
	private IScriptRuleEngine engine = ScriptEngineFactory.createJsScriptRuleEngine();

	private JMap map = new JMap();

	@Before
	public void registerHandler() {
		HandlerManager.registerRuleEntityHandler(new RuleEntityHandler() {
			@Override
			public RuleEntity createRuleEntity(String name, JMap map) throws Exception {
				// Starts a name's count at 1 on its first request and adds one on each later
				// request.
				asked.put(name, asked.containsKey(name) ? asked.get(name) + 1 : 1);
				return new RuleEntityConfig(getClass().getResourceAsStream("/rules/" + name + ".xml")).get();
			}
		});
		map.put("A", 1);
		map.put("B", 2);
	}

	@After
	public void closeCache() {
		ScriptEngineFactory.closeCache();
	}

	private int run(String name) throws Exception {
		// The cast to Number lets the int comparison work whatever numeric class the rule returns.
		return ((Number) engine.executeRule(name, map)).intValue();
	}

	@Test
	public void ruleGetsDataParamsAndJavaInstances() throws Exception {
		// a + b, then the shared list grows by one each call while the fresh one is new each call
		assertEquals(113, run("count"));
		// The second run is exactly 100 higher, so the cached instance keeps its state from the
		// first call.
		assertEquals(213, run("count"));
	}

	@Test
	public void ruleWrittenAsFunctionIsUsedAsWritten() throws Exception {
		// A + B = 1 + 2 = 3.
		assertEquals(3, run("sum"));
	}

	@Test
	public void openCacheAsksHandlerOncePerName() throws Exception {
		// With the cache open, two runs ask the handler only once.
		ScriptEngineFactory.openCache();
		run("sum");
		run("sum");
		assertEquals(1, asked.get("sum").intValue());
		ScriptEngineFactory.closeCache();
		// After the cache is closed, each run asks again, so the count goes from 1 to 3.
		run("sum");
		run("sum");
		assertEquals(3, asked.get("sum").intValue());
	}

	@Test
	public void configReadsParamsAndScript() throws Exception {
		RuleEntity rule = new RuleEntityConfig(getClass().getResourceAsStream("/rules/count.xml")).get();
		assertEquals("count", rule.getName());
		// There are four parameters: index 1 is a DataParam, and indexes 2 and 3 are ObjectParams,
		// so the XML order is kept.
		assertEquals(4, rule.getInputParams().size());
		DataParam b = (DataParam) rule.getInputParams().get(1);
		assertEquals("b", b.getName());
		assertEquals("#{B}", b.getValue());
		ObjectParam shared = (ObjectParam) rule.getInputParams().get(2);
		assertEquals("shared", shared.getName());
		assertEquals("java.util.ArrayList", shared.getClazz());
		assertTrue(shared.isCache());
		assertFalse(((ObjectParam) rule.getInputParams().get(3)).isCache());
		assertTrue(rule.getScript().startsWith("shared.add(a);"));
	}

	@Test
	public void configFailsOnXmlThatDoesNotParse() {
		try {
			// The unclosed XML fails inside the constructor, before get(), as an unchecked
			// exception.
			new RuleEntityConfig(new ByteArrayInputStream("<rules><rule>".getBytes(StandardCharsets.UTF_8)));
			fail();
		} catch (RuntimeException e) {
			// IpuUtility.error
		}
	}

	@Test
	public void ruleWithoutHandlerFails() throws Exception {
		// Registering null replaces the handler set in @Before.
		HandlerManager.registerRuleEntityHandler(null);
		try {
			run("sum");
			fail();
		} catch (RuntimeException e) {
			// The message text is compared exactly.
			assertEquals("需要注册RuleEntityHandler", e.getMessage());
		}
	}
}
