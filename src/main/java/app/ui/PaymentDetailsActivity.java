/*
 * A screen in the payment registration flow that hands clicks and dialog answers to its presenter
 * and offers view methods for the presenter to call. onCreate sets the layout and builds a
 * PaymentRegistrationPresenter with this activity, and setPresenter stores and starts it.
 * showProgress looks up the views and attaches listeners, and refreshView and finishScreen depend
 * on it having run first. The remaining methods open dialogs, an overlay or other activities.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class PaymentDetailsActivity extends BaseActivity implements ViewCallbacks2, View.OnClickListener{
	private Controller3 presenter;
	private AccessibleTextView moreAboutLink, registerLaterLink;
	private ProgressButton continueButton;
	private static final int slideDuration = 0; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_paym_details_layout);
		new PaymentRegistrationPresenter(ApiRequestClient.getInstance(), ConfigCache.getInstance(), this);
	}
	
	@Override
	public void setPresenter(Controller3 presenter) {
		this.presenter = presenter;
		// start runs as soon as the presenter is set, so any view method it calls must already
		// work on this activity.
		presenter.start();
	}

	@Override
	public void onClick(View view) {
		// Each of the three views given this listener in showProgress passes its id; the presenter
		// decides what each id does.
		presenter.setVolume( view.getId() );
	}

	@Override
	public void showConfirm(String title, String message, final String status) {
		showAlertDialog(getString(R.string.OKText), title, message, false, (dialog, which) -> presenter.setStatus(status));
	}

	@Override
	public void showProgress() {
		// The lookups below fill the fields that refreshView and finishScreen use, so this must
		// run before either of them.
		setupToolbar(true);
		moreAboutLink = (AccessibleTextView) findViewById(R.id.tv_more_about_paym_link);
		AccessibilityHelper.describeLinkText(PaymentDetailsActivity.this, moreAboutLink);

		continueButton = (ProgressButton) findViewById(R.id.btn_continue);
		registerLaterLink = (AccessibleTextView) findViewById(R.id.tv_register_paym_later);
		AccessibilityHelper.describeLinkText(PaymentDetailsActivity.this, registerLaterLink);

		moreAboutLink.setOnClickListener(PaymentDetailsActivity.this);

		continueButton.setOnClickListener(PaymentDetailsActivity.this);
		registerLaterLink.setOnClickListener(PaymentDetailsActivity.this);
		continueButton.setIconResource(R.drawable.primary_button_spinner);
		AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.coordinator_layout));
	}

	@Override
	public void refreshView() {
		// Busy state: the button shows loading with empty text, the more-about link loses its
		// movement method so its links stop reacting, and the register-later link stops taking
		// clicks.
		continueButton.setLoading(true,"");
		moreAboutLink.setMovementMethod(null);
		registerLaterLink.setClickable(false);
	}

	@Override
	public void finishScreen() {
		continueButton.setLoading(false, getString(R.string.btn_continue));
		moreAboutLink.setMovementMethod(LinkMovementMethod.getInstance());
		registerLaterLink.setClickable(true);
	}

	@Override
	public void showToast(String message) {
		AppUtils2.showRequest(this, false, false, true, 1, message, DialogAssets.DEFAULT);
	}

	@Override
	public void showError(String genString) {
		Intent sendIntent = new Intent(this, HybridActivity.class);
		// decode the extra's key
		short firstKey = (short) (SeedGenerator.seedInt() ^ 0xffff8f71);
		short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffffb269);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharMapper mapper = CharMapper.forChar(ch);
			codes[count] = mapper.fromIndex(firstKey + count + mapper.toIndex(ch) + secondKey);
			count++;
		}
		// genString reaches HybridActivity under the key built above, and the receiver has to use
		// that key to read it.
		sendIntent.putExtra(new String(codes, 0, count), genString);
		startActivity(sendIntent);
	}


	@Override
	public void hideProgress() {
		showAlertDialog(getString(R.string.close), getString(R.string.paymMoreAboutHeading), getString(R.string.paymMoreAbout2),  false, (dialog, which) -> {});
	}

	@Override
	public void dismissDialog() {
		Intent home = new Intent(PaymentDetailsActivity.this, HomeScreenActivity.class);
		home.putExtra(DecryptHelper.decodeWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x3f58), (short) (SeedGenerator2.nextInt() ^ 0x2f9c)), DecryptHelper.unmaskWithKeys("", (short) (RandomSource.nextInt() ^ 0xffffe776), (short) (RandomSource.nextInt() ^ 0xffff8541)));
		startActivity(home);
	}

	@Override
	public void openScreen() {
		// dismissDialog is passed as the overlay's callback, and it opens the home screen.
		showOverlayComplete(this, "", getString(R.string.paym_registration_success), false, R.drawable.tick_filled_72_green, true,  this::dismissDialog);
	}
}
