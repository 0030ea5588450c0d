/*
 * Checks the rate field of CreateLineItemActivity after every edit. An empty field only gets a
 * hint. Text that lacks a required prefix, or has a dot at index 2, is reset to the prefix. Text
 * that still starts with a third string after two strings are stripped loses its last character. A
 * marker string may occur once, with text from it at most three characters long; otherwise a toast
 * is shown and the last character removed. Text that passes calls triggerReadInputs.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

public class PrefixTextWatcher3 implements TextWatcher{

    public final CreateLineItemActivity target;

    public PrefixTextWatcher3(CreateLineItemActivity target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable editable) {
        // The text and length are read from the rate input, and the later deletes on editable use
        // that same length.
        String text = CreateLineItemActivity.getRateInput(target).getText().toString();
        int length = text.length();

        // Empty field: only the hint is set; no prefix check runs and triggerReadInputs is not
        // called.
        if (text.equalsIgnoreCase("") || length == 0) {
            CreateLineItemActivity.getRateInput(target)
                    .setHint(StringCodec.decodeShifted("", (short) (ShiftSource.value() ^ 0x2dfb)));
        }

        else {
            // Builds the required prefix code point by code point from the two keys and the index.
            short prefixKey1 = (short) (ShiftSource.value() ^ 0x763);
            short prefixKey2 = (short) (ShiftSource.value() ^ 0x4dae);
            int[] prefixCodes = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int codePoint = prefixReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                prefixCodes[prefixLength] = codec.fromValue(prefixKey1 + prefixLength + codec.toValue(codePoint) + prefixKey2);
                prefixLength++;
            }
            String prefix = new String(prefixCodes, 0, prefixLength);

            // A dot at index 2 also forces a reset, so a dot cannot sit directly after the first
            // two characters.
            if (!text.startsWith(prefix)
                    || (length > 2 && text.charAt(2) == '.')) {
                // setText runs this watcher again, now with the prefix as the whole text.
                CreateLineItemActivity.getRateInput(target)
                        .setText(prefix);
                // Places the cursor at index 2, the same position the dot check looks at.
                CreateLineItemActivity.getRateInput(target)
                        .setSelection(2);
                CreateLineItemActivity.triggerReadInputs(target);
            }

            else {
                // Strips two strings from the text before the leading-text test below.
                String stripped = text.replace(StringCodec.decodePaired("", (short) (MaskSource.value() ^ 0xffffdaac),
                        (short) (MaskSource.value() ^ 0xfffff2ed)), "");
                short stripKey1 = (short) (OffsetSource.value() ^ 0xffff9f4d);
                short stripKey2 = (short) (OffsetSource.value() ^ 0xffffa23e);
                int[] stripCodes = new int["".length()];
                CodePointReader stripReader = new CodePointReader("");
                int stripLength = 0;
                while (stripReader.hasNext()) {
                    int codePoint = stripReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    stripCodes[stripLength] = codec.fromValue(stripKey1 + stripLength + codec.toValue(codePoint) - stripKey2);
                    stripLength++;
                }

                if (stripped.replace(new String(stripCodes, 0, stripLength), "")
                        .startsWith(StringCodec.decodeKeyed("", (short) (MaskSource.value() ^ 0xffffcf71)))) {
                    // Removes the final character of the text.
                    editable.delete(length - 1, length);
                }

                else {
                    short markerKey = (short) (KeySource.value() ^ 0x3033);
                    int[] markerCodes = new int["".length()];
                    CodePointReader markerReader = new CodePointReader("");
                    int markerLength = 0;
                    while (markerReader.hasNext()) {
                        int codePoint = markerReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        markerCodes[markerLength] = codec.fromValue(markerKey + markerKey + markerKey + markerLength + codec.toValue(codePoint));
                        markerLength++;
                    }
                    String marker = new String(markerCodes, 0, markerLength);
                    // Only the first occurrence of the marker is located; any later one is caught
                    // by the contains test below.
                    int markerIndex = text.indexOf(marker);

                    if (markerIndex >= 0) {
                        String fromMarker = text.substring(markerIndex);
                        // Rejected when more than three characters run from the marker onward, or
                        // when the marker occurs again after its first character.
                        if (fromMarker.length() > 3
                                || fromMarker.substring(1).contains(marker)) {
                            short toastKey = (short) (KeySource.value() ^ 0x2221);
                            int[] toastCodes = new int["".length()];
                            CodePointReader toastReader = new CodePointReader("");
                            int toastLength = 0;
                            while (toastReader.hasNext()) {
                                int codePoint = toastReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                toastCodes[toastLength] = codec.fromValue(codec.toValue(codePoint) - (toastKey + toastKey + toastLength));
                                toastLength++;
                            }
                            // The toast text comes from a codec loop that subtracts twice the key
                            // plus the index from each code point.
                            Toast.makeText(target, new String(toastCodes, 0, toastLength), Toast.LENGTH_SHORT)
                                    .show();
                            editable.delete(length - 1, length);
                        }
                        else {
                            // Marker present and within limits: the input is accepted.
                            CreateLineItemActivity.triggerReadInputs(target);
                        }
                    }
                    else {
                        // No marker in the text: the input is accepted.
                        CreateLineItemActivity.triggerReadInputs(target);
                    }
                }
            }
        }
    }
}
