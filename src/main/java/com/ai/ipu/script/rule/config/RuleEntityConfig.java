/*
 * Builds a RuleEntity from an XML rule definition read from a stream. The constructor loads the
 * document once, and get() reads the rule name, the input params and the script from it. An input
 * param whose type attribute is "java" becomes an ObjectParam carrying its class and cache flag.
 * Any other param becomes a DataParam holding only its name and value.
 */
package com.ai.ipu.script.rule.config;

import com.ai.ipu.basic.util.IpuUtility;
import com.ai.ipu.common.xml.Dom4jHelper;
import com.ai.ipu.script.rule.entity.DataParam;
import com.ai.ipu.script.rule.entity.InputParam;
import com.ai.ipu.script.rule.entity.ObjectParam;
import com.ai.ipu.script.rule.entity.RuleEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RuleEntityConfig {

    private static final String RULE_NAME_PATH = "rules/rule/@name";

    private static final String RULE_INPUT_PATH = "rules/rule/input";
    private static final String INPUT_PATH = "input";
    private static final String PARAM_PATH = "param";

    private static final String RULE_SCRIPT_PATH = "rules/rule/script";

    private static final String ATTR_NAME = "name";
    private static final String ATTR_VALUE = "value";
    private static final String ATTR_TYPE = "type";
    private static final String ATTR_CLASS = "class";
    private static final String ATTR_IS_CACHE = "isCache";

    private Dom4jHelper dh;

    public RuleEntityConfig(InputStream in) {
        try {
            dh = new Dom4jHelper(in);
        } catch (Exception e) {
            IpuUtility.error(e);
        }
    }

    public RuleEntity get() throws Exception {
        RuleEntity rule = new RuleEntity();

        String ruleName = dh.getAttribute(RULE_NAME_PATH);
        rule.setName(ruleName);

        List<InputParam> inputParams = new ArrayList<InputParam>();
        // The "input" entry of this map is cast to a list of maps, one per input element, so every
        // rule needs at least one input element.
        Map<String, Object> inputParamMap = dh.getElementAll(RULE_INPUT_PATH);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> paramMaps = (List<Map<String, Object>>) inputParamMap.get(INPUT_PATH);
        for (Map<String, Object> paramMap : paramMaps) {
            // attributes of each param element are stored under "<element>_attr"
            @SuppressWarnings("unchecked")
            Map<String, String> attrMap = (Map<String, String>) paramMap.get(PARAM_PATH + "_attr");
            // Only the exact lowercase "java" selects ObjectParam; a missing or differently cased
            // type falls through to DataParam.
            if ("java".equals(attrMap.get(ATTR_TYPE))) {
                ObjectParam objectParam = new ObjectParam();
                objectParam.setName(attrMap.get(ATTR_NAME));
                objectParam.setType(attrMap.get(ATTR_TYPE));
                objectParam.setClazz(attrMap.get(ATTR_CLASS));
                // Caching is on only for the exact string "true", so an absent, "TRUE" or "1"
                // value gives false.
                objectParam.setCache("true".equals(attrMap.get(ATTR_IS_CACHE)));
                inputParams.add(objectParam);
            }
            else {
                DataParam dataParam = new DataParam();
                dataParam.setName(attrMap.get(ATTR_NAME));
                dataParam.setValue(attrMap.get(ATTR_VALUE));
                inputParams.add(dataParam);
            }
        }
        rule.setInputParams(inputParams);

        // The script is read through getAttribute with the script element path, the same call used
        // above for the rule name.
        String script = dh.getAttribute(RULE_SCRIPT_PATH);
        rule.setScript(script);

        return rule;
    }

}
