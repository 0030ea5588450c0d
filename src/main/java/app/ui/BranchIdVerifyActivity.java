/*
 * Activity for the branch ID verification screen that serves as the view for a Startable10
 * presenter. onCreate sets the layout and creates a LoginPresenter2 from the session and this
 * activity. setPresenter and attachPresenter can replace that presenter, and only attachPresenter
 * starts it. The presenter then calls back into the view: hideProgress binds views and wires
 * listeners, showProgress and showError swap the subheader text, and showEmptyState shows a
 * dialog.
 */
package app.ui;

import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class BranchIdVerifyActivity extends BaseActivity implements InvoiceView
{

	private CustomToolbar toolbar;

	private AccessibleTextView subHeader;

	private ProgressButton callUsButton;

	private Startable10 presenter;

	@Override public void setPresenter(Startable10 presenter) {
		this.presenter = presenter;
	}

	@Override public void showProgress() {
		subHeader.setText(R.string.verify_id_subheader_multiple_docs);
	}

	/**
	 * The view fields stay null until bindViews runs here, so this must run before showProgress or
	 * showError touch subHeader.
	 */
	@Override public void hideProgress() {
		configureScreen(true);
		bindViews();
		setupClickListeners();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_branch_id_verify_screen);
		presenter = new LoginPresenter2(Session.getInstance(), this);
	}

	@Override public void showError() {
		subHeader.setText(R.string.verify_id_subheader);
	}

	public void setupClickListeners() {
		//handle back press functionality
		toolbar.setLeftIconDescription(getString(R.string.navigate_up));
		toolbar.getLeftIcon().setOnClickListener(v -> finish());
		//handle call us button click
		callUsButton.setOnClickListener(view -> presenter.stop());
	}

	public void bindViews() {
		toolbar = findViewById(R.id.branchIdVerifyToolbar);
		subHeader = findViewById(R.id.tvSubHeader);
		callUsButton = findViewById(R.id.callUsBtn);
	}

	@Override public void showEmptyState() {
		showDialog(getString(R.string.call_us),
				getString(R.string.cancel),
				getString(R.string.calls_to_03_numbers),
				getString(R.string.call_to_03_msg),
				false,
				(dialog, which) -> {
					dismissDialog();
					// The positive action dismisses the dialog, builds a string from the cursor
					// and opens it with AppUtils2.openAppIntent, while the negative action only
					// dismisses.
					short key = (short) (SeedGenerator.seedInt() ^ 0xffffa133);
					short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa606);
					int[] codes = new int["".length()];
					StringCursor cursor = new StringCursor("");
					int index = 0;
					while (cursor.hasNext()) {
						int ch = cursor.next();
						CharMapper mapper = CharMapper.of(ch);
						codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + index) + offset);
						index++;
					}
					AppUtils2.openAppIntent(this, new String(codes, 0, index), this);
				}, (dialog, which) -> dismissDialog());
	}

	@Override
	public void attachPresenter(Startable10 o) {
		presenter = o;
		// Unlike setPresenter, this starts the new presenter at once.
		presenter.start();
	}
}
