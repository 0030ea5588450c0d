package app.ui;

public interface ResultCallback3
{
    void onResult( String requestId, ResultWrapper results );

    void onDone();
}
