/*
 * Dialog listener that, when a button is pressed, shows the host's progress indicator, hides the
 * keyboard and dispatches an action string through the ActionDispatcher2 bound to the host
 * activity. The action string is rebuilt at runtime from a source literal before it is sent.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener11 implements DialogInterface.OnClickListener {


    /**
     * Activity that received the dialog click; it supplies the progress and keyboard calls and is
     * the target passed to dispatch.
     */
    public final DeregisterChangeActivity host;

    public ConfirmClickListener11(DeregisterChangeActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        host.showProgress();
        host.hideKeyboard();

        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(host);
        // The action name is rebuilt one code point at a time: each code point is decoded, shifted
        // by shift plus its position minus offset, and re-encoded into chars.
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x1d0a);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x3511);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.encode(shift + count + codec.decode(codePoint) - offset);
            count++;
        }
        // Only the first count entries of chars are used, so the string has exactly as many
        // characters as the reader yielded.
        dispatcher.dispatch(new String(chars, 0, count), host, null);

    }

}
