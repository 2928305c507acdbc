/*
 * Stand-in for the maker's framework class com.ai.ipu.basic.reflect.ReflectUtil, which no registry
 * serves: a new instance of the named class on each call. Only what ipu-script calls.
 */
package com.ai.ipu.basic.reflect;

public class ReflectUtil {

	public static Object newInstance(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}
}
