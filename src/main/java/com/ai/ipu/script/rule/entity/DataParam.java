/*
 * Adds one string value, such as #{B}, to the inherited parameter name.
 */
package com.ai.ipu.script.rule.entity;

/**
 * 数据参数,value如#{A},执行时取map中A的值
 */
public class DataParam extends InputParam {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
