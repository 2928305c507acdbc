/*
 * Executes a named JavaScript rule: it gets a RuleEntity from the handler registered with
 * HandlerManager and normalizes it. It then builds positional arguments, creating new Java
 * instances for object parameters and looking up the caller's map for data parameters. Finally it
 * calls the rule-named function in a fresh Nashorn function engine.
 */
package com.ai.ipu.script.rule;

import com.ai.ipu.basic.instance.InstanceManager;
import com.ai.ipu.basic.reflect.ReflectUtil;
import com.ai.ipu.data.JMap;
import com.ai.ipu.script.IScriptFuncEngine;
import com.ai.ipu.script.IScriptRuleEngine;
import com.ai.ipu.script.ScriptEngineFactory;
import com.ai.ipu.script.handler.HandlerManager;
import com.ai.ipu.script.rule.entity.DataParam;
import com.ai.ipu.script.rule.entity.InputParam;
import com.ai.ipu.script.rule.entity.ObjectParam;
import com.ai.ipu.script.rule.entity.RuleEntity;
import com.ai.ipu.script.util.GlobalConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsScriptRuleEngine implements IScriptRuleEngine {

	private static Map<String, RuleEntity> ruleCache = new ConcurrentHashMap<String, RuleEntity>();


	@Override
	public Object executeRule(String name, JMap map) throws Exception {
		RuleEntity rule = null;
		if(GlobalConfig.isUseCache){
			// The key is the name alone, so the map given on the first call shapes the entity
			// later calls reuse; concurrent first calls may each build one, the later put
			// replacing the earlier.
			if(ruleCache.get(name) == null){
				//缓存没有则根据规则名称，获取规则实体
				rule = HandlerManager.takeRuleEntityHandler().createRuleEntity(name, map);
				//扩展函数，把输入参数编辑成JavaScript参数
				rule = extendRuleEntity(rule);
				ruleCache.put(name, rule);
			}
			rule = ruleCache.get(name);
		}else{
			//如果未开启缓存，那么重复执行规则解析
			rule = HandlerManager.takeRuleEntityHandler().createRuleEntity(name, map);
			rule = extendRuleEntity(rule);
		}
		
		// Argument positions follow getInputParams order, matching the parameter list written by
		// extendRuleEntity.
		Object[] params = new Object[rule.getInputParams().size()];
		for(int i = 0, len = params.length; i < len ; i++){
			InputParam inputParam = rule.getInputParams().get(i);
			// Any input parameter that is not an ObjectParam is handled as a DataParam.
			if(inputParam instanceof ObjectParam){
				ObjectParam objectParam = (ObjectParam)inputParam;
				//把对象组进参数中
				params[i] = createJavaInstance(objectParam);
			}else{
				//普通的数据类型，直接赋值
				DataParam dataParam = (DataParam)inputParam;
				params[i] = map.get(dataParam.getValue());
			}
		}
		
		//创建脚本引擎并执行规则脚本
		IScriptFuncEngine engine = ScriptEngineFactory.createJsFuncScriptEngine(rule.getScript());
		Object result = engine.executeFunc(rule.getName(), params);
		return result;
	}
	
	private Object createJavaInstance(ObjectParam objectParam) throws Exception{
		//为输入进来的对象参数反射出对象并赋值进去
		Object instance = null;
		if(objectParam.isCache()){
			//创建缓存实例
			instance = InstanceManager.createBean(Class.forName(objectParam.getClazz()));
		}else{
			//根据类名称创建实例
			instance = ReflectUtil.newInstance(objectParam.getClazz());
		}
		return instance;
	}
	
	private RuleEntity extendRuleEntity(RuleEntity rule){
		//把输入参数编辑成javascript参数
		
		//规则表达式参数名称可能为#{A}，需要取出大括号及#
		for(InputParam inputParam : rule.getInputParams()){
			if(inputParam instanceof DataParam){
				DataParam dataParam = (DataParam)inputParam;
				if(dataParam.getValue() != null){
					// Removes these characters anywhere, so "#{A}" becomes "A"; running again on a
					// stripped value changes nothing, which matters because cached entities are
					// edited in place.
					dataParam.setValue(dataParam.getValue().replaceAll("\\#|\\{|\\}", ""));
				}
			}
		}
		
		// A script already starting with function is used as is, so it must declare a function
		// with the rule's name; otherwise, for a rule named check with params x, y and the body
		// return x>y;, the wrapper builds function check(x,y){return x>y;};.
		if(!rule.getScript().trim().startsWith("function")){
			StringBuilder buff = new StringBuilder();
			buff.append("function ").append(rule.getName()).append("(");
			for(InputParam inputParam : rule.getInputParams()){
				buff.append(inputParam.getName()).append(",");
			}
			//去掉最后一个参数后的逗号
			if(!rule.getInputParams().isEmpty()){
				buff.setLength(buff.length()-1);
			}
			buff.append(")").append("{");
			buff.append(rule.getScript());
			buff.append("};");
			rule.setScript(buff.toString());
		}
		return rule;
	}
	


}
