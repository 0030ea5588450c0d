/*
 * Base fragment that routes transfer and payment callbacks to its hosting BaseActivity. Each
 * callback unpacks a ResultWrapper, dismisses progress, and then asks the host to show a dialog,
 * cancel, complete or navigate. onCreateView must run with a non-null container before any
 * callback, because it is what sets host, presenter, config and statusData. onSuccess and
 * onFailure wrap onStatus and onMessage, so exceptions, including those from a null wrapper, are
 * logged instead of reaching the caller. The latest wrapper is kept in currentMessage, and
 * onStatus also writes details and flags into the inherited params map.
 */
package app.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class BaseFragment extends BaseFragment3 implements ResponseHandler8, TransferCallback5 {
    protected SessionConfig3 config;
    protected BaseActivity host;
    protected MainApplication2 presenter;
    /**
     * Filled from the presenter's tracker in onCreateView; it is null until then.
     */
    protected PrefsStore statusData = null;
    /**
     * Replaced by onMessage and onStatus before the wrapper is inspected, so it can become null.
     */
    protected ResultWrapper currentMessage = null;

    @Override // app.ui.TransferCallback5
    public void onMessage(String title, String message, ResultWrapper message2) {
        // Builds a log tag from a literal: each code point is shifted by three times a
        // seed-derived short plus its position, using the CharCodec chosen for that code point.
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x3c6a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromInt(shift + shift + shift + count + codec.toInt(codePoint));
            count++;
        }
        LogUtil.verbose(new String(codes, 0, count), StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff9e0c)));
        onLoading();
        this.currentMessage = message2;
        // The dialog text prefers the footer, then the headline. With footer null and headline
        // "Try again", the text is "Try again". A null wrapper gives null text and a
        // non-cancellable dialog, and a missing secondary line is passed as the empty literal.
        String message3 = message2 == null ? null : message2.getFooter() != null ? message2.getFooter() : message2.getHeadline();
        showResult(message2 != null, message3, message2 != null && message2.getSecondary() != null ? message2.getSecondary() : "");
    }

    /**
     * Has the same effect as dismissProgress; both only tell the host to drop its progress
     * indicator.
     */
    public void onLoading() {
        this.host.dismissProgress();
    }

    /**
     * Replaces the field's key listener with a RestrictedNumberKeyListener that holds both this
     * fragment and the field.
     */
    protected void installKeyListener(EditText editText) {
        editText.setKeyListener(new RestrictedNumberKeyListener(this, editText));
    }

    public void onFailure(String error) {
        this.host.showError(error);
    }

    public void dismissProgress() {
        this.host.dismissProgress();
    }

    @Override // app.ui.TransferCallback5
    public void onStatus(String message, ResultWrapper message2) {
        String fullMessage;
        // Progress is dismissed here only when the host's overlay is on; otherwise it stays up.
        if (this.host.overlayEnabled) {
            onLoading();
        }
        this.currentMessage = message2;
        // Only dismissable wrappers build a toast. Its text is the footer, a decoded separator and
        // the message, or the message alone when there is no footer.
        if (message2 != null && message2.isDismissable()) {
            if (message2.getFooter() != null) {
                fullMessage = message2.getFooter() + StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 8394)) + message2.getMessage();
            } else {
                fullMessage = message2.getMessage();
            }
            Toast toast = Toast.makeText(this.host, fullMessage, Toast.LENGTH_LONG);
            // The casts require the toast view to be a LinearLayout whose first child is a
            // TextView. That view is restyled with a fixed background colour, 16sp text and
            // bottom-centred gravity.
            LinearLayout layout = (LinearLayout) toast.getView();
            TextView text = (TextView) layout.getChildAt(0);
            layout.setBackgroundColor(-1577058304);
            text.setTextSize(16.0f);
            text.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The toast shows only for a non-empty message that differs from a string derived from
            // a fixed literal, and only when the footer does not match a decoded value, ignoring
            // case.
            if (!"".equals(message2.getMessage())) {
                String messageText = message2.getMessage();
                short shift = (short) (SeedGenerator.seedInt() ^ 0xffffed4b);
                int[] codes = new int["<=>?@".length()];
                CodePointReader reader = new CodePointReader("<=>?@");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.fromInt(codec.toInt(codePoint) - (shift + count));
                    count++;
                }
                if (!new String(codes, 0, count).equals(messageText)) {
                    String footer = message2.getFooter();
                    if (!StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x1428)).equalsIgnoreCase(footer)) {
                        toast.show();
                    }
                }
            }
        }
        // A detail is stored in params under a key built from a literal, and it replaces any
        // earlier value under that key.
        if (message2 != null && message2.getDetail() != null) {
            HashMap<Object, Object> map = this.params;
            String detail = message2.getDetail();
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x384b);
            short shift2 = (short) (RandomSource2.nextRandomInt() ^ 0x608b);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.fromInt(codec.toInt(codePoint) - (shift + count) - shift2);
                count++;
            }
            map.put(new String(codes, 0, count), detail);
        }
        if (message2 != null && message2.getTitle() != null) {
            String title2 = message2.getTitle();
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffebee);
            short shift2 = (short) (SeedGenerator.seedInt() ^ 0xffffecff);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.fromInt(shift + count + codec.toInt(codePoint) + shift2);
                count++;
            }
            // When the title matches a derived value, ignoring case, and the flag in params is
            // true, that flag and a second one are cleared and the host navigates to ENTRY. The
            // flag must be present as a Boolean, or the cast or unboxing throws.
            if (title2.equalsIgnoreCase(new String(codes, 0, count))) {
                String key = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffc5e9), (short) (SeedGenerator.seedInt() ^ 0xffffde3c));
                if (((Boolean) this.params.get(key)).booleanValue()) {
                    this.params.put(key, false);
                    this.params.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 19830), (short) (RandomSource2.nextRandomInt() ^ 19359)), false);
                    this.host.navigate(new TypedValue2(NavigationTarget.ENTRY, StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffdf64)), null));
                }
            }
        }
    }

    public void onComplete2() {
        this.host.completeFlow();
    }

    protected void onInitViews() {
    }

    @Override // app.ui.TransferCallback5
    public void onFailure(String message, ResultWrapper message2) {
        try {
            onMessage(message2.getTitle(), message, message2);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                String errorMessage = e.getMessage();
                short shift = (short) (SeedGenerator2.nextInt() ^ 0x301);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.fromInt(codec.toInt(codePoint) - (shift + shift + count));
                    count++;
                }
                LogUtil.error(new String(codes, 0, count), errorMessage, e);
            } else {
                LogUtil.reportException(e);
            }
        }
    }

    public void onSubscribe(TypedValue2 val) {
        this.host.navigate(val);
    }

    /**
     * Picks the host action from the code in equals. A match with one derived value first swaps
     * the message for the MSG_OPERATION_KILL_TXT_2 string. Cancellable codes matching a second
     * value then open dialog mode 1, codes matching a third cancel the flow, and every other case
     * uses the host's modeRetry.
     */
    protected void showResult(boolean cancellable, String equals, String message) {
        short shift = (short) (RandomSource.nextInt() ^ 0xffffaa32);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromInt(codec.toInt(codePoint) - (shift + shift + count));
            count++;
        }
        // This is an exact comparison, unlike the two case-insensitive checks below, and it runs
        // before dispatch, so it also changes the text of the mode 1 dialog.
        if (new String(codes, 0, count).equals(equals)) {
            message = getString(R.string.MSG_OPERATION_KILL_TXT_2);
        }
        if (cancellable) {
            short shift2 = (short) (SeedGenerator.seedInt() ^ 0xffffc199);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes2[count2] = codec.fromInt(shift2 + count2 + codec.toInt(codePoint));
                count2++;
            }
            // Returning here keeps the modeRetry dialog at the end from opening as well.
            if (new String(codes2, 0, count2).equalsIgnoreCase(equals)) {
                this.host.handleDialogAction(1, message, equals);
                return;
            }
        }
        if (cancellable) {
            short shift3 = (short) (RandomSource2.nextRandomInt() ^ 0x6b26);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int count3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes3[count3] = codec.fromInt(codec.toInt(codePoint) - (shift3 + count3));
                count3++;
            }
            if (new String(codes3, 0, count3).equalsIgnoreCase(equals)) {
                this.host.cancelFlow();
                return;
            }
        }
        this.host.handleDialogAction(this.host.modeRetry, message, equals);
    }

    public void onCancel() {
        this.host.cancelFlow();
    }

    /**
     * Mirrors onFailure for onStatus: a null wrapper or any exception inside onStatus is caught
     * and logged, so nothing propagates to the caller.
     */
    @Override // app.ui.TransferCallback5
    public void onSuccess(ResultWrapper message) {
        try {
            onStatus(message.getTitle(), message);
        } catch (Exception e) {
            if (e.getMessage() != null) {
                String errorMessage = e.getMessage();
                short shift = (short) (RandomSource2.nextRandomInt() ^ 0x2511);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.fromInt(shift + shift + shift + count + codec.toInt(codePoint));
                    count++;
                }
                LogUtil.error(new String(codes, 0, count), errorMessage, e);
            } else {
                LogUtil.reportException(e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container, no view is made and host, presenter, config and statusData stay
        // unset, so later callbacks that use them throw.
        if (container == null) {
            return null;
        }
        this.host = (BaseActivity) getActivity();
        this.presenter = this.host.getMainApplication();
        this.config = SessionConfig3.getInstance();
        this.statusData = this.presenter.getTracker();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Parses result into a ConfigSource and reads a code and a message from it. It then dispatches
     * as showResult does, except that mode 1 gets a decoded text in place of the message it read.
     */
    protected void handleSubmit(boolean cancellable, String result) {
        ConfigSource src = new ConfigSource(result);
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x248d);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromInt(shift + shift + count + codec.toInt(codePoint));
            count++;
        }
        String cancelValue = src.getString(new String(codes, 0, count));
        short shift2 = (short) (SeedGenerator2.nextInt() ^ 0xb4a);
        short shift3 = (short) (SeedGenerator2.nextInt() ^ 0x16b1);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes2[count2] = codec.fromInt(codec.toInt(codePoint) - (shift2 + count2) - shift3);
            count2++;
        }
        String message = src.getString(new String(codes2, 0, count2));
        // An exact match swaps the message for the string resource before the case-insensitive
        // checks decide the action.
        if (StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3183), (short) (SeedGenerator2.nextInt() ^ 0x172)).equals(cancelValue)) {
            message = getString(R.string.MSG_OPERATION_KILL_TXT_2);
        }
        if (cancellable && StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffa1ea), (short) (SeedGenerator.seedInt() ^ 0xffffdecf)).equalsIgnoreCase(cancelValue)) {
            this.host.handleDialogAction(1, StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x2764), (short) (RandomSource2.nextRandomInt() ^ 0x5686)), cancelValue);
        } else if (cancellable && StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff61a)).equalsIgnoreCase(cancelValue)) {
            this.host.cancelFlow();
        } else {
            this.host.handleDialogAction(this.host.modeRetry, message, cancelValue);
        }
    }

    /**
     * Returns whatever the host reports for the dialog action.
     */
    public boolean onResponse(int code, String param, String message) {
        return this.host.handleDialogAction(code, param, message);
    }
}
