package app.ui;

public class PlayerStateController extends ActionHandler3 implements Lifecycle2 {

    private Session hostListener;
    private SessionListener10 controller;
    private int state = 0;
    private final int onState = 1;
    private final int offState = 2;

    public PlayerStateController(Session hostListener, SessionListener10 controller) {
        super(hostListener,controller);
        this.hostListener = hostListener;
        this.controller = controller;
        controller.setCallback(this);
    }

    @Override
    public void setActive(boolean visible) {
        if (visible && state == onState) {
            state = offState;
        }
        if (!visible) {
            controller.onComplete();
            state = onState;
        } else {
            controller.onSessionEnd();
            state = offState;
        }

    }

    @Override
    public void stop() {
        controller.onCancel5();
    }

    @Override
    public void pause() {
        controller.onRetry();
    }

    @Override
    public void resume() {
        controller.onCancel5();
    }

    @Override
    public void start() {
        controller.onSessionStart();
    }
}
