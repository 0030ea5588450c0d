/*
 * Holds one menu entry read from a ConfigSource: five strings and a long timestamp fetched under
 * computed key names, a selection flag that starts false, and an optional Bitmap. The bitmap comes
 * from a BitmapProvider that ObjectFactory creates from the key field's value, and stays null when
 * no provider is returned. Because the bitmap field is transient, it is null after Java
 * deserialization.
 */
package app.ui;

import android.graphics.Bitmap;

import java.io.Serializable;

public class MenuEntry implements Serializable {
    private String name;
    private String title;
    private String iconUrl;
    private String key;
    private String code;
    private long timestamp;
    private Boolean selected;
    private transient Bitmap bitmap;

    public MenuEntry(ConfigSource source) {

        name = source.getString(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffa9b7)));
        title = source.getString(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffe7b4)));
        iconUrl = source.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x542)));
        // The key name is kept in a local because it is read twice, once for key and once for the
        // provider lookup.
        String keyField = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff9d69), (short) (SeedGenerator.seedInt() ^ 0xffff9741));
        key = source.getString(keyField);
        code = source.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2119), (short) (SeedGenerator2.nextInt() ^ 0x2145)));
        timestamp = source.getLong(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff81a6), (short) (RandomSource.nextInt() ^ 0xffffb135)));
        selected = false;
        BitmapProvider provider = ObjectFactory.create(source.getString(keyField));
        if (provider != null) {
            bitmap = provider.createBitmap();
        }
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
