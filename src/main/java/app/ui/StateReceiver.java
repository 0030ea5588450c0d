/*
 * Broadcast receiver bound to an IntroActivity that reacts to a single action. When the intent's
 * action matches a computed string, ignoring case, it reads two boolean extras that default to
 * false. It passes them, together with the activity's current isConnected value, to the
 * presenter's onConnectivityChanged. A null intent or a missing action is ignored.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StateReceiver extends BroadcastReceiver {

    public final IntroActivity owner;

    private StateReceiver(IntroActivity owner) {
        this.owner = owner;
    }

    public StateReceiver(IntroActivity introActivity, GlobalLayoutListener2 globalLayoutListener2) {
        this(introActivity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Each code point of the action becomes value - (key + index) + offset, with key
                // and offset taken from SeedGenerator; with key 2, offset 7 and index 0 this is
                // value + 5.
                short actionKey = (short)(SeedGenerator.seedInt() ^ 0xffffaa5c);
                short actionOffset = (short)(SeedGenerator.seedInt() ^ 0xffff8c03);
                int[] actionCodes = new int["".length()];
                CodePointIterator actionIterator = new CodePointIterator("");
                int actionCount = 0;
                while (actionIterator.hasNext()) {
                    int codePoint = actionIterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    actionCodes[actionCount] = codec.fromInt(codec.toInt(codePoint) - (actionKey + actionCount) + actionOffset);
                    actionCount++;
                }
                // equalsIgnoreCase lets an action that differs only in letter case still match.
                if (action.equalsIgnoreCase(new String(actionCodes, 0, actionCount))) {
                    boolean primaryFlag = intent.getBooleanExtra(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xffffa52f), (short)(SeedGenerator.seedInt() ^ 0xffff9490)), false);
                    // The second extra's key maps each code point to value - (3 × key + index);
                    // with key 1 and index 2 this is value - 5.
                    short extraKey = (short)(RandomSource.nextInt() ^ 0xfffffa70);
                    int[] extraCodes = new int["".length()];
                    CodePointIterator extraIterator = new CodePointIterator("");
                    int extraCount = 0;
                    while (extraIterator.hasNext()) {
                        int codePoint = extraIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        extraCodes[extraCount] = codec.fromInt(codec.toInt(codePoint) - (extraKey + extraKey + extraKey + extraCount));
                        extraCount++;
                    }
                    boolean secondaryFlag = intent.getBooleanExtra(new String(extraCodes, 0, extraCount), false);
                    // isConnected is read when the broadcast arrives, so the presenter gets the
                    // state at that moment alongside the two flags.
                    IntroActivity.getPresenter(owner).onConnectivityChanged(primaryFlag, secondaryFlag, owner.isConnected());
                }
            }
        }
    }
}
