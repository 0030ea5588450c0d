/*
 * Handles the outcome of a document lookup for a NavigationPage. A plain result only ends the
 * loading state. A failure is first checked against a computed summary, which may show the
 * document prompt, and is then classified by its id. For two recognised ids, the response items
 * are appended to the page's history list, with an optional fallback label. The merged list is
 * written back into the response, wrapped in an AccountInfo4, stored on the host under a computed
 * key, and the flow continues. The third id shows the upload-complete screen, and any other id
 * ends after the loading and prompt steps.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class LicenceResultHandler implements DownloadListener2 {
    public final NavigationPage screen;

    public LicenceResultHandler(NavigationPage screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(String id, ResultWrapper resultWrap) {
        NavigationPage.getNavigator(this.screen).onLoading();
    }

    @Override
    public void onFailure(ParsedResponse parsedResult) {
        // Created for every failure, but only stored when the id lands in case 0 or 1 of the
        // second switch.
        AccountInfo4 drivingLicense = new AccountInfo4();

        NavigationPage.getNavigator(this.screen).onLoading();
        // The summary is compared, ignoring case, with a string built at runtime from seeded
        // offsets; a match shows the document prompt, but processing still continues to the id
        // switch below.
        if (parsedResult.getSummary().equalsIgnoreCase(
                StringDecryptor.decryptOffset("",
                        (short) (SeedGenerator2.nextInt() ^ 0xa0b),
                        (short) (SeedGenerator2.nextInt() ^ 0x6b0f)))) {
            NavigationPage.getNavigator(this.screen).showDocumentPrompt();
        }

        String status = parsedResult.getId();
        // -1 marks an unrecognised id and matches no case in the second switch, so such responses
        // get only the loading and prompt handling above.
        int itemCount = -1;
        // The hash only narrows the choice to a bucket, and status.equals then confirms the exact
        // string, since different strings can share a hash code; a hash hit with a different
        // string leaves itemCount at -1.
        switch (status.hashCode()) {
            case 1691: {
                final String successStatus = StringDecryptor.decryptMix("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x2048));
                if (status.equals(successStatus)) {
                    itemCount = 0;
                    break;
                }
                break;
            }
            case 1696: {
                short docsSeed = (short) (RandomSource.nextInt() ^ 0xffffb486);
                short docsShift = (short) (RandomSource.nextInt() ^ 0xfffff9d4);
                int[] docsChars = new int["".length()];
                CodePointReader docsReader = new CodePointReader("");
                int docsLength = 0;
                while (docsReader.hasNext()) {
                    int codePoint = docsReader.nextCodePoint();
                    GlyphTable table = GlyphTable.forCodePoint(codePoint);
                    // Each code point is mapped through its GlyphTable offset, shifted by its
                    // index plus seed-derived values; the array is sized to the input's char
                    // length, which is never less than its code point count.
                    docsChars[docsLength] = table.fromOffset(docsSeed + docsLength + table.toOffset(codePoint) - docsShift);
                    docsLength++;
                }
                final String docsStatus = new String(docsChars, 0, docsLength);
                if (status.equals(docsStatus)) {
                    itemCount = 1;
                    break;
                }
                break;
            }
            case 1722: {
                short licenseSeed = (short) (SeedGenerator2.nextInt() ^ 0x2d95);
                short licenseShift = (short) (SeedGenerator2.nextInt() ^ 0x28a8);
                int[] licenseChars = new int["".length()];
                CodePointReader licenseReader = new CodePointReader("");
                int licenseLength = 0;
                while (licenseReader.hasNext()) {
                    int codePoint = licenseReader.nextCodePoint();
                    GlyphTable table = GlyphTable.forCodePoint(codePoint);
                    licenseChars[licenseLength] = table.fromOffset(table.toOffset(codePoint) - (licenseSeed + licenseLength) + licenseShift);
                    licenseLength++;
                }
                String licenseStatus = new String(licenseChars, 0, licenseLength);
                if (status.equals(licenseStatus)) {
                    itemCount = 2;
                    break;
                }
                break;
            }
        }

        // The storage key is built once before the switch, so cases 0 and 1 store under the same
        // key.
        short storeKeySeed = (short) (RandomSource.nextInt() ^ 0xffffd49d);
        int[] storeKeyChars = new int["".length()];
        CodePointReader storeKeyReader = new CodePointReader("");
        int storeKeyLength = 0;
        while (storeKeyReader.hasNext()) {
            int codePoint = storeKeyReader.nextCodePoint();
            GlyphTable table = GlyphTable.forCodePoint(codePoint);
            storeKeyChars[storeKeyLength] = table.fromOffset(storeKeySeed + storeKeySeed + storeKeySeed + storeKeyLength + table.toOffset(codePoint));
            storeKeyLength++;
        }
        final String storeKey = new String(storeKeyChars, 0, storeKeyLength);

        switch (itemCount) {
            case 0:
                // history belongs to the screen and is not cleared in this method, so each failure
                // that reaches this case appends to what earlier calls left.
                this.screen.history.addAll(parsedResult.getItems());
                // The no_driving_licence label is appended only when the list is non-empty and
                // NavigationPage.isNotLastEntry returns true for that resource.
                if ((!this.screen.history.isEmpty())
                        && (NavigationPage.isNotLastEntry(this.screen,
                        R.string.no_driving_licence))) {
                    this.screen.history.add(
                            NavigationPage.getNavigator(this.screen).getLabel(R.string.no_driving_licence));
                }
                // The response now carries the whole merged history, not just its own items,
                // before it becomes the AccountInfo4 settings.
                parsedResult.setItems(this.screen.history);
                drivingLicense.setSettings(parsedResult);

                // The AccountInfo4 is placed on the host before continueToNextStep is called.
                NavigationPage.getHost(this.screen).setAttribute(storeKey, drivingLicense);

                NavigationPage.getNavigator(this.screen).continueToNextStep();
                return;
            case 1:
                // Same flow as case 0, but the fallback label is no_kyc_documents.
                this.screen.history.addAll(parsedResult.getItems());
                if ((!this.screen.history.isEmpty())
                        && (NavigationPage.isNotLastEntry(this.screen,
                        R.string.no_kyc_documents))) {
                    this.screen.history.add(
                            NavigationPage.getNavigator(this.screen).getLabel(R.string.no_kyc_documents));
                }
                parsedResult.setItems(this.screen.history);
                drivingLicense.setSettings(parsedResult);

                NavigationPage.getHost(this.screen).setAttribute(storeKey, drivingLicense);

                NavigationPage.getNavigator(this.screen).continueToNextStep();
                return;
            case 2:
                // This id skips the history and the host storage entirely.
                NavigationPage.getNavigator(this.screen).showUploadComplete();
                return;
        }
    }
}
