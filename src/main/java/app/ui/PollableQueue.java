package app.ui;

public interface PollableQueue<T> extends SimpleQueue<T>{
    @Override
    T poll();
}
