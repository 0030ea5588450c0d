package app.ui;

public interface TextSink {

    void reset();

    void clearText();

    void setTitle(StringBuffer message);

    void setAction(Boolean action, Boolean callback);

    void submit();

    void start();

    void appendText(StringBuffer text);

    void appendLine(StringBuffer text);
}
