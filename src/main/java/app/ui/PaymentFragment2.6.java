package app.ui;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;

public class PaymentFragment2 extends BaseFragment2 implements View.OnClickListener, View.OnLongClickListener {
	private PayActivity hostActivity;
	private ProfileSettings2 payment;
	private Button payButton;
	private CursorEditText amountInput2;
	private EditText amountInput;
	private DecimalFormat amountFormat;
	private TextView amountLabel;
	private TextView descriptionText;
	private CheckBox giftCheckBox;
	private TextView errorText;
	private LinearLayout containerLayout;
	private ImageView flagIcon;
	private ImageView attachButton;
	private String currencyPrefix;
	private RecordStore amountFormatter;
	private View rootView;
	
	private BigDecimal minAmount;
	private BigDecimal maxAmount;
	private boolean alwaysAlert;
	private boolean accepted;
	    private Handler handler;	
	private Runnable pendingAction;	  
	private ProfileData profileData;
	private ServerResponse attachmentView;
	private String accountName;
	private Uri imageUri2;
	private TextView balanceView;
	 private final int maxLength;
	 private  final int maxWidth;
	 private  final int maxHeight;
	 private String backImagePath ;
	 private  final int maxImageBytes;
	 private String imageFilePath;
    private final TextWatcher amountWatcher;

public  void launchPhotoPicker() {
    Intent intent = new Intent();
    intent.setType(StringDecryptor.decryptSubtract(""
	, (short) (Scrambler.pack() ^ 0xffff9d21), (short) (Scrambler.pack() ^ 0xffff8275)));
    intent.setAction(StringDecryptor.decryptOffset(""
	, (short) (Scrambler.pack() ^ 0xfffffb9b), (short) (Scrambler.pack() ^ 0xffff8980)));
    PackageManager pm = getActivity().getPackageManager();
    List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
    int size = activities.size();
    String toastMsg = StringDecryptor.decryptMask(""
	, (short) (CryptoRand2.getIntVal() ^ 0x6ad1), (short) (CryptoRand2.getIntVal() ^ 0x4f6e));
    if (size == 0) {
    	Toast.makeText(getActivity(),toastMsg, Toast.LENGTH_SHORT).show();
    }else if (size == 1){ 
		if (!startResolvedActivity(activities.get(0).activityInfo,intent,2222)) {
			Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
		}
	}
	else {
             for (ResolveInfo info : activities) {
            	 if(startResolvedActivity(info.activityInfo,intent,2222))break;
             }
         }
}
public void populateFromPayment() {
	if(payment==null) {
		hostActivity.finish();
		return;
	}
	minAmount = new BigDecimal(payment.getSource().toCharArray());
	if(payment.getNote()!=null)
		maxAmount = new BigDecimal(payment.getNote().toCharArray());
	boolean convertToPence= AppUtils2.isValidEntry(payment.getDisplayName());
	// inline string decoding
	short seed = (short) (TokenGen2.getInt() ^ 0xffffd6e6);
	int[] codePoints = new int["".length()];
	CodePointIterator reader = new CodePointIterator("");
	int length = 0;
	while (reader.hasNext()) {
		int codePoint = reader.next();
		CharCodec codec = CharCodec.of(codePoint);
		codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint));
		length++;
	}
	String result = new String(codePoints, 0, length);
	String amtVal = convertToPence ? payment.getDisplayName()
	: result;
	amountInput2.removeTextChangedListener(amountWatcher);
	try{
	if (amtVal.equals(result)) {
		amountInput2.setText(result);
		amountLabel.setContentDescription(getString(com.cyterex.apps.pingit.R.string.Pound)+result);
		amountInput2.addTextChangedListener(amountWatcher);
	}
	else {
		amountInput2.addTextChangedListener(amountWatcher);
	amountInput2.setText(amountFormat.format(new BigDecimal(amtVal)
			.doubleValue()));
	}
	} catch(Exception ex){
		amountInput2.addTextChangedListener(amountWatcher);
		LogUtil.reportException(ex);
	}
	if (!AppUtils2.isBlank(payment.getExtra()))
		amountInput.setText(payment.getExtra());
	payment.setDisplayName(amountInput2.getText()
			.toString().trim());
	bindPayment();
	if(payment.getListener()!=null)
		showPaymentRequestAlert(payment.getListener());
	updateSubmitState();

}

@Override
public void onServerResponse(String actionName, ResultWrapper response) {
	super.onServerResponse(actionName, response);
	boolean isSessionAction = StringDecryptor.decryptXorMix(""
	, (short) (SequenceGen2.next() ^ 0x44c5), (short) (SequenceGen2.next() ^ 0x846))
			.equalsIgnoreCase(actionName);
	String sendAction = StringDecryptor.decryptMix(""
	, (short) (SequenceGen2.next() ^ 0x7271));
	if (isSessionAction) {
		SessionConfig2 sessionConfig = (SessionConfig2) response.getPayload();
		String attachValue = response.getFooter();
		if (StringDecryptor.decryptXor(""
		, (short) (TokenGen2.getInt() ^ 0xffffdbd4))
				.equalsIgnoreCase(attachValue))
			payment.setShared(false);
		else
			payment.setShared(true);
		payment.setMode(sessionConfig.getKey());
		payment.setDefaultValue(sessionConfig.getUpdatedAt());
		payment.setExtra(sessionConfig.getMode());
		if(payment.isCached()){
			ProfileInfo row = new ProfileInfo();
			row.setAvatarUrl(""+payment.getMessage());
			row.setSessionToken(""+AppUtils2.digestHex(payment.getMode()));
			row.setUserName(""+AppUtils2.loadFileText(""+payment.getMessage()));
			row.setDeviceId(AppUtils2.getFormattedTimestamp());
			amountFormatter.insertSummary(row);
			amountFormatter.loadAllSummaries();
		}
	    ((PayActivity)getActivity()).showingHeader = false;
		if (isReferenceRequired() && payment.getCount() > -1) {
			showUploadDialog();
			handler.postDelayed(pendingAction, 500L);
			payment.setTitle(sessionConfig.getLocale());
			payment.setHost(sessionConfig.getCountryCode());
			ActionDispatcher2.forActivity(hostActivity).dispatch(
					sendAction, this,
					sessionConfig.getLocale());
		} else {
			hostActivity.resetProgressView();
			hostActivity.showConfirmFragment();
		}
	} else {
		boolean isSendAction = sendAction.equalsIgnoreCase(actionName);
		String uploadAction = StringDecryptor.decryptAndOr(""
		, (short) (CryptoRand2.getIntVal() ^ 0x1416));
		if (isSendAction) {
		try {
			Hashtable<String, Object> imageObj = new Hashtable<String, Object>();
			// inline string decoding
			short seed = (short) (SequenceGen2.next() ^ 0x15f5);
			int[] codePoints = new int["".length()];
			CodePointIterator reader = new CodePointIterator("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint));
				length++;
			}
			imageObj.put(new String(codePoints, 0, length), payment.getHost());
			imageObj.put(StringDecryptor.decryptShift(""
			, (short) (Scrambler.pack() ^ 0xffffea3a) ), payment.getIconData());
			if(payment.getThumbnailData()!=null)
			imageObj.put(StringDecryptor.decryptXorShift(""
			, (short) (Scrambler.pack() ^ 0xffffa2b7) ), payment.getThumbnailData());
			ActionDispatcher2.forActivity(hostActivity).dispatch(
					uploadAction, this, imageObj);
		} catch (OutOfMemoryError error) {
			LogUtil.reportError(error);
			onVerificationResult("", "", null);
		} catch (Exception ex) {
			LogUtil.reportException(ex);
			onVerificationResult("", "", null);
		}

	} else if (uploadAction.equalsIgnoreCase(actionName)) {
		handler.removeCallbacks(pendingAction);
		dismissProgress();
		hostActivity.resetProgressView();
		hostActivity.showConfirmFragment();
	} else if (StringDecryptor.decryptSubtract(""
	, (short) (TokenGen2.getInt() ^ 0xffffeb3f),(short) (TokenGen2.getInt() ^ 0xffffcdb0))
			.equals(actionName)) {
		onLoading();
		AppUtils2.routeAfterLogin(hostActivity, response,
				false, false);
	}
	}

}
public void capturePhoto() {
	Intent cameraIntent = new Intent(StringDecryptor.decryptMask(""
	, (short) (SequenceGen2.next() ^ 0x552e),(short) (SequenceGen2.next() ^ 0x69ac)));
	AppUtils2.clearExternalCache(getActivity());
	String tempImagePath = ImageUtils.createTempImagePath(getActivity());

	if (tempImagePath == null) {
		Toast.makeText(getActivity(), StringDecryptor.decryptXorMix(""
		, (short) (CryptoRand2.getIntVal() ^ 0x1971),(short) (CryptoRand2.getIntVal() ^ 0x422)), Toast.LENGTH_LONG).show();
		return;
	}
	// inline string decoding
	short seed = (short) (SequenceGen2.next() ^ 0x12e1);
	int[] codePoints = new int["".length()];
	CodePointIterator reader = new CodePointIterator("");
	int length = 0;
	while (reader.hasNext()) {
		int codePoint = reader.next();
		CharCodec codec = CharCodec.of(codePoint);
		codePoints[length] = codec.fromIndex(codec.toIndex(codePoint) - (seed + seed + seed + length));
		length++;
	}
		 imageUri2 = FileProvider.getUriForFile(super.activity, new String(codePoints, 0, length), new File(tempImagePath));
		 cameraIntent.putExtra(StringDecryptor.decryptXor(""
		 , (short) (Scrambler.pack() ^ 0xffffb7e9)), imageUri2);
    if (Build.VERSION.SDK_INT <= 21){
    	cameraIntent.setClipData(ClipData.newRawUri("", imageUri2));
	    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
		
		String order = StringDecryptor.decryptAndOr(""
		, (short) (TokenGen2.getInt() ^ 0xffffbe6d));
		try {
			cameraIntent.putExtra(order, true);
			PackageManager pm = getActivity().getPackageManager();
			List<ResolveInfo> activities = pm.queryIntentActivities(
					cameraIntent, 0);
			int numActivities = activities.size();
			String error = StringDecryptor.decryptShiftSub(""
			, (short) (CryptoRand2.getIntVal() ^ 0x6415));
			if (numActivities == 0)
				Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
						.show();
			else if (numActivities == 1) 
			{
				if (!startResolvedActivity(activities.get(0).activityInfo,
						cameraIntent, 1111)) {
					Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
							.show();
				}
			}
			else
			for (ResolveInfo info : activities) {
				if(startResolvedActivity(info.activityInfo,
						cameraIntent, 1111))break;
			}

		} catch (ActivityNotFoundException activityNotFoundException) {
			LogUtil.reportException(activityNotFoundException);
		}

}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	if(super.activity !=null && super.activity.backBlocked)
		clearCaches();
	String subtract =StringDecryptor.decryptShift(""
	, (short) (CryptoRand2.getIntVal() ^ 0x1380));
	if (requestCode == 101
			&& resultCode == Activity.RESULT_OK && data != null) {
		payment.setVisible(data.getBooleanExtra(subtract,
				false));
		// inline string decoding
		short seed = (short) (Scrambler.pack() ^ 0xfffffe83);
		int[] codePoints = new int["".length()];
		CodePointIterator reader = new CodePointIterator("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codePoints[length] = codec.fromIndex(seed + seed + length + codec.toIndex(codePoint));
			length++;
		}
		payment.setHeading(data.getStringExtra(new String(codePoints, 0, length)));
		giftCheckBox.setChecked(payment.isVisible());
		updateGiftAidText();
	} else if (requestCode == 101
			&& resultCode == Activity.RESULT_CANCELED && data != null) {
		payment.setVisible(data.getBooleanExtra(subtract,
				false));
		giftCheckBox.setChecked(payment.isVisible());
		if (!payment.isVisible())
			errorText.setVisibility(View.GONE);
	} else if (requestCode == 11111) {
		clearCaches();
		if (data != null) {
			int 	count	 =	data.getIntExtra(StringDecryptor.decryptSubtract(""
								, (short) (TokenGen2.getInt() ^ 0xffffdc0b), (short) (TokenGen2.getInt() ^ 0xfffffbbf)),-
													1);
			if(count	!=	2220){
				payment.setCount(count);
				resetPhoto();
				// inline string decoding
				short seed = (short) (Scrambler.pack() ^ 0xffffc3ec);
				short offset = (short) (Scrambler.pack() ^ 0xffffe490);
				int[] codePoints = new int["".length()];
				CodePointIterator reader = new CodePointIterator("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.of(codePoint);
					codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint) + offset);
					length++;
				}
				attachButton.setContentDescription(
						new String(codePoints, 0, length));
			}
			switch(count)
			{case -1:
				payment.setLocked(false);
				flagIcon.setVisibility(View.GONE);
			break;
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				payment.setLocked(true);
				attachButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
				attachButton.setImageDrawable(AvatarCache.createRoundedDrawable(
						getResources(), currencyPrefix, 100,100));
				attachButton.setContentDescription(
				StringDecryptor.decryptMask(""
				, (short) (CryptoRand2.getIntVal() ^ 0x1645), (short) (CryptoRand2.getIntVal() ^ 0x695a)));
				      if(count == 0)
				      flagIcon.setVisibility(View.GONE);	
				      else
				      flagIcon.setVisibility(View.VISIBLE);	
			break;
			case 2220 : 
				launchImageActivity(2220);
			break;
			}
		}
		} else if (requestCode == 2222
				&& resultCode == Activity.RESULT_OK) {
			System.gc();
			clearCaches();
			onImageSelected(data);
		} else if (requestCode == 1111
				&& resultCode == Activity.RESULT_OK) {
			System.gc();
			if(imageUri2!=null){
				// inline string decoding
				short seed = (short) (Scrambler.pack() ^ 0xffffa462);
				short offset = (short) (Scrambler.pack() ^ 0xffffadfc);
				int[] codePoints = new int["".length()];
				CodePointIterator reader = new CodePointIterator("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.of(codePoint);
					codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint) - offset);
					length++;
				}
				LogUtil.info(tag,new String(codePoints, 0, length)+imageUri2.getPath());
				new MediaScanNotifier(hostActivity.getApplicationContext(), imageUri2.getPath());
			}
		clearCaches();
       shareFile(imageUri2);
		} else if (requestCode == 3333 && resultCode == Activity.RESULT_OK) {
			System.gc();
			clearCaches();
			uploadPhoto();
		}
		else if (requestCode == 4 && resultCode == Activity.RESULT_OK)
			validateAmount(true);
		if (resultCode == 88) {
			if (data != null
					&& data.getExtras().getBoolean(subtract))
				savePayment();
		} else if (resultCode == 99)
			hostActivity.finish();

}

@Override
public void onClick(View view) {
	switch (view.getId()) {
	case com.cyterex.apps.pingit.R.id.PayButton:
		hideKeyboard();
		submitPayment();
		break;
	case com.cyterex.apps.pingit.R.id.chBxIsGiftSelected:
		openConfirmScreen();
		break;
	default:
		break;
	}
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	super.onCreateView(inflater, container, savedInstanceState);
	inflateLayout(inflater, container);

	hostActivity = (PayActivity) getActivity();
	final ActionBar actionbar = hostActivity.getSupportActionBar();
	FragmentManager fm = hostActivity.getSupportFragmentManager();
	fm.addOnBackStackChangedListener(new BackStackListener(this));

	restoreState();
	bindViews();

	if (!AppUtils2.isBlank(payment.getExtra()))
		amountInput.setText(""+payment.getExtra());

	computeLimits();
	setupListeners();

	// inline string decoding
	short keySeed = (short) (CryptoRand2.getIntVal() ^ 0x3fd1);
	int[] keyPoints = new int["".length()];
	CodePointIterator keyReader = new CodePointIterator("");
	int keyLength = 0;
	while (keyReader.hasNext()) {
		int codePoint = keyReader.next();
		CharCodec codec = CharCodec.of(codePoint);
		keyPoints[keyLength] = codec.fromIndex(codec.toIndex(codePoint) - (keySeed + keySeed + keySeed + keyLength));
		keyLength++;
	}
	String key = new String(keyPoints, 0, keyLength);
	if(actionbar!=null)
	if (payment.getDefaultValue().equalsIgnoreCase(
			key)) {
		AccessibilityHelper.announce(hostActivity,getString(com.cyterex.apps.pingit.R.string.refund_header_title));
		actionbar.setTitle(getString(com.cyterex.apps.pingit.R.string.refund_header_title));
	}
	else if (payment.getDefaultValue().equalsIgnoreCase(
			StringDecryptor.decryptXor(""
			, (short) (Scrambler.pack() ^ 0xfffff513)))) {
		AccessibilityHelper.announce(hostActivity,getString(com.cyterex.apps.pingit.R.string.pay_charity_title));
		actionbar.setTitle(getString(com.cyterex.apps.pingit.R.string.pay_charity_title));
	}
	else {
		AccessibilityHelper.announce(hostActivity,getString(com.cyterex.apps.pingit.R.string.p2p_entry_header));
		actionbar.setTitle(getString(com.cyterex.apps.pingit.R.string.p2p_entry_header));
	}

	Bundle bundle = getArguments();
	String check = "";
	if (bundle != null) {
		// inline string decoding
		short argSeed = (short) (SequenceGen2.next() ^ 0x4082);
		int[] argPoints = new int["".length()];
		CodePointIterator argReader = new CodePointIterator("");
		int argLength = 0;
		while (argReader.hasNext()) {
			int codePoint = argReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			argPoints[argLength] = codec.fromIndex(codec.toIndex(codePoint) - (argSeed + argSeed + argLength));
			argLength++;
		}
		check = bundle.getString(new String(argPoints, 0, argLength), "");
	}
	if (check.equalsIgnoreCase(StringDecryptor.decryptShiftSub(""
	, (short) (SequenceGen2.next() ^ 0x7933))))
		populateFromPayment();
	else {
		// inline string decoding
		short modeSeed = (short) (TokenGen2.getInt() ^ 0xffffa60f);
		int[] modePoints = new int["".length()];
		CodePointIterator modeReader = new CodePointIterator("");
		int modeLength = 0;
		while (modeReader.hasNext()) {
			int codePoint = modeReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			modePoints[modeLength] = codec.fromIndex(codec.toIndex(codePoint) - (modeSeed + modeLength));
			modeLength++;
		}
		if (check.equalsIgnoreCase(new String(modePoints, 0, modeLength))) 
			bindPaymentData();
		else if (payment != null) {
			bindPayment();
		}
	}
	if (payment.getColumns()!=null 
			&& !payment.getDefaultValue().equalsIgnoreCase(key)) {
		// inline string decoding
		short checkSeed = (short) (TokenGen2.getInt() ^ 0xffffb543);
		int[] checkPoints = new int["".length()];
		CodePointIterator checkReader = new CodePointIterator("");
		int checkLength = 0;
		while (checkReader.hasNext()) {
			int codePoint = checkReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			checkPoints[checkLength] = codec.fromIndex(checkSeed + checkSeed + checkLength + codec.toIndex(codePoint));
			checkLength++;
		}
		if(!check.equalsIgnoreCase(new String(checkPoints, 0, checkLength))
				&& payment.getColumns().size()==0
				&& AppUtils2.isBlank(payment.getDisplayName()))
		focusAndShowKeyboard();
	}
 
	amountFormatter.openReadable();
	return rootView;
}

@Override
public boolean onLongClick(View v) {
	switch (v.getId()) {
	case com.cyterex.apps.pingit.R.id.MsgEditor:
	case com.cyterex.apps.pingit.R.id.pound:
		return true;
	default:
		break;
	}
	return false;
}

@Override
public void onPause() {
	super.onPause();
	amountFormatter.close2();
}

public void showKeyboard(){
	amountInput2.requestFocus();
	// inline string decoding
	short seed = (short) (SequenceGen2.next() ^ 0x18ce);
	short offset = (short) (SequenceGen2.next() ^ 0x3aab);
	int[] codePoints = new int["".length()];
	CodePointIterator reader = new CodePointIterator("");
	int length = 0;
	while (reader.hasNext()) {
		int codePoint = reader.next();
		CharCodec codec = CharCodec.of(codePoint);
		codePoints[length] = codec.fromIndex(seed + length + codec.toIndex(codePoint) + offset);
		length++;
	}
	InputMethodManager   imm = (InputMethodManager) hostActivity.getSystemService(
			new String(codePoints, 0, length));
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

}
}
