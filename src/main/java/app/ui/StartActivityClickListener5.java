/*
 * Click handler on the settings screen that opens SuggestIdeaActivity. Any exception from building
 * or starting the Intent is passed to LogUtil instead of propagating out of onClick.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class StartActivityClickListener5 implements View.OnClickListener {
    public final SettingsActivity context;

    public StartActivityClickListener5(SettingsActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(context, SuggestIdeaActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }
}
