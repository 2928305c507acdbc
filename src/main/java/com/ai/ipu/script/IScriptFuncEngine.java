package com.ai.ipu.script;

/**
 * Calls a function that the loaded script has already defined, by name.
 */
public interface IScriptFuncEngine {

	/**
	 * 执行脚本里已经定义的方法
	 * @param funcName
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public Object executeFunc(String funcName, Object... params) throws Exception;
}
