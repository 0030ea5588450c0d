/*
 * Presenter for the request-payment tab, built on ActionHandler3; it registers itself with its
 * ProgressCallbacks view during construction. Its showLoading and hideLoading overrides drive the
 * flow. showLoading checks the session handler and either submits a request through the navigator
 * or shows a message. hideLoading either loads the account through the repository or inspects a
 * stored ProfileSettings3 to choose among confirmed, unconfirmed, pending and unverified views.
 * ControllerCallback and NotificationHandler receive this presenter, and triggerRefresh lets
 * outside code rerun the status check.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class RequestPaymentPresenter extends ActionHandler3 implements LoadingCallbacks {
    private ApiClient3 navigator;
    private SessionManager4 repository;
    private ProgressCallbacks view;

    public RequestPaymentPresenter(ApiClient3 paymentsNavigator, SessionManager4 repository, ProgressCallbacks view) {
        super(repository, view);
        this.navigator = paymentsNavigator;
        this.repository = repository;
        this.view = view;
        // All fields are assigned before registering, so the view may call back into this
        // presenter right away.
        view.setPresenter(this);
    }

    private void startRequest() {
        // This calls the view's showLoading, not this class's override of the same name.
        view.showLoading();
        // The true flag is passed through to loadAccount; the result arrives in a
        // ControllerCallback that holds this presenter.
        repository.loadAccount(true, new ControllerCallback(this));
    }

    private void checkRequestStatus() {
        short _k0 = (short) (SeedGenerator2.nextInt() ^ 0x7f6c);
        final int[] _d0 = new int["".length()];
        final CharReader _r0 = new CharReader("");
        int _i0 = 0;
        while (_r0.hasNext()) {
            final int _c0 = _r0.nextChar();
            final CodeUnitType _u0 = CodeUnitType.forCodePoint(_c0);
            _d0[_i0] = _u0.decodeChar(_u0.cipherKey(_c0) - (_k0 + _i0));
            ++_i0;
        }
        // Reads the stored profile under a key built by subtracting the key plus the position from
        // each cipher key.
        final ProfileSettings3 requestProfile = (ProfileSettings3) repository.getStored(new String(_d0, 0, _i0));
        // If the profile is verified and confirmed, a flag is stored and the confirmed view is
        // shown; verified but not confirmed shows the unconfirmed view. Otherwise the pending view
        // is shown when the stored pending flag is TRUE, and the unverified view when it is not.
        if (requestProfile != null && requestProfile.isVerified()) {
            if (requestProfile.isConfirmed()) {
                short _k1 = (short) (RandomSource2.nextRandomInt() ^ 0x784e);
                final int[] _d1 = new int["".length()];
                final CharReader _r1 = new CharReader("");
                int _i1 = 0;
                while (_r1.hasNext()) {
                    final int _c1 = _r1.nextChar();
                    final CodeUnitType _u1 = CodeUnitType.forCodePoint(_c1);
                    _d1[_i1] = _u1.decodeChar(_k1 + _k1 + _i1 + _u1.cipherKey(_c1));
                    ++_i1;
                }
                // Storing true under this key records the confirmed state before the view updates.
                repository.putStored(new String(_d1, 0, _i1), true);
                view.showConfirmed(true, false);
            } else
                view.showUnconfirmed(false);
        } else {
            // This branch calls isVerified on requestProfile, so it relies on a stored profile
            // being present.
            if (!requestProfile.isVerified()) {
                short _k1 = (short) (SeedGenerator.seedInt() ^ 0xffffc052);
                short _k2 = (short) (SeedGenerator.seedInt() ^ 0xffff80ea);
                final int[] _d1 = new int["".length()];
                final CharReader _r1 = new CharReader("");
                int _i1 = 0;
                while (_r1.hasNext()) {
                    final int _c1 = _r1.nextChar();
                    final CodeUnitType _u1 = CodeUnitType.forCodePoint(_c1);
                    _d1[_i1] = _u1.decodeChar(_u1.cipherKey(_c1) - (_k1 + _i1) - _k2);
                    ++_i1;
                }
                // Boolean.TRUE.equals treats a missing or non-Boolean value as false, so only an
                // explicit TRUE shows the pending view.
                if (Boolean.TRUE.equals(repository.getStored(new String(_d1, 0, _i1)))) {
                    view.showPending();
                    return;
                }
            }
            view.showUnverified(false);
        }
    }

    private void submitRequest(boolean isFromReset) {
        // The navigator's reply goes to a NotificationHandler that holds this presenter.
        navigator.requestByNumber(isFromReset, "", new NotificationHandler(this));
    }

    private void handleRequestAction() {
        // The handler must be both enabled and registered before a request is sent; each failed
        // check shows its own message instead.
        if (SessionConfig3.getInstance().getHandler().isEnabled()) {
            if (SessionConfig3.getInstance().getHandler().isRegistered()) {
                submitRequest(true);
            } else {
                short _k0 = (short) (RandomSource2.nextRandomInt() ^ 0x464d);
                final int[] _d0 = new int["".length()];
                final CharReader _r0 = new CharReader("");
                int _i0 = 0;
                while (_r0.hasNext()) {
                    final int _c0 = _r0.nextChar();
                    final CodeUnitType _u0 = CodeUnitType.forCodePoint(_c0);
                    _d0[_i0] = _u0.decodeChar(_u0.cipherKey(_c0) - (_k0 + _k0 + _i0));
                    ++_i0;
                }
                view.showMessage(new String(_d0, 0, _i0));
            }
        } else {
            view.showMessage(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x192a)));
        }
    }

    @Override
    public void start() {
        // start only sets the tab title; the request flow begins from showLoading or hideLoading.
        view.showTitle(R.string.pay_request_tab);
    }

    @Override
    public void showLoading() {
        handleRequestAction();
    }

    @Override
    public void hideLoading() {
        // When nothing is stored under this key, the account is loaded through the repository;
        // otherwise the stored profile decides which view to show.
        if ((repository.getStored(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2721), (short) (SeedGenerator2.nextInt() ^ 0x18de)))) == null) {
            startRequest();
        } else
            checkRequestStatus();
    }

    static public ApiClient3 getNavigator(RequestPaymentPresenter o) {
        return o.navigator;
    }


    static public ProgressCallbacks getView(RequestPaymentPresenter o) {
        return o.view;
    }

    /**
     * Lets code outside this class rerun the private status check.
     */
    static public void triggerRefresh(RequestPaymentPresenter o) {
        o.checkRequestStatus();
    }
}
