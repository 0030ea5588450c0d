package app.ui;

public interface StepListener {
    abstract public void onStep(Ticket ticket, int count);
}
