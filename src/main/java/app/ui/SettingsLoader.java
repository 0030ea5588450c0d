/*
 * When the request completes, copies values from the PaymentController's settings into a Hashtable
 * under keys built at run time, then hands the table to the controller through setData. Two
 * entries are put first, and a third is put only when the settings' optional value is non-null.
 * Every step is wrapped, so an Exception or OutOfMemoryError is reported through LogUtil and
 * turned into controller.handleError, and no later step runs. If the request fails, onResult stops
 * and refreshes the view before forwarding the error.
 */
package app.ui;

import java.util.Hashtable;

public class SettingsLoader implements ResultCallback4 {
    public final PaymentController controller;

    public SettingsLoader(PaymentController paymentController) {
        this.controller = paymentController;
    }

    @Override
    public void onComplete() {
        // Even creating the table is guarded, so a failure here ends the call through handleError
        // before any setting is read.
        Hashtable hashtable;
        try {
            hashtable = new Hashtable<>();
        } catch (OutOfMemoryError e) {
            LogUtil.reportError(e);
            controller.handleError("", null);
            return;
        } catch (Exception e) {
            LogUtil.reportException(e);
            controller.handleError("", null);
            return;
        }

        // Decodes the key of the first entry.
        short firstMask = (short) (SeedGenerator.seedInt() ^ 0x519f);
        short firstOffset = (short) (SeedGenerator.seedInt() ^ 0x260a);
        int[] firstChars = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        // Each code point is decoded through its CharTable, lowered by the mask plus its index,
        // raised by the offset, and re-encoded, so every output character depends on both seeds
        // and its position.
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharTable table = CharTable.of(codePoint);
            firstChars[firstLength] = table.encode(table.decode(codePoint) - (firstMask + firstLength) + firstOffset);
            firstLength++;
        }
        String firstKey = new String(firstChars, 0, firstLength);
        try {
            // Hashtable rejects null keys and values, so a null primary value throws here, lands
            // in the catch below and ends the call through handleError.
            hashtable.put(firstKey, PaymentController.getSettings(controller).getPrimaryValue());
        } catch (OutOfMemoryError e) {
            LogUtil.reportError(e);
            controller.handleError("", null);
            return;
        } catch (Exception e) {
            LogUtil.reportException(e);
            controller.handleError("", null);
            return;
        }

        // The second key comes from StringDecoder.unmask with two seed-derived shorts rather than
        // from an inline loop.
        String secondKey = StringDecoder.unmask("", (short) (SeedGenerator.seedInt() ^ 0x679c), (short) (SeedGenerator.seedInt() ^ 0x71bb));
        boolean hasOptionalValue;
        try {
            hashtable.put(secondKey, PaymentController.getSettings(controller).getSecondaryValue());
            // The optional value is only tested here; it is read again and stored later, in its
            // own try block.
            hasOptionalValue = PaymentController.getSettings(controller).getOptionalValue() != null;
        } catch (OutOfMemoryError e) {
            LogUtil.reportError(e);
            controller.handleError("", null);
            return;
        } catch (Exception e) {
            LogUtil.reportException(e);
            controller.handleError("", null);
            return;
        }

        if (hasOptionalValue) {
            // Decodes the key of the optional entry.
            short thirdMask = (short) (RandomSource.nextRandomInt() ^ 0x2b92);
            int[] thirdChars = new int["".length()];
            CodePointReader thirdReader = new CodePointReader("");
            int thirdLength = 0;
            // Unlike the first key, this one uses a single mask drawn from RandomSource,
            // subtracted three times plus the index, with no offset added back.
            while (thirdReader.hasNext()) {
                int codePoint = thirdReader.next();
                CharTable table = CharTable.of(codePoint);
                thirdChars[thirdLength] = table.encode(table.decode(codePoint) - (thirdMask + thirdMask + thirdMask + thirdLength));
                thirdLength++;
            }
            String thirdKey = new String(thirdChars, 0, thirdLength);
            try {
                // The optional value is fetched a second time here, so a null on this read would
                // make put throw and end in handleError.
                hashtable.put(thirdKey, PaymentController.getSettings(controller).getOptionalValue());
            } catch (OutOfMemoryError e) {
                LogUtil.reportError(e);
                controller.handleError("", null);
                return;
            } catch (Exception e) {
                LogUtil.reportException(e);
                controller.handleError("", null);
                return;
            }
        }

        try {
            // Runs only after every put has succeeded; a failure inside setData also goes to
            // handleError, and because this is the last step no return is needed.
            controller.setData(hashtable);
        } catch (OutOfMemoryError e) {
            LogUtil.reportError(e);
            controller.handleError("", null);
        } catch (Exception e) {
            LogUtil.reportException(e);
            controller.handleError("", null);
        }
    }

    @Override
    public void onResult(String str, ResultWrapper resultWrapper) {
        // Stops the progress indicator and refreshes the view before forwarding the message and
        // wrapper to handleError.
        PaymentController.getView(controller).stopProgress();
        PaymentController.getView(controller).refresh();
        controller.handleError(str, resultWrapper);
    }
}
