/*
 * Shows the report-image layout and connects its call button to a CallCancelClickListener tied to
 * this activity. contextOf gives other classes the activity's context field.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.cyterex.apps.pingit.R;

public class ReportImageActivity extends BaseActivity
{
    private Button callButton;
    
    public ReportImageActivity() {
        super();
        this.callButton = null;
    }
    
    public static Context contextOf(final ReportImageActivity reportImageActivity) {
        return reportImageActivity.context;
    }
    
    private void bindViews() {
        // Must run after setContentView. Before that, findViewById finds nothing, and setting the
        // listener on the null button in onCreate would throw.
        this.callButton = (Button)findViewById(R.id.btCall);
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_report_image);
        this.bindViews();
        this.callButton.setOnClickListener(new CallCancelClickListener(this));
    }
}
