/*
 * On click, opens a dialog on the host activity with Call and Cancel labels, two strings built at
 * run time, a false flag, and a new ActivityLauncherListener wrapping this listener.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class CallCancelClickListener implements View.OnClickListener {
    public final ReportImageActivity host;

    public CallCancelClickListener(ReportImageActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View view) {
        ReportImageActivity activity = this.host;
        // Builds a string one code point at a time, each shifted by the key plus its index; the
        // result is the dialog's third argument.
        short key = (short) (SeedSource.value() ^ 0x18e6);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[count] = mapper.fromCode(key + count + mapper.toCode(codePoint));
            count++;
        }
        activity.showDialog(activity.getString(R.string.Call), this.host.getString(R.string.Cancel), new String(codes, 0, count),
                StringDecoder.decode("", (short) (MaskSource.value() ^ 0xffff8782)), false, new ActivityLauncherListener(this), null);
    }
}
