/*
 * Shows the sign-up screen for the bank app and picks what its single button does. onCreate
 * inflates the layout and calls setupViews, which reads two intent extras, calls loadState to fill
 * the installed, configured and registered flags, and then sets the button and header text from
 * those flags. onClick reads the same flags to choose between opening the bank app dialog with the
 * second extra and offering a download. The flags are computed only in setupViews, which runs only
 * from onCreate, so changes made while the screen is open show only when the activity is created
 * again.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * Screen to initiate or complete BMB sign up.
 */
public class RegisterBmbActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set by loadState from the stored bank app settings; read only when choosing the button
	 * label, not in onClick.
	 */
	private boolean configured;
	/**
	 * Set by loadState; decides both the label and which branch onClick takes.
	 */
	private boolean bmbInstalled;
	/**
	 * Forced to false when the app is not installed, so onClick never treats a missing app as
	 * registered.
	 */
	private boolean registered;

	/**
	 * Read from the intent but not used by any method in this class.
	 */
	private String extraValue;
	/**
	 * Passed to the bank app dialog in onClick when the app is installed but not registered.
	 */
	private String secondExtraValue;

	/**
	 * Get whether BMB is installed and configured
	 */
	private void loadState() {
		
		AppController controller =
				AppController.getInstance();
		configured = controller.getBmbSettings().isConfigured();
		
		// The installed check gates both the registration probe below and the download path in
		// onClick.
		bmbInstalled = AppUtils2.isPackageInstalled(this);
		
		// Can only be registered if installed
		if (bmbInstalled) {
			
			CachedContent cache = 
					new CachedContent(this);
			// Both conditions must hold: an unreachable cache or a cache with no rows both leave
			// the user unregistered.
			registered = cache.isReachable() && cache.hasRows();
			
		} else {
			registered = false;
		}
	}

	/**
	 * Read the intent extras and set button text
	 */
	private void setupViews() {
		
		final Button button = 
				(Button)findViewById(R.id.btnRegisterBMB);
		final TextView text = 
				(TextView)findViewById(R.id.txtView06);
		
		// Register an OnClickListener for the button
		button.setOnClickListener(this);
		
		// Get extras
		short firstKey = (short) (RandomSource.nextInt() ^ 0xffff8d79);
		int[] firstCodePoints = new int["".length()];
		CodePointReader firstReader = new CodePointReader("");
		int firstIndex = 0;
		while (firstReader.hasNext()) {
			int codePoint = firstReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			firstCodePoints[firstIndex] = codec.encode(codec.decode(codePoint) - (firstKey + firstIndex));
			firstIndex++;
		}
		// StringBuilder appends a null extra as the text "null", so this field is never null even
		// when the intent lacks the extra.
		extraValue = new StringBuilder()
				.append(getIntent().getStringExtra(new String(firstCodePoints, 0, firstIndex)))
				.append("")
				.toString();
		
		short secondKey = (short) (RandomSource.nextInt() ^ 0xffffad05);
		int[] secondCodePoints = new int["".length()];
		CodePointReader secondReader = new CodePointReader("");
		int secondIndex = 0;
		while (secondReader.hasNext()) {
			int codePoint = secondReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			secondCodePoints[secondIndex] = codec.encode(secondKey + secondKey + secondIndex + codec.decode(codePoint));
			secondIndex++;
		}
		secondExtraValue = new StringBuilder()
				.append(getIntent().getStringExtra(new String(secondCodePoints, 0, secondIndex)))
				.append("")
				.toString();
				
		// Must run before the label choice below, because that choice reads the flags loadState
		// fills.
		loadState();
		
		// Installed and configured gives the continue label and header; installed, not configured
		// and not registered gives the register label; installed, not configured but registered
		// keeps the layout's own label; not installed gives the download label.
		if (bmbInstalled) {
			if (configured) {
				
				button.setText(
						R.string.btn_continue);
				text.setText(
						R.string.txt_bmb_header62);
			} else if (!registered) {
				
				button.setText(
						R.string.btn_register_app);
			}
		} else {
			button.setText(
					R.string.btn_download_app);
		}
	}

	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.btnRegisterBMB) {
			// An installed and registered app makes the click do nothing, whatever the configured
			// flag says.
			if (bmbInstalled) {
				if (!registered) {
					
					AppUtils2.showOpenBmbDialog(
							false, null,
							secondExtraValue, this, null);
				}
			}
			else {
				// When the app is missing, the OK listener opens an external URL; no cancel
				// listener is set, and the dialog is not cancelable.
				showConfirmDialog(
						false, (final DialogInterface dialog, final int which) -> AppUtils2.openExternalUrl(this,
						StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x5c24), (short) (SeedGenerator2.nextInt() ^ 0x494c))),
						null);
			}
		}
	}

	/**
	 * The bank app is not on the device: offer to download it.
	 */
	private void showConfirmDialog(boolean isCancelable, DialogInterface.OnClickListener okClickListener,
			DialogInterface.OnClickListener cancelClickListener) {
		// Fills the inherited dialog with the download and cancel labels and the not-installed
		// title and message.
		showConfirmDialog(getString(R.string.btn_download_app), getString(R.string.Cancel),
				getString(R.string.bbm_not_installed), getString(R.string.bbm_not_installed_msg),
				isCancelable, okClickListener, cancelClickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before setupViews, since findViewById looks the button and text
		// up in it.
		setContentView(R.layout.activity_register_bmb);

		setupViews();
	}
}
