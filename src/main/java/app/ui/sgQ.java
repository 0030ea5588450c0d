package app.ui;

import java.io.IOException;

public final class sgQ implements iMQ {
    @Override
    public XMQ QAr() {
        return XMQ.z;
    }

    @Override
    public void lwr(rpQ buffer, long byteCount) throws IOException {
        buffer.lXr(byteCount);
    }

    @Override
    public void flush() throws IOException {
    }

    @Override
    public void close() throws IOException {
    }
}
