/*
 * SafeEmitter whose no-demand case calls onError with an ApplicationException carrying a derived
 * message string.
 */
package app.ui;

public final class ResumeSubscriber<T> extends SafeEmitter<T> {

  private static final long serialVersionUID = 338953216916120960L;

  public ResumeSubscriber(Subscriber2<? super T> downstream) {
    super(downstream);
  }

  @Override
  public void onNoDemand() {
    onError(new ApplicationException(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff9730))));
  }
}
