/*
 * Click handler that builds an action tag from a key-shifted string and passes it, with the owning
 * statement screen and a null third argument, to AppUtils2.handleAction.
 */
package app.ui;

public class ActionClickListener3 implements android.view.View.OnClickListener {

    public final StatementActivity target;

    public ActionClickListener3(StatementActivity activity) {
        this.target = activity;
    }

    @Override
    public void onClick(android.view.View v) {

        StatementActivity activity = target;

        // the action tag is decoded at runtime
        short key = (short) (MaskSource.mask() ^ 0xffffc145);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            // Each code point is lowered by three times the key plus its position, so with a key
            // of 2 the first character drops by 6 and the second by 7.
            codes[index] = codec.fromValue(codec.toValue(c) - (key + key + key + index));
            index++;
        }
        String actionTag = new String(codes, 0, index);

        AppUtils2.handleAction(actionTag, activity, null);
    }
}
