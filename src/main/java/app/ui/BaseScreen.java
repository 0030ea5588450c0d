package app.ui;

public class BaseScreen extends ActionHandler3 {
    protected BaseScreen(BaseHandler host, ResultCallback25 view) {
        super(host, view);
    }
}
