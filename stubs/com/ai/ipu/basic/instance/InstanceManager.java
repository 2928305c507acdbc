/*
 * Stand-in for the maker's framework class com.ai.ipu.basic.instance.InstanceManager, which no
 * registry serves: one shared instance per class, made on first use. Only what ipu-script calls.
 */
package com.ai.ipu.basic.instance;

import java.util.HashMap;
import java.util.Map;

public class InstanceManager {

	private static Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

	public static synchronized <T> T createBean(Class<T> clazz) throws Exception {
		Object bean = beans.get(clazz);
		if (bean == null) {
			bean = clazz.getDeclaredConstructor().newInstance();
			beans.put(clazz, bean);
		}
		return clazz.cast(bean);
	}
}
