package com.ai.ipu.script;

import java.io.InputStream;
import java.util.Map;

/**
 * Each call runs one script with the given parameters and returns its result, whether the script
 * comes as text, a stream or a file path.
 */
public interface IScriptEngine {

	/**
	 * 动态执行脚本
	 * @param script
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public Object execute(String script, Map<String, Object> params) throws Exception;
	
	/**
	 * 动态执行脚本
	 * @param in
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public Object execute(InputStream in, Map<String, Object> params) throws Exception;
	
	/**
	 * 动态执行脚本
	 * @param filePath
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public Object executeFile(String filePath, Map<String, Object> params) throws Exception;
}
