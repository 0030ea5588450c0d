/*
 * Shows a description screen whose text comes from the inherited params map. The text view is
 * filled only when the map holds a value under the decoded key; otherwise the layout's own text
 * stays.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class DescriptionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        LogUtil.info(this.screenName, StringDecoder.decryptOrAnd("",
                (short) (RandomSource.nextInt() ^ -7702),
                (short) (RandomSource.nextInt() ^ -17852)));
        HashMap<Object, Object> extras = this.params;
        String key = StringDecoder.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 4385));
        if (extras.get(key) != null) {
            ((TextView) findViewById(R.id.textDescription)).setText((String) this.params.get(key));
        }
    }
}
