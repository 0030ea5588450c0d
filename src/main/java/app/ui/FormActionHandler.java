/*
 * Handles callbacks from a ContactPresenter's form. A result hides the presenter's loader and then
 * passes the key and result on. Completion stores false in the session under a key built at run
 * time and then turns biometrics on.
 */
package app.ui;

public class FormActionHandler implements ResultCallback47 {

    public final ContactPresenter owner;

    public FormActionHandler(ContactPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String key, ResultWrapper result) {
        ContactPresenter.getLoader(owner).hide();
        owner.handleResult(key, result);
    }

    @Override
    public void onDone() {
        // Key and offset are fresh seed-generator values on each call, and they shape the session
        // key built below.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff82d6);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff9f95);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCoder coder = CharCoder.of(c);
            codes[length] = coder.encode(key + length + coder.decode(c) + offset);
            length++;
        }
        ContactPresenter.getSession(owner).put(new String(codes, 0, length), false);
        owner.setBiometricEnabled(true);
    }
}
