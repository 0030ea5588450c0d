/*
 * Shows a notice made of the timer message resource followed by a string built at run time, then
 * schedules RefreshTimerTask with this activity to run once after four seconds. java.util.Timer
 * runs that task on its own background thread, not the main thread.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.Timer;

public class ZappConfirmationActivity extends BaseActivity {

    private TextView notifierText;

    /**
     * 4 * 1000 = 4000 ms.
     */
    private static final int DISPLAY_DURATION_MS = 4 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zapp_confirmation_notifier);

        notifierText = findViewById(R.id.txtNotifier);
        short key = (short) (SaltSource.value() ^ 0x133);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[count] = mapper.fromCode(key + count + mapper.toCode(codePoint));
            count++;
        }
        notifierText.setText(getString(R.string.zapp_notification_timer_message) + new String(codes, 0, count));

        // A new Timer is created on every onCreate; schedule with a delay runs the task once.
        new Timer().schedule(new RefreshTimerTask(this), DISPLAY_DURATION_MS);
    }
}
