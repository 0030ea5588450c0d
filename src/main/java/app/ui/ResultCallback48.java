package app.ui;

public interface ResultCallback48 extends Callback6<Result3>
{
}
