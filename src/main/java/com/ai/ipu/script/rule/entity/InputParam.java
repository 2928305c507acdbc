/*
 * Base parameter holding only a name, which DataParam and ObjectParam extend with their own
 * details.
 */
package com.ai.ipu.script.rule.entity;

/**
 * 规则的输入参数,按顺序成为规则函数的参数
 */
public class InputParam {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
