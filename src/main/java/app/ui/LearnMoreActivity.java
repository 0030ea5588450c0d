/*
 * Screen whose only work on creation is to inflate the learn-more layout on top of BaseActivity.
 */
package app.ui;

import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class LearnMoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mps_learn_more);
    }
}
