/*
 * Handles the confirm button of a block-contact dialog. It shows a progress dialog with the
 * processing message, then builds a two-item argument array from the contact input text and a
 * decoded string. Finally it dispatches a decoded action name with those arguments through the
 * ActionDispatcher2 bound to the activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.cyterex.apps.pingit.R;

public class SubmitDialogListener implements DialogInterface.OnClickListener {
    public final BlockNumberClickListener listener;

    public SubmitDialogListener(BlockNumberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The progress dialog is shown before anything is dispatched, so it is visible while the
        // action runs.
        this.listener.activity.showProgressDialog("", BlockContactActivity.getThemeContext(this.listener.activity).getResources().getString(R.string.ProcessingMsg), false);
        String[] strArr = new String[2];
        // Index 0 is the text the user typed, read at click time.
        strArr[0] = BlockContactActivity.getContactInput(this.listener.activity).getText().toString();
        // The second argument is decoded as base + i + code + offset.
        short base = (short) (SeedGenerator2.nextInt() ^ 30544);
        short offset = (short) (SeedGenerator2.nextInt() ^ 16172);
        int[] decodedChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int cipherChar = reader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            decodedChars[length] = codec.fromCode(base + length + codec.toCode(cipherChar) + offset);
            length++;
        }
        strArr[1] = new String(decodedChars, 0, length);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this.listener.activity);
        BlockContactActivity activity = this.listener.activity;
        short actionBase = (short) (RandomSource2.nextRandomInt() ^ 1255);
        short actionOffset = (short) (RandomSource2.nextRandomInt() ^ 12346);
        // The array is sized by the literal's char count, which is never less than its number of
        // code points.
        int[] actionChars = new int["\bhiks".length()];
        CodePointReader actionReader = new CodePointReader("\bhiks");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int cipherChar = actionReader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            // The action name is decoded as code - (base + i) + offset.
            actionChars[actionLength] = codec.fromCode(codec.toCode(cipherChar) - (actionBase + actionLength) + actionOffset);
            actionLength++;
        }
        dispatcher.dispatch(new String(actionChars, 0, actionLength), activity, strArr);
    }
}
