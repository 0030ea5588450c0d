package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver that listens for specific action intents and finishes
 * or redirects the parent BaseActivity2.
 */
public class ActionReceiver extends BroadcastReceiver {

    // Reference to the parent activity that initiated this receiver
    public final BaseActivity2 activity;

    /**
     * Constructor for ActionReceiver.
     *
     * @param activity The parent activity that owns this receiver.
     */
    public ActionReceiver(BaseActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Called when an intent is broadcasted with a registered action.
     *
     * @param context The current context.
     * @param intent  The intent containing action and related data.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffb992)))) {
            activity.finish();
        } else {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x1f3f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch));
                length++;
            }
            if (!action.equalsIgnoreCase(new String(codes, 0, length))) {
                short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x3e2c);
                int[] secondCodes = new int["".length()];
                CharCursor secondCursor = new CharCursor("");
                int secondLength = 0;
                while (secondCursor.hasNext()) {
                    int ch = secondCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    secondCodes[secondLength] = codec.fromCode(codec.toCode(ch) - (secondKey + secondLength));
                    secondLength++;
                }
                if (!action.equalsIgnoreCase(new String(secondCodes, 0, secondLength))) {
                    return;
                }
            }

            // Either of the other two actions hands a result for the main target to the activity
            BaseActivity2 owner = activity;
            NavigationTarget target = NavigationTarget.MAIN;
            short resultKey = (short) (SeedGenerator2.nextInt() ^ 0x1cb1);
            int[] resultCodes = new int["".length()];
            CharCursor resultCursor = new CharCursor("");
            int resultLength = 0;
            while (resultCursor.hasNext()) {
                int ch = resultCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                resultCodes[resultLength] = codec.fromCode(resultKey + resultKey + resultLength + codec.toCode(ch));
                resultLength++;
            }
            String result = new String(resultCodes, 0, resultLength);
            owner.broadcastResult(new TypedValue2(target, result, null));
        }
    }
}
