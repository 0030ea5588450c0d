package app.ui;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class BasketItemFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher{

	private TextView charCounter = null;
	private ImageView bannerImage = null, checkIcon1 = null, arrowView = null, checkIcon2 = null;
	private Button confirmButton = null;
	private LinearLayout containerLayout = null, actionLayout = null;
	private View firstRow = null, emptyView = null, overlayView = null;
	private int mLastIndex, mMaxValue = 100;
	private int groupIndex, colIndex, cursor, count, selectedIndex;
	private String mName, category, description, mTitleText, expectedValue;
	private String mSecondaryLabel, footer, itemId, basketToken;
	private String channel = null;
	private ServerConfig6 currentOffer = null;
	private String detail = null;
	private NumberKeyListener digitListener = new DigitKeyListener3(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (super.params.get(ConfigValues3.RESULT_KEY) != null) {
			super.params.remove(ConfigValues3.RESULT_KEY); 
		}
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// decode the argument key
			short argumentSeed = (short)(SeedGenerator2.nextInt() ^ 0x248a);
			int[] argumentCodes = new int["".length()];
			CodePointReader argumentReader = new CodePointReader("");
			int argumentIndex = 0;
			while (argumentReader.hasNext()) {
				int codePoint = argumentReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				argumentCodes[argumentIndex] = cipher.decodeChar(argumentSeed + argumentIndex + cipher.cipherKey(codePoint));
				argumentIndex++;
			}
			String argumentKey = new String(argumentCodes, 0, argumentIndex);
			if (bundle.containsKey(argumentKey)) {
				expectedValue = bundle.getString(argumentKey);
			}
			else {
				expectedValue = "" ;
			}
		}
		else {
			expectedValue = "";
		}
		View view = inflater.inflate(R.layout.buyit_productsummary_new,
				container, false);
		getActivity().setTitle(StringDecryptor.decryptShift("", (short)(RandomSource3.nextInt() ^ 0x71d0)));
		bindViews(view);
		bindSummaryViews(view);
		// decode the server response key
		short responseSeed = (short)(SeedGenerator.seedInt() ^ 0xfffffff3);
		int[] responseCodes = new int["".length()];
		CodePointReader responseReader = new CodePointReader("");
		int responseIndex = 0;
		while (responseReader.hasNext()) {
			int codePoint = responseReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			responseCodes[responseIndex] = cipher.decodeChar(responseSeed + responseSeed + responseIndex + cipher.cipherKey(codePoint));
			responseIndex++;
		}
		String responseKey = new String(responseCodes, 0, responseIndex);
		if (super.params.get(responseKey) != null) {
			groupIndex = ((ServerResponse) super.params.get(responseKey)).getLevel();
			colIndex = ((ServerResponse) super.params.get(responseKey)).getSize();
			cursor = ((ServerResponse) super.params.get(responseKey)).getIndex();
			String groupValue = String.valueOf(groupIndex);
			// decode the key for the group index
			short levelSeed = (short)(SeedGenerator2.nextInt() ^ 0x7f8c);
			short levelOffset = (short)(SeedGenerator2.nextInt() ^ 0x6955);
			int[] levelCodes = new int["".length()];
			CodePointReader levelReader = new CodePointReader("");
			int levelIndex = 0;
			while (levelReader.hasNext()) {
				int codePoint = levelReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				levelCodes[levelIndex] = cipher.decodeChar(cipher.cipherKey(codePoint) - (levelSeed + levelIndex) - levelOffset);
				levelIndex++;
			}
			super.params.put(new String(levelCodes, 0, levelIndex), groupValue);
			super.params.put(StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xffff8dda), (short)(RandomSource.nextInt() ^ 0xffffd96b)), String.valueOf(colIndex));
			super.params.put(StringDecryptor.decryptMask("", (short)(RandomSource3.nextInt() ^ 0x1c90), (short)(RandomSource3.nextInt() ^ 0x7e5b)), String.valueOf(cursor));
		}
		String offerKey = StringDecryptor.decryptOrAnd("", (short)(RandomSource3.nextInt() ^ 0x6c8), (short)(RandomSource3.nextInt() ^ 0x565e));
		if (super.params.get(offerKey) != null
				&& !((ServerConfig6) super.params.get(offerKey)).getUrl().equalsIgnoreCase(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffff8722)))) {
			String url = (currentOffer = (ServerConfig6) super.params.get(offerKey)).getUrl();
			String confirmLabel = StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffffafdc));
			if (url != null && !currentOffer.getUrl().equalsIgnoreCase("")
					&& !currentOffer.getUrl().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ 0xffffa637)))) {
				if (currentOffer.getUrl().equalsIgnoreCase(StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xfffff3ce)))) {
					confirmButton.setText(confirmLabel);
					storeOffers();
					bindProduct();
					populateOptions(StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffad19)), basketToken);
				}
				else if (currentOffer.getUrl().equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffffacd1)))) {
					submitChanges();
				}
			}
			else {
				confirmButton.setText(confirmLabel);
				storeOffers();
				bindProduct();
				populateOptions(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x1de6), (short)(SeedGenerator2.nextInt() ^ 0x6051)), basketToken);
			}
		}
		else if(BasketFragment.debugFlag) {
			// decode the log tag
			short tagSeed = (short)(SeedGenerator.seedInt() ^ 0xffffa3a5);
			short tagOffset = (short)(SeedGenerator.seedInt() ^ 0xffff9484);
			int[] tagCodes = new int["".length()];
			CodePointReader tagReader = new CodePointReader("");
			int tagIndex = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				tagCodes[tagIndex] = cipher.decodeChar(tagSeed + tagIndex + cipher.cipherKey(codePoint) + tagOffset);
				tagIndex++;
			}
			String logTag = new String(tagCodes, 0, tagIndex);
			// decode the log message
			short messageSeed = (short)(RandomSource.nextInt() ^ 0xffffcf96);
			short messageOffset = (short)(RandomSource.nextInt() ^ 0xffffc5e1);
			int[] messageCodes = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageIndex = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				messageCodes[messageIndex] = cipher.decodeChar(cipher.cipherKey(codePoint) - (messageSeed + messageIndex) + messageOffset);
				messageIndex++;
			}
			LogUtil.verbose(logTag, new String(messageCodes, 0, messageIndex));
			overlayView.setVisibility(View.VISIBLE);		
			restoreEntry(BasketFragment.pendingRequestCode);
			storeOffers();
			bindProduct();
		}
		else if(BuyItLandingActivity.found) {
			overlayView.setVisibility(View.VISIBLE);		
			restoreEntry(mLastIndex);
			storeOffers();
			bindProduct();
		}
		else {
			submitChanges();
		}
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		StringBuilder builder = new StringBuilder().append("").append(BuyItLandingActivity.launchAction);
		// decode the log message suffix
		short suffixSeed = (short)(SeedGenerator.seedInt() ^ 0xffffd954);
		short suffixOffset = (short)(SeedGenerator.seedInt() ^ 0xffffeb35);
		int[] suffixCodes = new int["".length()];
		CodePointReader suffixReader = new CodePointReader("");
		int suffixIndex = 0;
		while (suffixReader.hasNext()) {
			int codePoint = suffixReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			suffixCodes[suffixIndex] = cipher.decodeChar(suffixSeed + suffixIndex + cipher.cipherKey(codePoint) - suffixOffset);
			suffixIndex++;
		}
		String logMessage = builder.append(new String(suffixCodes, 0, suffixIndex)).toString();
		LogUtil.info(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xfffff8b0)), logMessage);
		String action = BuyItLandingActivity.launchAction;
		// decode the action that closes the activity
		short actionSeed = (short)(SeedGenerator.seedInt() ^ 0xffffe4ff);
		int[] actionCodes = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionIndex = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			actionCodes[actionIndex] = cipher.decodeChar(actionSeed + actionSeed + actionSeed + actionIndex + cipher.cipherKey(codePoint));
			actionIndex++;
		}
		if (action.equalsIgnoreCase(new String(actionCodes, 0, actionIndex)) && !BuyItLandingActivity.dialogShown) {
			getActivity().finish();
		}
		// decode the offer key
		short offerSeed = (short)(SeedGenerator.seedInt() ^ 0xfffff714);
		int[] offerCodes = new int["".length()];
		CodePointReader offerReader = new CodePointReader("");
		int offerIndex = 0;
		while (offerReader.hasNext()) {
			int codePoint = offerReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			offerCodes[offerIndex] = cipher.decodeChar(cipher.cipherKey(codePoint) - (offerSeed + offerSeed + offerIndex));
			offerIndex++;
		}
		String offerKey = new String(offerCodes, 0, offerIndex);
		if (super.params.get(offerKey) != null) {
			String url = currentOffer.getUrl();
			// decode the url that clears the offer
			short urlSeed = (short)(RandomSource.nextInt() ^ 0xffff91d5);
			int[] urlCodes = new int["".length()];
			CodePointReader urlReader = new CodePointReader("");
			int urlIndex = 0;
			while (urlReader.hasNext()) {
				int codePoint = urlReader.next();
				CharCipher cipher = CharCipher.forCodePoint(codePoint);
				urlCodes[urlIndex] = cipher.decodeChar(urlSeed + urlIndex + cipher.cipherKey(codePoint));
				urlIndex++;
			}
			if (url.equalsIgnoreCase(new String(urlCodes, 0, urlIndex))) {
				super.params.put(offerKey, null);
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		charCounter.setText(String.valueOf(mMaxValue - s.length()));
		if((mMaxValue - s.length()) <= 10) {
			charCounter.setTextColor(Color.RED);
		}
		else {
			charCounter.setTextColor(Color.BLACK);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        return false;
	}
	
	public void showLeavingAlert() {
		// decode the log tag
		short tagSeed = (short)(RandomSource3.nextInt() ^ 0x1f0c);
		int[] tagCodes = new int["".length()];
		CodePointReader tagReader = new CodePointReader("");
		int tagIndex = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			tagCodes[tagIndex] = cipher.decodeChar(cipher.cipherKey(codePoint) - (tagSeed + tagIndex));
			tagIndex++;
		}
		String logTag = new String(tagCodes, 0, tagIndex);
		// decode the log message
		short messageSeed = (short)(RandomSource.nextInt() ^ 0xffff898a);
		int[] messageCodes = new int["".length()];
		CodePointReader messageReader = new CodePointReader("");
		int messageIndex = 0;
		while (messageReader.hasNext()) {
			int codePoint = messageReader.next();
			CharCipher cipher = CharCipher.forCodePoint(codePoint);
			messageCodes[messageIndex] = cipher.decodeChar(messageSeed + messageSeed + messageIndex + cipher.cipherKey(codePoint));
			messageIndex++;
		}
		LogUtil.info(logTag, new String(messageCodes, 0, messageIndex));
		if (!(StringUtils2.isNullOrBlank(currentOffer.getUrl())) && !currentOffer.getUrl().equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffb3a0), (short)(SeedGenerator.seedInt() ^ 0xffffe332)))) {  	
			BaseActivity host = super.host;
			String title = this.getResources().getString(R.string.leaving_buyit_alert);
			String message = this.getResources().getString(R.string.leaving_buyit_message);
			DialogClickListener12 listener = new DialogClickListener12(this);
			FinishActivityListener finishListener = new FinishActivityListener(this);
			host.showConfirmDialog(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xffff9c7f), (short)(SeedGenerator.seedInt() ^ 0xffffdf0d)),
					StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffff9cf5), (short)(RandomSource.nextInt() ^ 0xffffa8ea)),
					title, message, false, listener, finishListener);
		}
	}
	
	public void setSummaryDetails(String title, String value, String label, String min, String max, String claim, String tc){
		mTitleText = title;
		mName = value;
		category = label;
		description = max;
		mSecondaryLabel = claim;
		footer = tc;
	}	
	
	public void setPaymentDetails(String operatorToken, String basketToken, String operatorName, String accountNo){
		LogUtil.verbose(StringDecryptor.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 0x62fc), (short)(SeedGenerator2.nextInt() ^ 0x565b)),
				StringDecryptor.decryptMask("", (short)(RandomSource3.nextInt() ^ 0x2101), (short)(RandomSource3.nextInt() ^ 0x3ab8)));
		this.itemId = operatorToken;
		this.basketToken = basketToken;
		this.channel = operatorName;	
		this.detail = accountNo;
	}

}
