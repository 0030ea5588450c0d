/*
 * Runs a screen where the user writes an idea, picks keywords on a separate search screen, and
 * sends the idea on to a thanks screen. onCreate loads the layout, binds views in initViews, wires
 * click listeners, link spans and the text watcher, then clears the selected flag on a stored item
 * list. initViews builds a name from profile data in the inherited params map, then shows heading
 * text taken from a stored policy list, from a list fetched through fetchSuggestions and onStatus,
 * or from account info. The send button stays enabled only while at least one keyword is chosen
 * and the idea box holds non-blank text, so onActivityResult re-checks it after each keyword
 * change. State shared with other screens passes through params under keys computed at run time.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SuggestIdeaActivity extends BaseActivity
		implements View.OnClickListener, View.OnTouchListener{
	/**
	 * Request code for the keyword picker; onActivityResult checks only resultCode, never this
	 * value.
	 */
	private static final int REQUEST_KEYWORDS = 1;
	public static final int MAX_KEYWORDS = 20;
	private TextView termsView = null;
	private TextView privacyView = null;
	private TextView addKeywordsView = null;
	private TextView sendFieldsView = null;
	private TextView keywordCountView = null;
	private EditText ideaEditText = null;
	/**
	 * Created in the constructor so it already exists when registerListeners attaches it to the
	 * idea box in onCreate.
	 */
	private TextWatcher textWatcher;
	private RelativeLayout keywordNumHolder = null;
	private Button sendButton = null;
	/**
	 * Text looked up inside the terms message in setupLinks to place the clickable span.
	 */
	private String termsLinkText = StringDecryptor.decryptOffset("",
			(short) (RandomSource.nextInt() ^ 0XFFFFF355),
			(short) (RandomSource.nextInt() ^ 0XFFFFF55F));
	/**
	 * Name shown in the heading; set in initViews before any call to showKeywordText.
	 */
	private String ideaKeywords;
	private String privacyLinkText;
	/**
	 * Number of keywords picked; updateSendButton requires it to be above zero.
	 */
	private int keywordCount = 0;

	/**
	 * Builds privacyLinkText one code point at a time: CharCodec converts each point to a value,
	 * subtracts key plus the position, adds offset, and converts back. For example, with key 3 and
	 * offset 1, a value of 10 at index 2 becomes 10 - (3 + 2) + 1 = 6.
	 */
	public SuggestIdeaActivity() {
		short key = (short) (RandomSource2.nextRandomInt() ^ 0X37D3);
		short offset = (short) (RandomSource2.nextRandomInt() ^ 0X76AE);
		int[] chars = new int["".length()];
		CharIterator iterator = new CharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int code = iterator.next();
			CharCodec codec = CharCodec.of(code);
			chars[index] = codec.fromValue(codec.toValue(code) - (key + index) + offset);
			index++;
		}
		this.privacyLinkText = new String(chars, 0, index);
		// The watcher receives this activity; registerListeners adds it to ideaEditText.
		textWatcher = new IdeaTextWatcher(this);
	}

	/**
	 * Both views are handled in onClick by their ids tvTnC and textView02.
	 */
	private void setClickListeners() {
		termsView.setOnClickListener(this);
		privacyView.setOnClickListener(this);
	}
	
	/**
	 * Passes the stored config value and true to the inherited openDetailScreen; onClick for tvTnC
	 * and the static openTerms both route here.
	 */
	private void openTermsPage() {
		openDetailScreen(ConfigStore5.getInstance().getConfigValue(), true);
	}
	
	/**
	 * Must run after initViews, because these fields stay null until then.
	 */
	private void registerListeners() {
		keywordNumHolder.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		ideaEditText.addTextChangedListener(textWatcher);
	}

	/**
	 * Refreshes the state of the send button if it has to be enabled or
	 * disabled, depending the input of keyword count and suggest your ideas
	 * box.
	 * 
	 * @param activity
	 */
	public static void refreshSendButton(
			SuggestIdeaActivity activity) {
		// Static entry point so code holding only the activity can re-check the button.
		activity.updateSendButton();
	}

	/**
	 * Trims the idea text so that whitespace alone does not count. For example, keywordCount 2
	 * with text "   " leaves the button disabled, while keywordCount 0 disables it whatever the
	 * text.
	 */
	private void updateSendButton() {
		if ((keywordCount > 0)
				&& (ideaEditText.getText().toString().trim().length() > 0)) {
			sendButton.setEnabled(true);
			return;
		}
		sendButton.setEnabled(false);
	}

	/**
	 * Sets sendFieldsView to leading text, then ideaKeywords, then a separator, then the given
	 * text, and sets a separate content description from the same prefix.
	 */
	private void showKeywordText(String text) {
		short markerKey = (short) (RandomSource.nextInt() ^ 0XFFFF9663);
		int[] markerChars = new int["".length()];
		CharIterator markerIterator = new CharIterator("");
		int markerIndex = 0;
		while (markerIterator.hasNext()) {
			int code = markerIterator.next();
			CharCodec codec = CharCodec.of(code);
			markerChars[markerIndex] = codec.fromValue(codec.toValue(code) - (markerKey + markerIndex));
			markerIndex++;
		}
		String marker = new String(markerChars, 0, markerIndex);
		// Only text that starts with the marker gets its first match rewritten; replaceFirst reads
		// its first argument as a regular expression.
		if (text.startsWith(marker)) {
			text = text.replaceFirst(StringDecryptor.decryptAndOr("",
					(short) (RandomSource2.nextRandomInt() ^ 0X653)), marker);
		}
		TextView suggestedTextView = this.sendFieldsView;
		StringBuilder stringBuilder = new StringBuilder();
		short leadKey = (short) (RandomSource.nextInt() ^ 0XFFFF91DD);
		short leadOffset = (short) (RandomSource.nextInt() ^ 0XFFFFFD5E);
		int[] leadChars = new int["".length()];
		CharIterator leadIterator = new CharIterator("");
		int leadIndex = 0;
		while (leadIterator.hasNext()) {
			int code = leadIterator.next();
			CharCodec codec = CharCodec.of(code);
			leadChars[leadIndex] = codec.fromValue(codec.toValue(code) - (leadKey + leadIndex) - leadOffset);
			leadIndex++;
		}
		String leadingText = new String(leadChars, 0, leadIndex);
		StringBuilder textBuilder = stringBuilder.append(leadingText).append(this.ideaKeywords);
		short separatorKey = (short) (RandomSource.nextInt() ^ 0XFFFFBCE6);
		short separatorOffset = (short) (RandomSource.nextInt() ^ 0XFFFFCD5E);
		int[] separatorChars = new int["".length()];
		CharIterator separatorIterator = new CharIterator("");
		int separatorIndex = 0;
		while (separatorIterator.hasNext()) {
			int code = separatorIterator.next();
			CharCodec codec = CharCodec.of(code);
			// Unlike the other decoding loops in this method, this one adds key, position and
			// offset to each value.
			separatorChars[separatorIndex] = codec.fromValue(separatorKey + separatorIndex + codec.toValue(code) + separatorOffset);
			separatorIndex++;
		}
		String separator = new String(separatorChars, 0, separatorIndex);
		suggestedTextView.setText(textBuilder.append(separator).append(text).toString());
		// The same view also receives a content description, read by accessibility services, built
		// from the same prefix followed by the replaced and trimmed text.
		TextView descriptionView = this.sendFieldsView;
		StringBuilder descriptionBuilder = new StringBuilder().append(leadingText)
				.append(this.ideaKeywords).append(separator);
		short replacementKey = (short) (KeyProvider3.nextKey() ^ 0X6051);
		short replacementOffset = (short) (KeyProvider3.nextKey() ^ 0X4F83);
		int[] replacementChars = new int["".length()];
		CharIterator replacementIterator = new CharIterator("");
		int replacementIndex = 0;
		while (replacementIterator.hasNext()) {
			int code = replacementIterator.next();
			CharCodec codec = CharCodec.of(code);
			replacementChars[replacementIndex] = codec.fromValue(codec.toValue(code) - (replacementKey + replacementIndex) + replacementOffset);
			replacementIndex++;
		}
		descriptionView.setContentDescription(descriptionBuilder.append(
				text.replace("", new String(replacementChars, 0, replacementIndex)).trim())
				.toString());
	}

	/**
	 * Each span covers the first occurrence of its link text; the text must occur in the message,
	 * since otherwise indexOf returns -1 and setSpan rejects the range.
	 */
	private void setupLinks() {
		String termsMessage = getString(R.string.designed_for_you_msg002);
		SpannableStringBuilder spannable = new SpannableStringBuilder(
				termsMessage);
		// The terms message gets a LinkSpan2 and the privacy message gets a TermsLinkSpan, each
		// holding this activity.
		spannable.setSpan(new LinkSpan2(this),
				termsMessage.indexOf(this.termsLinkText),
				termsMessage.indexOf(this.termsLinkText)
						+ this.termsLinkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.termsView.setText(spannable);
		// LinkMovementMethod is what routes taps inside the text to the span's click handling.
		this.termsView.setMovementMethod(LinkMovementMethod.getInstance());
		String privacyMessage = getString(R.string.designed_for_you_msg003);
		spannable = new SpannableStringBuilder(privacyMessage);
		spannable.setSpan(new TermsLinkSpan(this),
				privacyMessage.indexOf(this.privacyLinkText),
				privacyMessage.indexOf(this.privacyLinkText)
						+ this.privacyLinkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.privacyView.setText(spannable);
		this.privacyView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Static entry point that opens the same page as a tap on tvTnC.
	 */
	public static void openTerms(SuggestIdeaActivity activity) {
		activity.openTermsPage();
	}

	/**
	 * Shows a progress dialog and dispatches the request whose response is
	 * handled in {@link #onStatus(String, ResultWrapper)}.
	 * */
	private void fetchSuggestions() {
		showProgressDialog("",
				getResources().getString(R.string.ProcessingMsg), false);
		ActionDispatcher2 dispatcher = ActionDispatcher2
				.forActivity(this);
		short key = (short) (RandomSource2.nextRandomInt() ^ 0X6490);
		short offset = (short) (RandomSource2.nextRandomInt() ^ 0X1731);
		int[] chars = new int["".length()];
		CharIterator iterator = new CharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int code = iterator.next();
			CharCodec codec = CharCodec.of(code);
			chars[index] = codec.fromValue(key + index + codec.toValue(code) - offset);
			index++;
		}
		// Passes this activity as the receiver, so the response comes back through onStatus, which
		// updates the heading and stores the list.
		dispatcher.dispatch(new String(chars, 0, index),
				this, true);
	}

	/**
	 * Initializes all the views involved in the activity.
	 */
	private void initViews() {
		// Looks up every view from the layout set in onCreate, so it must follow setContentView.
		ideaEditText = ((EditText) findViewById(R.id.et_suggested_idea));
		sendButton = ((Button) findViewById(R.id.btn_send));
		sendFieldsView = ((TextView) findViewById(R.id.txtSendFields));
		addKeywordsView = ((TextView) findViewById(R.id.txtAddKeywords));
		termsView = ((TextView) findViewById(R.id.tvTnC));
		privacyView = ((TextView) findViewById(R.id.textView02));
		keywordCountView = ((TextView) findViewById(R.id.txtKeywordCount));
		keywordNumHolder = ((RelativeLayout) findViewById(R.id.relKeywordNumHolder));
		ProfileData profileData = (ProfileData) this.params
				.get(
						StringDecryptor.decryptMix("",
						(short) (RandomSource2.nextRandomInt() ^ 0X6D20)));
		if (profileData != null) {
			if (profileData.getHandler() != null) {
				String displayName = profileData.getHandler().getDisplayName();
				this.ideaKeywords = displayName;
				// Prefers the display name; otherwise it joins first and last name around a
				// decoded joiner when both are present, and otherwise uses an empty string. Each
				// chosen name is title-cased except the empty fallback.
				if (displayName != null) {
					this.ideaKeywords = AppUtils2
							.toTitleCaseName(this.ideaKeywords);
				} else {
					String firstName = profileData.getHandler().getFirstName();
					String lastName = profileData.getHandler().getLastName();
					if ((firstName != null) && (lastName != null)) {
						short key = (short) (RandomSource2.nextRandomInt() ^ 0X7FBC);
						int[] chars = new int["".length()];
						CharIterator iterator = new CharIterator("");
						int index = 0;
						while (iterator.hasNext()) {
							int code = iterator.next();
							CharCodec codec = CharCodec.of(code);
							chars[index] = codec.fromValue(key + key + key + index + codec.toValue(code));
							index++;
						}
						this.ideaKeywords = AppUtils2
								.toTitleCaseName(firstName
										+ new String(chars, 0, index)
										+ lastName);
					} else
						this.ideaKeywords = "";
				}
			}
		}

		// The stored flag is unboxed, so a missing entry would throw a NullPointerException here.
		if ((Boolean) this.params.get(StringDecryptor.decryptShiftSub("",
				(short) (SeedGenerator.seedInt() ^ 0XFFFF88CC)))) {
			ArrayList<PolicyInfo> policies = (ArrayList<PolicyInfo>) this.params
					.get(StringDecryptor.decryptXor(
							"",
							(short) (RandomSource2.nextRandomInt() ^ 0X4173)));
			// With no stored list it fetches one, and the heading is filled later in onStatus. A
			// stored list is read at index 0, so it must not be empty.
			if (policies == null) {
				fetchSuggestions();
			} else {
				showKeywordText(policies.get(0).getStartDate());
			}
		} else {
			// When the flag is false, the heading comes from the current account's info text
			// instead.
			showKeywordText(SessionConfig3.getInstance()
					.getAccount().getInfoText());
		}
	}

	@Override
	public void onStatus(String action,
			ResultWrapper result) {
		super.onStatus(action, result);
		ArrayList<PolicyInfo> policies;
		// Reacts only when the result title matches the decoded string, ignoring case; other
		// results get only the base class handling.
		if (
				result
						.getTitle()
						.equalsIgnoreCase(
								StringDecryptor.decryptOffset("",
										(short) (RandomSource2.nextRandomInt() ^ 0X7070),
										(short) (RandomSource2.nextRandomInt() ^ 0X2D5A)))) {
			policies = new ArrayList<PolicyInfo>();
			if (result.getPayload() != null) {
				// Copies the Vector payload into an ArrayList, and reading index 0 needs at least
				// one element. With a null payload, an empty list is stored and the heading is
				// left unchanged.
				policies = new ArrayList<PolicyInfo>(
						(Vector<PolicyInfo>) result.getPayload());
				showKeywordText(policies.get(0).getStartDate());
			}
			short key = (short) (RandomSource2.nextRandomInt() ^ 0X690F);
			short offset = (short) (RandomSource2.nextRandomInt() ^ 0X300);
			int[] chars = new int["".length()];
			CharIterator iterator = new CharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int code = iterator.next();
				CharCodec codec = CharCodec.of(code);
				chars[index] = codec.fromValue(codec.toValue(code) - (key + index) + offset);
				index++;
			}
			// Stores the list in params so it can be read again under this computed key.
			this.params.put(new String(chars, 0, index), policies);
		}
	}

	@Override
	protected void onActivityResult(
			int requestCode, int resultCode, Intent data) {
		List<NamedItem> selectedItems;
		// Only resultCode 1 is handled; the selected items are then read from params, and a
		// missing list would fail at size().
		if (resultCode == 1) {
			short key = (short) (RandomSource.nextInt() ^ 0XFFFF907E);
			short offset = (short) (RandomSource.nextInt() ^ 0XFFFFFBC9);
			int[] chars = new int["".length()];
			CharIterator iterator = new CharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int code = iterator.next();
				CharCodec codec = CharCodec.of(code);
				chars[index] = codec.fromValue(key + index + codec.toValue(code) - offset);
				index++;
			}
			selectedItems = (List<NamedItem>) params
					.get(new String(chars, 0, index));
			String count = String.valueOf(selectedItems.size());
			LogUtil.warning(StringDecryptor.decryptMix("",
					(short) (RandomSource2.nextRandomInt() ^ 0X7BC0)),
					count);
			// Zero items hides the count badge. More than one item picks one label and exactly one
			// picks the other, so the wording follows the count.
			if (selectedItems.size() == 0) {
				this.keywordCount = 0;
				this.keywordCountView.setVisibility(View.GONE);
				short textKey = (short) (RandomSource2.nextRandomInt() ^ 0X56C9);
				int[] textChars = new int["".length()];
				CharIterator textIterator = new CharIterator("");
				int textIndex = 0;
				while (textIterator.hasNext()) {
					int code = textIterator.next();
					CharCodec codec = CharCodec.of(code);
					textChars[textIndex] = codec.fromValue(textKey + textIndex + codec.toValue(code));
					textIndex++;
				}
				this.addKeywordsView.setText(new String(textChars, 0, textIndex));
			} else {
				this.keywordCount = selectedItems.size();
				this.keywordCountView.setVisibility(View.VISIBLE);
				this.keywordCountView.setText(String.valueOf(selectedItems.size()));
				if (this.keywordCount > 1)
					this.addKeywordsView.setText(StringDecryptor
							.decryptXorMix("",
									(short) (SeedGenerator.seedInt() ^ 0XFFFFE42D)));
				else
					this.addKeywordsView.setText(StringDecryptor
							.decryptShiftSub("",
									(short) (KeyProvider3.nextKey() ^ 0X3E8B)));
			}
			// Needed because keywordCount has just changed, and the idea text alone cannot
			// re-enable the button.
			updateSendButton();
		}
		// The base class sees every result, including the ones this method ignores.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// Dispatches by view id: the keyword holder opens the picker, send forwards the idea, and
		// the two link views open terms pages.
		switch (view.getId()) {
		case R.id.relKeywordNumHolder:
			Intent keywordsIntent = new Intent(this, SearchPanel.class);
			// Starts SearchPanel for a result so that onActivityResult can read the chosen
			// keywords.
			keywordsIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			startActivityForResult(keywordsIntent, REQUEST_KEYWORDS);
			break;
		case R.id.btn_send:
			// Pass the content of suggest your ideas box to the next
			// activity.
			Intent intent = new Intent(this, FeedbackThanksActivity.class);
			// The idea is forwarded untrimmed, although only its trimmed length was checked before
			// enabling.
			String idea = this.ideaEditText.getText().toString();
			short key = (short) (RandomSource2.nextRandomInt() ^ 0X2EB0);
			int[] chars = new int["".length()];
			CharIterator iterator = new CharIterator("");
			int index = 0;
			while (iterator.hasNext()) {
				int code = iterator.next();
				CharCodec codec = CharCodec.of(code);
				chars[index] = codec.fromValue(key + key + index + codec.toValue(code));
				index++;
			}
			intent.putExtra(new String(chars, 0, index),
					idea);
			startActivity(intent);
			break;
		case R.id.textView02:
			// The privacy view opens TermsActivity with a boolean extra of true, while tvTnC goes
			// through openTermsPage.
			Intent terms = new Intent(this, TermsActivity.class);
			terms.putExtra(StringDecryptor.decryptShift("",
					(short) (SeedGenerator.seedInt() ^ 0XFFFF8C6E)), true);
			startActivity(terms);
			break;
		case R.id.tvTnC:
			openTermsPage();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: views must exist before listeners, links and the watcher are attached
		// to them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest_your_ideas);
		initViews();
		setClickListeners();
		setupLinks();
		registerListeners();
		short key = (short) (KeyProvider3.nextKey() ^ 0X56D9);
		short offset = (short) (KeyProvider3.nextKey() ^ 0X2DFA);
		int[] chars = new int["".length()];
		CharIterator iterator = new CharIterator("");
		int index = 0;
		while (iterator.hasNext()) {
			int code = iterator.next();
			CharCodec codec = CharCodec.of(code);
			chars[index] = codec.fromValue(codec.toValue(code) - (key + index) - offset);
			index++;
		}
		String itemsKey = new String(chars, 0, index);
		// Clears the selected flag on every stored item each time the screen is created; set
		// writes the same object back at its index.
		if (this.params.get(itemsKey) != null) {
			List<NamedItem> listInfo = (List<NamedItem>) this.params
					.get(itemsKey);

			for (int i = 0; i < listInfo.size(); i++) {
				NamedItem info = listInfo.get(i);
				info.setSelected(false);
				listInfo.set(i, info);
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEevnt) {
		// Returning false leaves the touch unconsumed, so normal view handling still runs.
		return false;
	}

}
