package app.ui;

public interface Worker extends SchedulerWorker {
}
