package app.ui;

public class BaseFragment2 extends BaseFragment {
}
