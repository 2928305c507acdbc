/*
 * Bundles a rule's name, its script text and its ordered input parameters, as RuleEntityConfig
 * builds them from XML for the rule engine.
 */
package com.ai.ipu.script.rule.entity;

import java.util.List;

/**
 * 规则实体:规则名称、输入参数及javascript脚本
 */
public class RuleEntity {

	private String name;

	private String script;

	/**
	 * Order matters: configReadsParamsAndScript reads the parameter named "b" at index 1.
	 */
	private List<InputParam> inputParams;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public List<InputParam> getInputParams() {
		return inputParams;
	}

	public void setInputParams(List<InputParam> inputParams) {
		this.inputParams = inputParams;
	}
}
