/*
 * Screen shown after a failed registration. It reads a reason string from the launching intent and
 * a ServerResponse from params, then chooses the message text and whether the apply button shows.
 * Tapping the button starts an intent whose URI is built from the response's query.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class RegistrationFailActivity extends BaseActivity implements View.OnClickListener {
	private static final String EXTRA_REASON = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0xd10), (short) (RandomSource2.nextRandomInt() ^ 0x73dc));

	private ServerResponse registration;
	private Button applyButton;
	private TextView titleText;
	private TextView messageText;

	@Override
	public void onClick(View view) {
		if (view.getId() == R. id.btn_apply_now) {
			Uri applyURI = Uri.parse("" + registration.getQuery());
			// The intent action comes from StringDecryptor.decryptMask, with arguments derived
			// from RandomSource.
			final String action = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffb906), (short) (RandomSource.nextInt() ^ 0xffff843f));
			Intent applyPingItIntent = new Intent(action, applyURI);
			// setFlags first replaces any flags with NO_HISTORY; the next two lines add NEW_TASK
			// and CLEAR_TASK so the target opens in a fresh task.
			applyPingItIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			applyPingItIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			applyPingItIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(applyPingItIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_fail_sdd);
		titleText = (TextView) findViewById(R.id.txt_reg_fail_1);
		messageText = (TextView) findViewById(R.id.txt_reg_fail_2);
		applyButton = (Button) findViewById(R.id.btn_apply_now);
		applyButton.setOnClickListener(this);
		Intent launchingIntent = getIntent();
		// The extra's key comes from StringDecryptor. The reason must be present, because
		// reason.equals is called on it below.
		final String reason = launchingIntent.getStringExtra( StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff9fad), (short) (SeedGenerator.seedInt() ^ 0xffffb3d8)));
		// params comes from BaseActivity; the stored object must be a ServerResponse for the cast
		// to succeed, and onClick later reads its query.
		registration = (ServerResponse) params.get( StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x19af)));
		
		// For the first recognised reason, the reason is inserted into reg_fail_3 and the apply
		// button is hidden.
		if (reason.equals( StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x2a87)))) {
			messageText.setText( getString(R.string.reg_fail_3, reason));
			applyButton.setVisibility(View.GONE);
		} else if (reason.equals( StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffb83f)))
				|| reason.equals( StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff87de)))) {
			// Two other reasons show the button with the fixed reg_fail_2 text; any unmatched
			// reason leaves the layout's defaults.
			applyButton.setVisibility(View.VISIBLE);
			messageText.setText(R.string.reg_fail_2);
		}
	}
}
