/*
 * Screen that inflates the link_id_select layout and wires its device-select image button to a
 * StartActivityOnClick2 bound to this activity.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;

import com.cyterex.apps.pingit.R;

public class LinkIdSelectActivity extends BaseActivity {

  private ImageButton selectDeviceButton = null;

  /**
   * Static accessor for the inherited context field.
   */
  public static Context contextOf(LinkIdSelectActivity activity) {
    return activity.context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.link_id_select);

    selectDeviceButton = (ImageButton) findViewById(R.id.ibLinkedSelectDevice);
    selectDeviceButton.setOnClickListener(new StartActivityOnClick2(this));
  }
}
