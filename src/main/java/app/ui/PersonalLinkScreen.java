/*
 * A deprecated screen presenter that shows a personal link. start() opens the dialog, reads three
 * stored strings from the host with an empty default, inserts the second under the personalLink
 * string resource, removes the item named by the title-cased target when the target is not blank,
 * and shows the third as the title or clears the input when it is blank. The first stored string
 * is cached in personalLink and shown as a message by both click callbacks.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

@Deprecated
public class PersonalLinkScreen extends BaseScreen implements Lifecycle7 {

    private ApiClient3 host;
    private String linkTarget;
    private ChatScreen navigator;
    /**
     * Stays null until start() calls configureLinks(), so a click before start() passes null to
     * showMessage.
     */
    private String personalLink;

    public PersonalLinkScreen(ApiClient3 host, ChatScreen navigator, String target) {
        super(host, navigator);
        this.host = host;
        this.navigator = navigator;
        this.linkTarget = target;
        // The presenter registers itself with the navigator during construction, before start()
        // has run.
        navigator.attachPresenter(this);
    }

    private void configureLinks() {
        // Decode the obfuscated key
        short key = (short) (CipherRandom.nextRandomInt() ^ 0x22ca);
        short offset = (short) (CipherRandom.nextRandomInt() ^ 0x4435);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
            count++;
        }
        // This value is cached for the click handlers; the other two reads are used only once,
        // inside this method.
        personalLink = (String) host.getStoredOrDefault(new String(codePoints, 0, count), "");

        // Decode the obfuscated key
        short key2 = (short) (CipherCounter.nextInt() ^ 0xffffdfc9);
        short offset2 = (short) (CipherCounter.nextInt() ^ 0xffffc17d);
        int[] codePoints2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints2[count2] = codec.fromValue(key2 + count2 + codec.toValue(codePoint) - offset2);
            count2++;
        }
        navigator.insertItem(R.string.personalLink, (String) host.getStoredOrDefault(new String(codePoints2, 0, count2), ""));

        // Only a non-blank target causes a removal, and the item is looked up by the target's
        // title-cased form.
        if (!TextHelper.isBlank(linkTarget)) {
            navigator.removeItem(TextHelper.toTitleCaseName(linkTarget));
        }

        // Decode the obfuscated key
        short key3 = (short) (CipherRandom.nextRandomInt() ^ 0x7d);
        int[] codePoints3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints3[count3] = codec.fromValue(codec.toValue(codePoint) - (key3 + key3 + key3 + count3));
            count3++;
        }
        String url = (String) host.getStoredOrDefault(new String(codePoints3, 0, count3), "");
        // A blank stored value, including the empty default for a missing entry, clears the input
        // instead of setting a title.
        if (!TextHelper.isBlank(url)) {
            navigator.showTitle(url);
        } else {
            navigator.clearInput();
        }
    }

    @Override
    public void onActionClick() {
        navigator.showMessage(personalLink);
    }

    @Override
    public void handleClick() {
        navigator.showMessage(personalLink);
    }

    @Override
    public void start() {
        navigator.showDialog();
        configureLinks();
        // Progress is shown only after every read and item change above has finished.
        navigator.showProgress();
    }
}
