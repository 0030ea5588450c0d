package app.ui;

/**
 * 邮件启动和状态回调
 */
public class MailNotifier implements CallbackSink {
    public final WebBridge mailer;

    public MailNotifier(WebBridge webAppInterface) {
        this.mailer = webAppInterface;
    }

    @Override
    public void onPayload(String emailUrl, String url, String message) {
        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x5e37);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x4c51);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            Glyph glyph = Glyph.of(c);
            codes[count] = glyph.charOf(key1 + count + glyph.codeOf(c) + key2);
            count++;
        }
        LogUtil.warning(WebBridge.getLogTag(),
                StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x29ed), (short) (RandomSource2.nextRandomInt() ^ 0x7c08)) + url
                        + new String(codes, 0, count) + message);

        short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffd231);
        short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffc6c8);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int c = cursor1.next();
            Glyph glyph = Glyph.of(c);
            codes1[count1] = glyph.charOf(glyph.codeOf(c) - (key3 + count1) + key4);
            count1++;
        }
        WebBridge.getHost(this.mailer).showEmail(WebBridge.buildUrlFor(this.mailer, message, emailUrl, false,
                new String(codes1, 0, count1)));
    }

    @Override
    public void onError(String emailUrl, String message) {
        WebBridge.getHost(this.mailer).showEmail(
                WebBridge.buildUrlFor(this.mailer, message, null, false, StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x5f87))));
    }
}
