package app.ui;

/** The work-in-progress counter of a queue-draining observer (CounterHolder under this name). */
public class BaseCounter extends CounterHolder {
}
