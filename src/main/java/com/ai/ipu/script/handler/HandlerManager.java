/*
 * Static registry holding at most one handler per class key; the rule engine fetches its
 * RuleEntityHandler from here, so one must be registered before any rule runs.
 */
package com.ai.ipu.script.handler;

import com.ai.ipu.basic.util.IpuUtility;

import java.util.HashMap;
import java.util.Map;

public class HandlerManager {

	private static Map<Class, Object> handlersMap = new HashMap<Class, Object>();
	
	/**
	 * 获取脚本规则处理器
	 */
	public static RuleEntityHandler takeRuleEntityHandler(){
		RuleEntityHandler handler = (RuleEntityHandler)handlersMap.get(RuleEntityHandler.class);
		if(handler == null){
			IpuUtility.error("需要注册RuleEntityHandler");
		}
		return handler;
	}
	
	/**
	 * 注册脚本规则处理器
	 */
	public static void registerRuleEntityHandler(RuleEntityHandler handler){
		// Registering again replaces the previous handler.
		handlersMap.put(RuleEntityHandler.class, handler);
	}
}
