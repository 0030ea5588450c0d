package app.ui;

import java.io.IOException;

public interface Interceptor {

    HttpResponse intercept(InterceptorChain chain) throws IOException;
}
