package com.ai.ipu.script;

import com.ai.ipu.data.JMap;

/**
 * 定义一个脚本规则引擎,现阶段只支持js,并可使用java对象类型数据
 * 规则引擎先把数据组合成脚本格式如下:
 * function name(i){
 *    javaobject.method(i);
 * }
 *
 * 执行时规则引擎会反射出对应业务数据的javaObject，如果该对象需要设入缓存中，到时可一起设入到改缓存中
 */
public interface IScriptRuleEngine {
	
	/**
	 * 根据名称执行规则
	 * @param name
	 * @param map
	 * @return
	 */
	public Object executeRule(String name, JMap map) throws Exception;
}
