package app.ui;

public class SharedInstance5 extends BaseHandler {
    // The policy pages the server named, kept among the attributes shared by all services.
    private static final String ATTR_POLICY_TEXTS = "policyTexts";

    private static SharedInstance5 instance;

    public static SharedInstance5 getInstance() {
    	if (instance == null) {		
    		instance = new SharedInstance5();
        }
        return instance;
    }

    /** The policy page addresses; empty ones until the server has named them. */
    public PolicyTexts getTexts() {
        Object texts = getAttribute(ATTR_POLICY_TEXTS);
        if (texts instanceof PolicyTexts) {
            return (PolicyTexts) texts;
        }
        if (texts instanceof ConfigSource) {
            return new PolicyTexts((ConfigSource) texts);
        }
        return new PolicyTexts("", "");
    }
}
