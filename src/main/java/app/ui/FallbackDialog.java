/*
 * A PayeeInfo built from a config source and two strings produced by StringDecoder with keys from
 * KeyBase and KeyOffset.
 */
package app.ui;

public class FallbackDialog extends PayeeInfo {

    public FallbackDialog(ConfigSource configSource) {
        super(configSource, StringDecoder.decodeFromKey("", (short) (KeyBase.get() ^ 0xfffff013)),
                StringDecoder.decodeUsingKey("", (short) (KeyOffset.get() ^ 0x6390)));
    }
}
