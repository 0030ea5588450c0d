/*
 * Implements an IndexListener whose network-error callback opens RootedDeviceActivity and passes
 * the reported index as an int extra. The extra's key is rebuilt at call time from a short taken
 * from RandomSource and pushed through CharMapper one character at a time. The activity is then
 * started from the application context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

public class ActivityNavigator implements IndexListener {
    public final MainApplication2 activity;

    public ActivityNavigator(MainApplication2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void notifyNetworkError(int index) {
        Context context = activity.getApplicationContext();

        Intent j = new Intent(activity.getApplicationContext(), RootedDeviceActivity.class);

        // The cast keeps only the low 16 bits of the XOR result, and the loop below adds that
        // value twice for each character.
        short s = (short)(RandomSource.nextInt() ^ 0xfffff8a7);

        // decode the extra key
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCode(codePoint);
            // Each character's CharMapper index is shifted by twice s plus its position and then
            // mapped back to a code point, so equal characters at different positions give
            // different outputs.
            codes[length] = mapper.fromIndex(s + s + length + mapper.toIndex(codePoint));
            length++;
        }

        String path = new String(codes, 0, length);

        j.putExtra(path, index);

        context.startActivity(j);
    }
}
