/*
 * Handles an opened account for the KYC documents presenter. It shows loading and stores the
 * account in the app session. If the account's branch matches a value built at run time, the flow
 * is marked complete. Otherwise the presenter's documents are cleared and one of three checks,
 * chosen by the settings type, is started. Later events pass unchanged to the presenter's
 * handleEvent.
 */
package app.ui;

public class SessionHandler implements SessionListener {
    public final KycDocumentsPresenter session;

    public SessionHandler(KycDocumentsPresenter presenter) {
        this.session = presenter;
    }

    @Override
    public void onOpened(AccountInfo4 account) {
        // Loading is signalled first, before any branch below.
        KycDocumentsPresenter.viewOf(this.session).onLoading();
        Session appSession = KycDocumentsPresenter.sessionOf(this.session);
        // The key for storing the account is built from CharReader output, each code unit shifted
        // by three times this seed plus its position.
        short s = (short) (RandomSource2.nextRandomInt() ^ 15160);
        int[] keyArr = new int["".length()];
        CharReader keyReader = new CharReader("");
        int k = 0;
        while (keyReader.hasNext()) {
            int keyChar = keyReader.nextChar();
            CodeUnitType keyType = CodeUnitType.forCodePoint(keyChar);
            keyArr[k] = keyType.decodeChar(s + s + s + k + keyType.cipherKey(keyChar));
            k++;
        }
        appSession.putAccount(new String(keyArr, 0, k), account);
        String branch = account.getBranch();
        short nextInt = (short) (SeedGenerator.seedInt() ^ -31508);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - ((nextInt + nextInt) + i));
            i++;
        }
        // getBranch() must not return null, since equalsIgnoreCase is called on it. A match ends
        // the flow here, with no documents cleared and no check run.
        if (branch.equalsIgnoreCase(new String(iArr, 0, i))) {
            KycDocumentsPresenter.viewOf(this.session).onComplete2();
            return;
        }
        // Documents are cleared before any check runs, so each check starts from an empty
        // collection.
        KycDocumentsPresenter.documentsOf(this.session).clear();
        // type must not be null, since its hashCode is taken below.
        String type = account.getSettings().getType();
        char c = 65535;
        // Two-step match: the hash picks a case, then equals confirms the exact text, because
        // different strings can share a hash. c stays 65535 when nothing matches.
        switch (type.hashCode()) {
            case 159745499:
                short s2 = (short) (RandomSource2.nextRandomInt() ^ 8876);
                int[] iArr2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int i2 = 0;
                while (charReader2.hasNext()) {
                    int nextChar2 = charReader2.nextChar();
                    CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                    iArr2[i2] = forCodePoint2.decodeChar((s2 + s2) + i2 + forCodePoint2.cipherKey(nextChar2));
                    i2++;
                }
                if (type.equals(new String(iArr2, 0, i2))) {
                    c = 2;
                    break;
                }
                break;
            case 1955883814:
                short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 28085);
                int[] iArr3 = new int["".length()];
                CharReader charReader3 = new CharReader("");
                int i3 = 0;
                while (charReader3.hasNext()) {
                    int nextChar3 = charReader3.nextChar();
                    CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                    iArr3[i3] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (nextInt2 + i3));
                    i3++;
                }
                if (type.equals(new String(iArr3, 0, i3))) {
                    c = 0;
                    break;
                }
                break;
            case 2112749248:
                if (type.equals(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 30206)))) {
                    c = 1;
                    break;
                }
                break;
        }
        // 0 runs the spinner check, 1 the progress check and 2 the document rules; any other type
        // does nothing more after loading was shown.
        switch (c) {
            case 0:
                KycDocumentsPresenter.runSpinnerCheck(this.session, account);
                return;
            case 1:
                KycDocumentsPresenter.runProgressCheck(this.session, account);
                return;
            case 2:
                KycDocumentsPresenter.runDocumentRules(this.session, account);
                return;
            default:
                return;
        }
    }

    @Override
    public void onEvent(String event, ResultWrapper result) {
        // Events go straight to the presenter.
        this.session.handleEvent(event, result);
    }
}
