/*
 * Runnable that looks up an ActionDispatcher2 for the service's KeyboardReceiveActivity and
 * dispatches a run-time built action to it, passing that activity and a null third argument.
 */
package app.ui;

public class DispatchTask2 implements Runnable {

    public final AmountKeyboardService service;

    public DispatchTask2(AmountKeyboardService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ActionDispatcher2 actionDispatcher2 = ActionDispatcher2.forActivity(AmountKeyboardService.getActivity(this.service));
        KeyboardReceiveActivity keyboardReceiveActivity = AmountKeyboardService.getActivity(this.service);
        actionDispatcher2.dispatch(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffe778)), keyboardReceiveActivity, null);
    }
}
