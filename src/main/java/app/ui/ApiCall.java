package app.ui;

import java.io.IOException;

public interface ApiCall {

	RequestConfig2 request();

    ConnectionInfo getLogger();

    CallResult execute(RequestConfig2 request) throws IOException;
}
