/*
 * Handles a dialog button click by comparing the request's title, then its footer, then its
 * headline against strings decoded at run time, and picks a follow-up in NonVerifyLvcActivity from
 * the first match. A title or footer match clears the session and passes true to the presenter's
 * handleResult. A headline match instead posts a decoded status. The activity's progress indicator
 * is hidden after whichever branch runs.
 */
package app.ui;

import android.content.DialogInterface;

public class AddressDialogClickListener implements DialogInterface.OnClickListener {

    public final NonVerifyLvcActivity activity;
    public final ResultWrapper request;

    public AddressDialogClickListener(NonVerifyLvcActivity activity, ResultWrapper request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The comparison ignores letter case; a null title would throw here before any branch is
        // chosen.
        if (request.getTitle().equalsIgnoreCase(StringDecoder.unscramble("", (short) (OffsetSource.get() ^ 0xffffbec1),
                (short) (OffsetSource.get() ^ 0xffffea19)))) {
            NonVerifyLvcActivity.setSession(activity, null);
            NonVerifyLvcActivity.getPresenter(activity).handleResult(activity, true);
        } else {
            String footer = request.getFooter();
            short shift = (short) (OffsetSource.get() ^ 0xfffff883);
            short offset = (short) (OffsetSource.get() ^ 0xffffd6ab);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point goes through its CharCodec ordinal, moved by shift plus its
                // position minus offset, then back; with shift 5, offset 2 and position 3, ordinal
                // 10 becomes 5 + 3 + 10 - 2 = 16.
                codes[length] = codec.fromOrdinal(shift + length + codec.toOrdinal(codePoint) - offset);
                length++;
            }
            // equalsIgnoreCase returns false for a null footer, so a missing footer falls through
            // to the headline check.
            if (new String(codes, 0, length).equalsIgnoreCase(footer)) {
                NonVerifyLvcActivity.setSession(activity, null);
                NonVerifyLvcActivity.getPresenter(activity).handleResult(activity, true);
            } else {
                String headline = request.getHeadline();
                short headlineShift = (short) (OffsetSource.get() ^ 0xffffd43a);
                int[] headlineCodes = new int["".length()];
                CodePointReader headlineReader = new CodePointReader("");
                int headlineLength = 0;
                while (headlineReader.hasNext()) {
                    int headlineCodePoint = headlineReader.next();
                    CharCodec headlineCodec = CharCodec.of(headlineCodePoint);
                    // The shift is taken off three times plus the position, so shift 2 at position
                    // 1 subtracts 7 from the ordinal.
                    headlineCodes[headlineLength] = headlineCodec.fromOrdinal(headlineCodec.toOrdinal(headlineCodePoint) - (headlineShift + headlineShift + headlineShift + headlineLength));
                    headlineLength++;
                }
                // Unlike the footer check, this calls the method on the headline itself, so a null
                // headline throws here.
                if (headline.equalsIgnoreCase(new String(headlineCodes, 0, headlineLength))) {
                    short statusShift = (short) (SeedSource.get() ^ 0x6dde);
                    // decode the status to post
                    int[] statusCodes = new int["".length()];
                    CodePointReader statusReader = new CodePointReader("");
                    int statusLength = 0;
                    while (statusReader.hasNext()) {
                        int statusCodePoint = statusReader.next();
                        CharCodec statusCodec = CharCodec.of(statusCodePoint);
                        // This key adds three times its shift plus the position, using SeedSource
                        // rather than OffsetSource for the shift.
                        statusCodes[statusLength] = statusCodec.fromOrdinal(statusShift + statusShift + statusShift + statusLength + statusCodec.toOrdinal(statusCodePoint));
                        statusLength++;
                    }
                    // Only this branch posts a status, and it leaves the session and presenter
                    // untouched.
                    NonVerifyLvcActivity.postStatus(activity, new String(statusCodes, 0, statusLength));
                }
            }
        }
        // Reached after every branch, including when no field matched, so the progress indicator
        // is always hidden at the end of a normal click.
        activity.hideProgress();
    }
}
