package app.ui;

public interface ResponseCallback8 {
	void onResponse(String result, ResultWrapper resultObj);

	void onEvent(ProfileStore obj);
}
