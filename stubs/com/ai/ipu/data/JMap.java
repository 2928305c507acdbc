/*
 * Stand-in for the maker's framework class com.ai.ipu.data.JMap, which no registry serves: the
 * map of data that a caller hands to a rule. Only what ipu-script calls.
 */
package com.ai.ipu.data;

import java.util.HashMap;

public class JMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
