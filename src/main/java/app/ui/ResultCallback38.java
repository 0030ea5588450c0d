package app.ui;

public interface ResultCallback38 {

    void onResult(ResultPayload result);
    void onFailure(String id, ResultWrapper throwable);

}
