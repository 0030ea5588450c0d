/*
 * A TransferCallback2 that routes both transfer events through a Router and reports the outcome to
 * a ResultCallback52. requestTransfer forwards the request and passes the ResultWrapper it gets
 * back to view.onResult. completeTransfer first calls Router.sendRetry with the saved config. It
 * then builds a ProfileData from values read out of that config under decoded keys, stores it on
 * the router as an attribute, and finally calls view.onComplete.
 */
package app.ui;

public class SendCallback implements TransferCallback2 {

  public final Router sender;
  public final ResultCallback52 view;

  public SendCallback(Router sender, ResultCallback52 view) {
    this.sender = sender;
    this.view = view;
  }

  @Override
  public void completeTransfer(String type, final boolean success, final ConfigSource saved) {
    // Router.sendRetry runs before the profile is built, with the saved config passed through and
    // a zero short argument.
    Router.sendRetry(sender, type, success, (short) 0, saved);
    ProfileData profile = new ProfileData();
    profile.setHandler(new AppConfig2(saved));
    profile.setPhone(saved.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x664c))));
    profile.setMode(saved.getString(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffcd6b))));
    profile.setPayload(saved.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x4580))));
    profile.setText(saved.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffff452))));
    // The profile is stored on the router before view.onComplete, so the attribute is already in
    // place when the view is notified.
    sender.setAttribute(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x23f0)), profile);
    view.onComplete();
  }

  @Override
  public void requestTransfer(String type, final ConfigSource records, final String reference, final String phase) {
    ResultWrapper data = Router.forwardRequest(sender, type, reference, records, phase);
    view.onResult(type, data);
  }

}
