package app.ui;

public class ConfirmationHandler implements ResponseCallback10 {
    public final ActionHandler3 owner;

    public ConfirmationHandler(ActionHandler3 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String input) {
        owner.finish(true);
        if (!AppUtils2.isBlank(input)) {
            // Decode the obfuscated text to compare against.
            short key = (short) (RandomSource.nextInt() ^ 0xffffa20f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                Glyph glyph = Glyph.of(codePoint);
                codes[length] = glyph.fromValue(glyph.toValue(codePoint) - (key + length));
                length++;
            }
            if (input.equalsIgnoreCase(new String(codes, 0, length))) {
                BaseHandler host = ActionHandler3.getHost(this.owner);
                String decryptAndOr = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x76bd));
                if (((Boolean) host.getAttribute(decryptAndOr)).booleanValue()) {
                    ActionHandler3.getHost(this.owner).setAttribute(decryptAndOr, Boolean.valueOf(false));
                    ActionHandler3.getHost(this.owner).setAttribute(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 3016), (short) (SeedGenerator2.nextInt() ^ 29160)), Boolean.valueOf(false));
                    ActionHandler3.getConnection(this.owner).onComplete2();
                    ResultCallback25 connection = ActionHandler3.getConnection(this.owner);
                    NavigationTarget target = NavigationTarget.DEFAULT;
                    short firstKey = (short) (SeedGenerator.seedInt() ^ 0xffff810a);
                    short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffffa28f);
                    int[] eventCodes = new int["".length()];
                    CodePointReader eventReader = new CodePointReader("");
                    int eventLength = 0;
                    while (eventReader.hasNext()) {
                        int codePoint = eventReader.next();
                        Glyph glyph = Glyph.of(codePoint);
                        eventCodes[eventLength] = glyph.fromValue(firstKey + eventLength + glyph.toValue(codePoint) + secondKey);
                        eventLength++;
                    }
                    String eventName = new String(eventCodes, 0, eventLength);
                    connection.onSubscribe(new TypedValue2(target, eventName, null));
                }
            }
        }
    }

    @Override
    public void onSuccess(String str, ResultWrapper resultWrapper) {
        this.owner.handleResult2(str, resultWrapper);
    }
}
