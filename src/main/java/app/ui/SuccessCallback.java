package app.ui;

// Told whether a code was verified before.
public interface SuccessCallback extends IfElseCallback<Boolean> {
}
