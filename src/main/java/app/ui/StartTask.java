/*
 * A task built from a store, a listener, an action and a payload. When the given action is blank,
 * a default is rebuilt from a literal. The task attaches itself to the listener during
 * construction, and start() hands the action and payload to listener.perform.
 */
package app.ui;

public class StartTask extends ActionHandler3 implements Startable11 {

    private SettingsStore4 store;
    private ResultListener6 listener;
    private String payload;
    private String action;


    public StartTask(final SettingsStore4 store, final ResultListener6 listener, String action,
            final String payload) {
        super(store, listener);
        this.store = store;
        this.listener = listener;
        this.action = action;

        if (AppUtils2.isBlank(action)) {
            // Both shift values are XORed with KeySalt.get(); each index is shifted down by the
            // key plus its position and then by the offset.
            final short key = (short)(0xFFFFBCBB ^ KeySalt.get());
            final short offset = (short)(0xFFFFECB1 ^ KeySalt.get());
            final int[] codes = new int["".length()];
            final CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final CharTable table = CharTable.of(codePoint);
                codes[count] = table.fromIndex(table.toIndex(codePoint) - (key + count) - offset);
                count++;
            }
            this.action = new String(codes, 0, count);
        }
        this.payload = payload;
        // Every field is set before this call, so the listener already sees a complete task when
        // it attaches it.
        listener.attach(this);
    }

    @Override
    public void start() {
        // Uses the action as fixed in the constructor, so a blank action given at construction is
        // never passed on.
        this.listener.perform(this.action, this.payload);
    }

}
