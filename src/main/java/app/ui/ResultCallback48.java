package app.ui;

public interface ResultCallback48 extends PresenterCallback<Result3>
{
}
