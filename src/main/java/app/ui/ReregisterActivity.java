/*
 * Shows the reregister layout with two buttons. One starts reregistration through the inherited
 * viewState, and the other opens HelpdeskActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyterex.apps.pingit.R;

public class ReregisterActivity extends BaseActivity implements View.OnClickListener {

	private Button reregisterButton;
	private Button helpdeskButton;
	
	private void bindViews() {
		reregisterButton = (Button) findViewById(R.id.bReregister);
		helpdeskButton = (Button) findViewById(R.id.bCallHelpdesk);
	}
	
	private void setListeners() {
		reregisterButton.setOnClickListener(this);
		helpdeskButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View aView) {
		// Views are matched by identity against the bound buttons, so a click from any other view
		// does nothing.
		if (aView == reregisterButton) {
			viewState.startReregistration(this, true);
		} else if (aView == helpdeskButton) {
			startActivity(new Intent(this, HelpdeskActivity.class));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deregister_reregister);
		// bindViews must run after setContentView, or findViewById returns null. setListeners must
		// come after bindViews, or it dereferences null buttons.
		bindViews();
		setListeners();
	}
}
