package app.ui;

import java.io.IOException;

/**
 * Operations on HTTP responses keyed by RequestConfig2: look up and store by request, fetch a
 * resource source for a response, and swap a cached response for a new one, plus register and
 * reset.
 */
public interface Transport {
    void register(RedirectPolicy redirectPolicy);

    void reset();

    ResourceSource fetch(HttpResponse httpResponse) throws IOException;

    void store(RequestConfig2 requestConfig2) throws IOException;

    HttpResponse lookup(RequestConfig2 requestConfig2) throws IOException;

    void swap(HttpResponse cached, HttpResponse httpResponse);
}
