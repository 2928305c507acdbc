/*
 * Stand-in for the maker's framework class com.ai.ipu.basic.util.IpuUtility, which no registry
 * serves: error() never returns, it throws an unchecked exception. Only what ipu-script calls.
 */
package com.ai.ipu.basic.util;

public class IpuUtility {

	public static void error(String message) {
		throw new RuntimeException(message);
	}

	public static void error(Exception e) {
		throw new RuntimeException(e.getMessage(), e);
	}
}
