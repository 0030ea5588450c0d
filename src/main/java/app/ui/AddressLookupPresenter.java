/*
 * A presenter for a settings view. The constructor registers itself with the view through
 * onSuccess. start asks the view to bind its views and listeners and then loads data. Loading
 * reads an AppConfig2 from the ProfileData in the shared repository and shows its language value
 * as the name, title-cased when a config flag matches, or hides the name view when there is no
 * config. Each load clears the photo, and showRow shows a photo only for one specific row
 * callback.
 */
package app.ui;

public class AddressLookupPresenter extends BaseScreen implements OutputView {

    private SettingsView4 view;
    private SharedHelper repository;

    public AddressLookupPresenter(SharedHelper sharedModel, SettingsView4 settingsView) {
        super(sharedModel, settingsView);
        view = settingsView;
        repository = sharedModel;
        view.onSuccess(this);
    }

    // Capitalises the first letter of each word when the config flag is set
    private String toTitleCase(String value) {
        short seed = (short) (OffsetKey.value() ^ 0x2e86);
        int[] codes = new int["".length()];
        StringIterator iterator = new StringIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[length] = codec.fromCode(codec.toCode(codePoint) - (seed + length));
            length++;
        }
        // When the flag does not match, the value is returned unchanged. When it matches, the
        // value must be non-null. It is trimmed, lowercased and split, and each non-blank piece
        // gets its first character uppercased and a space appended. For example, pieces "ab" and
        // "c" give "Ab C" once the trailing space is trimmed.
        if (ConfigLookup.matchesConfigFlag(new String(codes, 0, length))) {
            String lowerCase = value.trim().toLowerCase();
            short splitSeed = (short) (MaskKey.value() ^ 0xffffa6cd);
            int[] splitCodes = new int["".length()];
            StringIterator splitIterator = new StringIterator("");
            int splitLength = 0;
            while (splitIterator.hasNext()) {
                int codePoint = splitIterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                splitCodes[splitLength] = codec.fromCode(splitSeed + splitSeed + splitLength + codec.toCode(codePoint));
                splitLength++;
            }
            String[] stringSplit = lowerCase.split(new String(splitCodes, 0, splitLength));
            value = "";
            for (int i = 0; i < stringSplit.length; i++) {
                if (stringSplit[i].trim().length() > 0) {
                    int partLength = stringSplit[i].trim().length();
                    String space = StringCodec.translate("", (short) (CipherKey.value() ^ 0x74c9), (short) (CipherKey.value() ^ 0x2893));
                    // A one-character piece is uppercased whole, because substring(1) would be
                    // empty.
                    if (partLength > 1) {
                        value = value + stringSplit[i].substring(0, 1).toUpperCase()
                                + stringSplit[i].substring(1) + space;
                    } else {
                        value = value + stringSplit[i].toUpperCase() + space;
                    }
                }
            }
            value = value.trim();
        }
        return value;
    }

    private void loadAddress() {
        short first = (short) (OffsetKey.value() ^ 0x6710);
        short second = (short) (OffsetKey.value() ^ 0x11a5);
        int[] codes = new int["".length()];
        StringIterator iterator = new StringIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codes[length] = codec.fromCode(first + length + codec.toCode(codePoint) + second);
            length++;
        }
        // A ProfileData must already be stored in the repository under the computed key, or
        // getHandler is called on null.
        AppConfig2 appConfig = ((ProfileData) repository.getValue(new String(codes, 0, length))).getHandler();
        if (appConfig != null) {
            view.setName(toTitleCase(appConfig.getLanguage()));
        } else {
            view.hideNameView();
        }
        view.clearPhoto();
    }

    @Override
    public void showRow(int i, int i1, int i2, String s) {
        // A photo is shown only when i is 100, i1 equals i2 and s is not blank. All other calls do
        // nothing.
        if (i == 100) {
            if (i1 == i2 && !StringUtil.isBlank(s)) {
                view.showPhoto(s);
            }
        }
    }

    @Override
    public void start() {
        // The view binds its views and listeners before loadAddress sets the name and clears the
        // photo.
        view.bindViews();
        view.bindListeners();
        loadAddress();
    }

}
