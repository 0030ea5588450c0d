package app.ui;

import java.util.HashMap;

public abstract class BaseController {
    private String label;
    private HashMap<String, String> settings;

    public BaseController() {
        short key = (short) (RandomSource.nextInt() ^ 0xffffc37d);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffc3dd);
        int[] codePoints = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
            count++;
        }
        label = new String(codePoints, 0, count);
    }

    public HashMap<String, String> getSettings() {
        return settings;
    }

    public String getLabel() {
        return label;
    }

    public void setSettings(HashMap<String, String> settings) {
        this.settings = settings;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public abstract void onResult(String creationDate, ConfigSource notification, String lookupId, String requestId);

    public abstract void onStateChanged(boolean b, ConfigSource notification);
}
