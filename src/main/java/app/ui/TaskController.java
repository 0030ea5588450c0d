package app.ui;

public interface TaskController {

    /**
     * Triggers task execution
     * */
    void start();

    void execute(int position);

}
