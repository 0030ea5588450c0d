package app.ui;

public class RequestHandler2 implements ActionListener5 {

    public final VerificationPresenter2 host;

    public RequestHandler2(VerificationPresenter2 verificationPresenter) {
        this.host = verificationPresenter;
    }

    @Override
    public void onResponse(String tag, ResultWrapper response) {
        host.handleResult2(tag, response);
    }

    @Override
    public void onFailure(TopupConfig card_response) {
        SessionManager preferences = VerificationPresenter2.getPreferences(host);
        String card_token;
        {
            short seedA = (short) (RandomSource2.nextRandomInt() ^ 14690);
            short seedB = (short) (RandomSource2.nextRandomInt() ^ 10205);
            int[] encoded = new int["".length()];
            CharIterator chars = new CharIterator("");
            int i = 0;
            while (chars.hasNext()) {
                int character = chars.next();
                CharCodec codec = CharCodec.of(character);
                encoded[i] = codec.encode(codec.decode(character) - (seedA + i) + seedB);
                i++;
            }
            card_token = new String(encoded, 0, i);
        }
        preferences.setAttribute(card_token, card_response);
        boolean state = VerificationPresenter2.isReady(host);
        String currTag = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ -15496), (short) (SeedGenerator.seedInt() ^ -31644));
        if (state) {
            VerificationPresenter2.setReady(host, false);
            int level = VerificationPresenter2.getPreferences(host).getLevel();
            if (card_response.isFlagTwo() && level == 100 || card_response.getSecondaryValue().equalsIgnoreCase(currTag)) {
                VerificationPresenter2.getView(host).showPrimary();
                return;
            }
            if (level == 98) {
                VerificationPresenter2.getView(host).showRetryPrompt();
            } else if (level == 95) {
                VerificationPresenter2.getView(host).showLockedNotice();
            } else if (level == 96) {
                VerificationPresenter2.getView(host).showCancelNotice();
            }
        } else {
            VerificationPresenter2.getView(host).hideAll();
            if (!card_response.getSecondaryValue().equals(currTag)) {
                SessionManager pref = VerificationPresenter2.getPreferences(host);
                String tag2;
                {
                    short seedA = (short) (SeedGenerator.seedInt() ^ -21047);
                    int[] characters = new int["".length()];
                    CharIterator chars = new CharIterator("");
                    int i = 0;
                    while (chars.hasNext()) {
                        int character = chars.next();
                        CharCodec codec = CharCodec.of(character);
                        characters[i] = codec.encode(codec.decode(character) - (seedA + seedA + seedA + i));
                        i++;
                    }
                    tag2 = new String(characters, 0, i);
                }
                Object prev_res = pref.getAttribute(tag2);
                String prev_res2;
                {
                    short seedA = (short) (RandomSource.nextInt() ^ -14139);
                    int[] chars1 = new int["".length()];
                    CharIterator chars = new CharIterator("");
                    int i = 0;
                    while (chars.hasNext()) {
                        int character = chars.next();
                        CharCodec codec = CharCodec.of(character);
                        chars1[i] = codec.encode(seedA + seedA + seedA + i + codec.decode(character));
                        i++;
                    }
                    prev_res2 = new String(chars1, 0, i);
                }
                if (prev_res != null && VerificationPresenter2.getPreferences(host).getAttribute(prev_res2) != null) {
                    String result2 = (String) VerificationPresenter2.getPreferences(host).getAttribute(tag2);
                    String result = (String) VerificationPresenter2.getPreferences(host).getAttribute(prev_res2);
                    VerificationPresenter2.saveAndSendFor(host, result2, result, 2, 0, true);
                    return;
                }
                if (VerificationPresenter2.getPreferences(host).getAttribute(prev_res2) != null) {
                    String retry = (String) VerificationPresenter2.getPreferences(host).getAttribute(prev_res2);
                    VerificationPresenter2.saveStatusFor(host, retry, 2, 0, true);
                    return;
                }
                return;
            }
            if (card_response.getSecondaryValue().equalsIgnoreCase(currTag)) {
                VerificationPresenter2.getView(host).showStatusUpdate();
            }
        }
    }
}
