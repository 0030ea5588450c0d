package app.ui;

public interface ResultListener35 {

    void onResponse(ResultData2 response);

    void onFailure(String operation, ResultWrapper error);

}
