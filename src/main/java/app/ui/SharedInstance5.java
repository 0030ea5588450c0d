package app.ui;

public class SharedInstance5 extends BaseHandler {

    private static SharedInstance5 instance;

    public static SharedInstance5 getInstance() {
    	if (instance == null) {		
    		instance = new SharedInstance5();
        }
        return instance;
    }
}
