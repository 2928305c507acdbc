/*
 * Extends the named parameter with a class name, a type string and a cache flag, each held in a
 * plain field behind its accessors.
 */
package com.ai.ipu.script.rule.entity;

/**
 * java对象参数,执行时根据clazz创建实例,cache为true时共用一个实例
 */
public class ObjectParam extends InputParam {

	private String type;

	private String clazz;

	private boolean cache;

	public void setType(String type) {
		this.type = type;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public boolean isCache() {
		return cache;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}
}
