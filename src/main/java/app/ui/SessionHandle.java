package app.ui;

public class SessionHandle {

    private long sessionId;

    private ServerConfig9 callback;

    public SessionHandle(long sessionId, ServerConfig9 callback) {
        this.sessionId = sessionId;
        this.callback = callback;
    }

    public long getSessionId() {
        return sessionId;
    }

    public ServerConfig9 getCallback() {
        return callback;
    }

    public void release() {
        if (sessionId != 0) {
            CryptoSession.getInstance().releaseHandle(sessionId);
            sessionId = 0;
        }
    }
}
