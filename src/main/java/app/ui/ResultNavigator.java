/*
 * Handles a profile response. For a verified user it starts the next activity with two boolean
 * extras, one true and one false, and then finishes the current flow. An unverified user causes no
 * navigation, and the flow stays open. A failure response finishes the flow.
 */
package app.ui;

import android.content.Intent;

public final class ResultNavigator implements ResponseListener6 {

    public final BaseActivity activity;

    public ResultNavigator(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayload(ProfileSettings3 user) {
        // Check verification status and navigate accordingly
        if (user.isVerified()) {
            Intent intent = new Intent(activity, UnlockPingitActivity.class);
            // The first extra key is built by adding the seed plus the index to each code point of
            // the literal.
            short firstSeed = (short) (RandomSource.nextInt() ^ 0xffffeddb);
            int[] firstChars = new int["".length()];
            CodePointReader firstReader = new CodePointReader("");
            int firstLength = 0;
            while (firstReader.hasNext()) {
                int codePoint = firstReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                firstChars[firstLength] = codec.fromValue(firstSeed + firstLength + codec.toValue(codePoint));
                firstLength++;
            }
            intent.putExtra(new String(firstChars, 0, firstLength), true);
            short secondSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5bc6);
            int[] secondChars = new int["".length()];
            CodePointReader secondReader = new CodePointReader("");
            int secondLength = 0;
            while (secondReader.hasNext()) {
                int codePoint = secondReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The second key subtracts the seed plus the index instead, using a seed from a
                // different source.
                secondChars[secondLength] = codec.fromValue(codec.toValue(codePoint) - (secondSeed + secondLength));
                secondLength++;
            }
            intent.putExtra(new String(secondChars, 0, secondLength), false);
            activity.startActivity(intent);
            // Finish current activity
            activity.finishFlow();
        }
    }

    @Override
    public void onFailure(String message, ResultWrapper result) {
        // Close the flow on failure
        activity.finishFlow();
    }
}
