package com.ai.ipu.script.handler;

import com.ai.ipu.data.JMap;
import com.ai.ipu.script.rule.entity.RuleEntity;

/**
 * Supplies the rule definition for a name. With caching on, it is called once per name.
 */
public abstract class RuleEntityHandler {

	/**
	 * 根据规则名称及数据返回规则实体类
	 * @param name
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public abstract RuleEntity createRuleEntity(String name, JMap map) throws Exception;
}
