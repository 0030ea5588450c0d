/*
 * Shows a top-up for review and collects the card's CVV before confirmation. onCreate binds views
 * before listeners, because the listeners attach to those views. It then reads the balance, title,
 * card, session and CVV-flag extras and the WebView user agent, and only after that builds the
 * presenter. The presenter drives the screen through the ProfileView2 callbacks, which toggle the
 * CVV error style, the button's loading and enabled state, and field visibility. It also opens the
 * 3-D Secure or success screen. onActivityResult turns the outcome of those screens into this
 * screen's own result.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * This class is used to review the top up information before the confirmation
 */

public class ReviewTopupActivity extends BaseActivity implements ProfileView2 {
    /**
     * Request code for the 3-D Secure screen started by setNameField. onActivityResult treats a
     * cancel under this code specially.
     */
    private int loginRequestCode = 1;
    /**
     * Request code for the success screen started by showAccountType.
     */
    private static int requestCodeCard = 3;
    private CustomToolbar toolbar;
    private RelativeLayout topupLayout;
    private ListItemView header;
    private ScrollView scrollView;
    private ProductInfo topupCard;
    private LabeledInputLayout cvvInput;
    private ProgressButton reviewButton;
    private AccountCallback2 presenter;
    private final String titleKey = StringDecoder.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 31045), (short) (KeyProvider3.nextInt() ^ 14854));
    private String topupTitle;
    private String balanceText;
    private String userAgent = "";
    private String sessionId;
    /**
     * Stays false when the intent lacks the extra, because onCreate reads it with a false default.
     */
    private boolean hasCvv;
    private View shadow;

    private TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);
    private TextWatcher cvvTextWatcher = new CvvTextWatcher(this);
    private View.OnClickListener clickListener = new SearchClickListener2(this);

    // Accessors used by the listener classes of this screen
    public static void hideShadowFor(ReviewTopupActivity activity) {
        activity.hideShadow();
    }

    public static ScrollView getScrollView(ReviewTopupActivity activity) {
        return activity.scrollView;
    }

    public static void hideKeyboardFor(ReviewTopupActivity activity) {
        activity.dismissKeyboard();
    }

    public static String getSessionId(ReviewTopupActivity activity) {
        return activity.sessionId;
    }

    public static void scrollToViewOf(ReviewTopupActivity activity, View view) {
        activity.postDelayedViewAction(view);
    }

    public static AccountCallback2 getPresenter(ReviewTopupActivity activity) {
        return activity.presenter;
    }

    public static void showShadowFor(ReviewTopupActivity activity) {
        activity.showShadow();
    }

    public static LabeledInputLayout getCvvInput(ReviewTopupActivity activity) {
        return activity.cvvInput;
    }

    private void bindViews() {
        topupLayout = findViewById(R.id.rlReviewTopup);
        scrollView = findViewById(R.id.svReviewTopup);
        toolbar = findViewById(R.id.review_topup_toolbar);
        header =findViewById(R.id.pcReviewTopupHeader);
        cvvInput = findViewById(R.id.pcCvvCode);
        reviewButton = findViewById(R.id.reviewTopUpBtn);
        shadow = findViewById(R.id.shadow);
    }

    private void bindListeners() {
        toolbar.getLeftIcon().setOnClickListener(view -> {
            onBackPressed();
        });
		cvvInput.addTextWatcher(cvvTextWatcher);
		cvvInput.getEditor().setImeOptions(EditorInfo.IME_ACTION_DONE);
		cvvInput.getEditor().setOnEditorActionListener(editorActionListener);
		cvvInput.getEditor().setBackPressListener(new BackKeyListener3(this));
		cvvInput.getEditor().setOnTouchListener(new CvvTouchListener(this));
		cvvInput.getEditor().setOnClickListener(new ItemClickListener13(this));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	      scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
    }
		reviewButton.setOnClickListener(clickListener);
	adjustLayoutForKeyboard(topupLayout, reviewButton);
}

private void postDelayedViewAction(View view) {
    // Runs the action 100 ms later on a Handler bound to the calling thread's looper, so the view
    // has time to settle before it is used.
    new Handler().postDelayed(new DelayedViewAction(this, view), 100L);
}

	@Override
public void setPresenter(AccountCallback2 accountCallback) {
    presenter = accountCallback;
		accountCallback.onResult(topupCard, userAgent, hasCvv);
	}

@Override
public void showSpinner() {
		// Puts the CVV field into its error look: inline error text and a red background.
		// onSaveClicked undoes both.
		cvvInput.setHelperText(getString(R.string.cvv_inline_error));
		cvvInput.setEditorBackgroundColor(getResources().getColor(R.color.red));
	}

@Override
public void setDescription(String message) {
		// Formats the balance in UK currency with exactly two decimals. For example, "12.5"
		// becomes 12.5 as a double and then "£12.50". A null or non-numeric message makes the
		// BigDecimal constructor throw.
		NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.UK);
		currencyFormat.setMinimumFractionDigits(2);
		currencyFormat.setMaximumFractionDigits(2);
		double balance = new BigDecimal(message).doubleValue();
		header.setTitle(currencyFormat.format(balance));
		StringBuilder subtitle = new StringBuilder();
		short subtitleKey = (short) (KeyProvider.nextInt() ^ -10554);
		short subtitleShift = (short) (KeyProvider.nextInt() ^ -9406);
		int[] subtitleChars = new int["".length()];
		CodePointReader subtitleReader = new CodePointReader("");
		int subtitleLength = 0;
		while (subtitleReader.hasNext()) {
			int codePoint = subtitleReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			subtitleChars[subtitleLength] = mapping.fromValue(mapping.toValue(codePoint) - (subtitleKey + subtitleLength) - subtitleShift);
			subtitleLength++;
		}
		// The subtitle is a prefix built at runtime followed by the balanceText extra read in
		// onCreate.
		header.setSubtitle(subtitle.append(new String(subtitleChars, 0, subtitleLength)).append(balanceText).toString());
		header.setIconResource(R.drawable.topup);
		StringBuilder actionText = new StringBuilder().append(getResources().getString(R.string.new_balance));
		short actionKey = (short) (KeyProvider3.nextInt() ^ 18852);
		short actionShift = (short) (KeyProvider3.nextInt() ^ 71);
		int[] actionChars = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			actionChars[actionLength] = mapping.fromValue(actionKey + actionLength + mapping.toValue(codePoint) + actionShift);
			actionLength++;
		}
		// The action line is the new_balance resource, then a suffix built at runtime, then the
		// topupTitle extra.
		header.setActionText(actionText.append(new String(actionChars, 0, actionLength)).append(topupTitle).toString());
	}

@Override
public void onSaveClicked() {
		cvvInput.setHelperText("");
		cvvInput.setEditorBackgroundColor(getResources().getColor(R.color.c3));
}


@Override
public void showCancelDialog() {
    // Locks the confirm button; clearForm is the call that re-enables it.
    reviewButton.setEnabled(false);
}

@Override
public void finishScreen() {
    cvvInput.setVisibility(View.VISIBLE);
}

public void setBottomMargin(int margin) {
	// Converts the dp value to pixels with the display density. For example, 16 dp at density 2.0
	// gives 32 px. setMargins then replaces every margin, so left, top and right become 0.
	margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
	// The cast holds only while the toolbar's parent is a RelativeLayout; otherwise it throws
	// ClassCastException.
	RelativeLayout.LayoutParams Layout = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
	Layout.setMargins(0, 0, 0, margin);
	toolbar.setLayoutParams(Layout);
}

	@Override
public void clearForm() {
	reviewButton.setEnabled(true);
}



@Override
public void setEmailField(String homeNumber) {
		AppUtils2.showRequest(this, false, false, true, 1, homeNumber, DialogAssets.DEFAULT);
	}




@Override
public boolean dispatchTouchEvent(MotionEvent event) {
	// While the confirm button shows its spinner, every touch is consumed here, so no view on the
	// screen reacts until loading ends.
	if (reviewButton.isLoading()) return true;
	return super.dispatchTouchEvent(event);
}

	@Override
protected void goBack() {
		// The button is reset before the cancelled result is set and the activity finishes.
		cancelPendingRequests();
		setResult(Activity.RESULT_CANCELED);
		finish();
}
// Leaving the screen drops the payment still in flight.
private void cancelPendingRequests() {
	if (reviewButton.isLoading()) {
		// Only the button state changes here: the spinner is replaced by the Confirm label and the
		// button accepts clicks again.
		reviewButton.setLoading(false, getString(R.string.Confirm));
		reviewButton.setClickable(true);
	}
}

private void hideShadow() {
	shadow.setVisibility(View.GONE);
}

private void showShadow() {
	// bringToFront makes the overlay draw above its sibling views before it becomes visible.
	shadow.bringToFront();
	shadow.setVisibility(View.VISIBLE);
}

@Override
public void setNameField(String workNumber) {
	Intent intent = new Intent(this, TopUp3DSecureActivity.class);
	intent.putExtra(StringDecoder.decryptMask("", (short) (KeyProvider3.nextInt() ^ 22565), (short) (KeyProvider3.nextInt() ^ 25392)), workNumber);
	// The result comes back to onActivityResult under loginRequestCode (1).
	startActivityForResult(intent, loginRequestCode);
}


@Override
public void showAccountType(AccountList filterEntry) {
	Intent intent = new Intent(this, TopUpSuccessActivity.class);
	short keyBase = (short) (KeySourceB.seedInt() ^ -26984);
	short keyShift = (short) (KeySourceB.seedInt() ^ -11849);
	int[] keyChars = new int["".length()];
	CodePointReader keyReader = new CodePointReader("");
	int keyLength = 0;
	while (keyReader.hasNext()) {
		int codePoint = keyReader.nextCodePoint();
		CharMapping mapping = CharMapping.forCodePoint(codePoint);
		keyChars[keyLength] = mapping.fromValue(keyBase + keyLength + mapping.toValue(codePoint) - keyShift);
		keyLength++;
	}
	// The extra key is built at runtime, and the account entry is stored under it for the success
	// screen.
	String intentKey = new String(keyChars, 0, keyLength);
	intent.putExtra(intentKey, filterEntry);
	startActivityForResult(intent, requestCodeCard);
}

	@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled 3-D Secure screen sets the shared balanceLow flag. This screen then finishes
		// with RESULT_OK, not a cancel.
		if (requestCode == loginRequestCode && resultCode == Activity.RESULT_CANCELED) {
			AppToAppReviewActivity.balanceLow = true;
			setResult(Activity.RESULT_OK);
			finish();
		} else if (data != null) {
			short resultKey = (short) (KeyProvider.nextInt() ^ -18951);
			int[] resultChars = new int["".length()];
			CodePointReader resultReader = new CodePointReader("");
			int resultLength = 0;
			while (resultReader.hasNext()) {
				int codePoint = resultReader.nextCodePoint();
				CharMapping mapping = CharMapping.forCodePoint(codePoint);
				resultChars[resultLength] = mapping.fromValue(mapping.toValue(codePoint) - (resultKey + resultKey + resultKey + resultLength));
				resultLength++;
			}
			String str = new String(resultChars, 0, resultLength);
			if (data.hasExtra(str)) {
				Intent intent = new Intent();
				intent.putExtra(str, data.getSerializableExtra(str));
				setResult(99, intent);
				finish();
			}
		}
	}

	@Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review_topup_screen);
		setHomeEnabled(true);
		bindViews();
		bindListeners();
		Intent intent = getIntent();
		short balanceKey = (short) (KeyProvider2.nextRandomInt() ^ 5132);
		int[] balanceChars = new int["".length()];
		CodePointReader balanceReader = new CodePointReader("");
		int balanceLength = 0;
		while (balanceReader.hasNext()) {
			int codePoint = balanceReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			balanceChars[balanceLength] = mapping.fromValue(balanceKey + balanceKey + balanceKey + balanceLength + mapping.toValue(codePoint));
			balanceLength++;
		}
		balanceText = intent.getStringExtra(new String(balanceChars, 0, balanceLength));
		short titleExtraKey = (short) (KeySourceB.seedInt() ^ -9161);
		int[] titleChars = new int["".length()];
		CodePointReader titleReader = new CodePointReader("");
		int titleLength = 0;
		while (titleReader.hasNext()) {
			int codePoint = titleReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			titleChars[titleLength] = mapping.fromValue(mapping.toValue(codePoint) - (titleExtraKey + titleExtraKey + titleLength));
			titleLength++;
		}
		topupTitle = intent.getStringExtra(new String(titleChars, 0, titleLength));
		topupCard = (ProductInfo) intent.getSerializableExtra(StringDecoder.decryptXor("", (short) (KeySourceB.seedInt() ^ -23225)));
		sessionId = intent.getStringExtra(StringDecoder.decryptShift("", (short) (KeyProvider2.nextRandomInt() ^ 23003)));
		short cvvKey = (short) (KeyProvider3.nextInt() ^ 28987);
		int[] cvvChars = new int["".length()];
		CodePointReader cvvReader = new CodePointReader("");
		int cvvLength = 0;
		while (cvvReader.hasNext()) {
			int codePoint = cvvReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			cvvChars[cvvLength] = mapping.fromValue(cvvKey + cvvKey + cvvLength + mapping.toValue(codePoint));
			cvvLength++;
		}
		hasCvv = intent.getBooleanExtra(new String(cvvChars, 0, cvvLength), false);
		// A throwaway WebView supplies the device's default user agent string, which setPresenter
		// passes on to the presenter.
		userAgent = new WebView(this).getSettings().getUserAgentString();
		// Built last, so every field that setPresenter forwards is already read from the intent.
		new AuthPresenter(RequestService.getInstance(), this);
}

@Override
public void hideSpinner() {
		// Toggles the loading state: when idle, it starts the spinner with an empty label and
		// blocks clicks; when loading, it restores Confirm and clickability. Two calls in a row
		// return the button to where it started.
		if (!reviewButton.isLoading()) {
			reviewButton.setLoading(true, "");
			reviewButton.setClickable(false);
		} else {
			reviewButton.setLoading(false, getString(R.string.Confirm));
			reviewButton.setClickable(true);
		}
	}


}
