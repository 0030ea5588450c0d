/*
 * Shows an upgrade prompt screen and lets a LoadingCallbacks presenter drive it through the
 * ProgressCallbacks methods. onCreate inflates the layout, constructs a RequestPaymentPresenter
 * with this activity as its view, and wires the buttons and toolbar. The presenter reaches this
 * activity through setPresenter, which stores and starts it. The remaining methods carry out the
 * presenter's commands: show progress, return a stream name as the result, or open the next
 * screen, some of them also closing this one.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class PingitUpgradeNudgeActivity extends BaseActivity implements
		ProgressCallbacks {

	private LoadingCallbacks presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingit2_me_upgrade_nudge);
		// The new presenter is not kept here; the presenter field is set only when setPresenter is
		// called.
		new RequestPaymentPresenter(ApiClient3.getInstance(),
				SessionManager4.getInstance(), this);
		bindListeners();
	}
	
	private void bindListeners() {
		ProgressButton btnUnlock = (ProgressButton) findViewById(R.id.btnUnlockPingit);
		((AnimatedIconView) findViewById(R.id.twoDotUpdateNudgeScreen)).setAllVisibility(View.VISIBLE);
		LinkTextView continueText = (LinkTextView) findViewById(R.id.ltContinueToRequest);

		// Both click handlers read the presenter field, so setPresenter must have run before
		// either is tapped.
		btnUnlock.setOnClickListener(v -> presenter.hideLoading());

		continueText.setOnClickListener(v -> presenter.showLoading());

		setupToolbar();
	}

	private void setupToolbar(){

		CustomToolbar mToolbar = (CustomToolbar) findViewById(R.id.pingittome_nudge_screen_toolbar);

		mToolbar.setTitle(getString(R.string.pay_request_tab));
		mToolbar.setLeftIconResource(R.drawable.close_24_blue);
		setBackEnabled(true);

		setSupportActionBar(mToolbar);

		// The close icon on the left acts like the system back action.
		mToolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());
	}

	@Override
	public void finishWithResult(String streamName) {
		Intent intent = new Intent();
		short first = (short) (RuntimeMask.value() ^ 0xffff8fbd);
		short second = (short) (RuntimeMask.value() ^ 0xffffa821);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.charOf(first + length + codec.codeOf(c) + second);
			length++;
		}
		intent.putExtra(new String(codes, 0, length), streamName);
		// RESULT_OK together with the stream name is what the calling screen receives when this
		// one finishes.
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void showLoading() {
		super.showProgressDialog("", getResources().getString(R.string.pingit2me_loading_your_page), false);
	}

	@Override
	public void openNextScreen(boolean setSPoint) {
		// Unlike openScreen and openScreenWithFlags, this starts RequestIdActivity without
		// finishing, so this screen stays on the back stack.
		Intent intent = new Intent(this, RequestIdActivity.class);
		short first = (short) (RuntimeSeed.value() ^ 0xffffc2c4);
		short second = (short) (RuntimeSeed.value() ^ 0xffffd20f);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.charOf(codec.codeOf(c) - (first + length) - second);
			length++;
		}
		intent.putExtra(new String(codes, 0, length), setSPoint);
		startActivity(intent);
	}

	@Override
	public void goBack() {
		onBackPressed();
	}

	@Override
	public void setScreenTitle(int title) {
		setTitle(getString(title));
	}

	@Override
	public void openScreenWithFlags(boolean setSPoint, boolean goBack) {
		Intent intent = new Intent(this, UnlockPingitActivity.class);
		// Two boolean extras are passed under separately derived names before this screen closes.
		intent.putExtra(StringDecryptor.decodeText("", (short) (RuntimeSeed.value() ^ 0xfffffa6c)), setSPoint);
		short seed = (short) (RuntimeMask.value() ^ 0xffffad7c);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.charOf(codec.codeOf(c) - (seed + length));
			length++;
		}
		intent.putExtra(new String(codes, 0, length), goBack);
		startActivity(intent);
		finish();
	}

	@Override
	public void openScreen(boolean setSPoint) {
		Intent intent = new Intent(this, VerifyAccountActivity.class);
		intent.putExtra(StringDecryptor.decodeString("", (short) (RuntimeSeed.value() ^ 0xffffd086)), setSPoint);
		startActivity(intent);
		finish();
	}

	@Override
	public void openInfo() {
		Navigator.openGScreen(this);
	}

	/** The presenter's messages name the stream the opening screen goes on with. */
	@Override
	public void showMessage(String streamName) {
		finishWithResult(streamName);
	}

	@Override
	public void setPresenter(LoadingCallbacks presenter) {
		this.presenter = presenter;
		// start runs only after the field is assigned, so callbacks made during start already find
		// the presenter.
		presenter.start();
	}
}
