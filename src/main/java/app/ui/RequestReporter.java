package app.ui;

public interface RequestReporter {
    void reportRequest(String id, String host, String s, String method);
    void reportCompletion(String pathId, boolean b, String body);
}
