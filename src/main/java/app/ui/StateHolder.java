/*
 * Mutable holder for one request's state: the ProductInfo request, the AppSettings2 response, an
 * AccountDetails4 error, a cancelled flag and an int status. The status is meant to be one of the
 * four STATE_ constants, but nothing checks it against them. Its default of 0 equals STATE_IDLE.
 */
package app.ui;

public class StateHolder {

    public static final int STATE_ACTIVE = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_PENDING = 1;
    public static final int STATE_IDLE = 0;
    private ProductInfo request;
    private AppSettings2 response;
    private int status;
    private boolean cancelled;
    private AccountDetails4 error;

    public ProductInfo getRequest() {
        return request;
    }

    public AppSettings2 getResponse() {
        return response;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setError(AccountDetails4 error) {
        this.error = error;
    }

    public AccountDetails4 getError() {
        return error;
    }

    public void setResponse(AppSettings2 response) {
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setRequest(ProductInfo request) {
        this.request = request;
    }

}
