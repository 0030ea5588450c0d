package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cyterex.apps.pingit.R;
import java.util.List;

/**
 * Activity screen with dialogs for sharing a contact, opening links,
 * showing the PIN digits and calling a business.
 */
public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {

	private List<IntTriple> photos;
	private TextView tvBank;
	private String mMobile;
	private LinearLayout lytActions;
	private RelativeLayout lytNumber;
	private LinearLayout lytDetails;
	private LinearLayout lytButtons;
	private LinearLayout lytPinPad;
	private LinearLayout lytTap;
	private ImageButton mBtnNext;
	private FrameLayout adContainer;
	private TextView mCode;
	private ImageView mImgStatus;

	private int errCode;
	private int fromrequest, rqsttype;
	
	private TextView[] digitTextViews;
	private Dialog pinDialog;
	private Menu mMenu;
	private TextView mCodeIBP;

	public static String mobileOf(DialogHelper3 vm) {
		return vm.mMobile;
	}

	public static void callRefreshState(DialogHelper3 vm) {
		vm.refreshState();
	}

	public static Context appContextOf(DialogHelper3 vm) {
		return vm.appContext;
	}

	private void shareContact(String number, String message) {
		boolean error = false;
        String shareTitle = StringDecryptor.decryptXorMix("", (short) (KeyMask.get() ^ 0xffffba7e));
        String extraMessage = StringDecryptor.decryptShiftSub("", (short) (KeyMask.get() ^ 0xffffff33));
        String extraAddress = StringDecryptor.decryptXor("", (short) (KeyMask.get() ^ 0xffffb8c6));
        short prefixKey = (short) (KeyMask.get() ^ 0xffff835a);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            prefixChars[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixLength));
            prefixLength++;
        }
        String uriPrefix = new String(prefixChars, 0, prefixLength);
        short errorKey = (short) (KeyShift.get() ^ 0x72a0);
        int[] errorChars = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorLength = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            errorChars[errorLength] = codec.fromValue(errorKey + errorKey + errorLength + codec.toValue(codePoint));
            errorLength++;
        }
        String shareError = new String(errorChars, 0, errorLength);
        String sendAction = StringDecryptor.decryptSubtract("", (short) (KeyShift.get() ^ 0xdb3),
                (short) (KeyShift.get() ^ 0x42f3));
		try {
			Intent intent = new Intent(sendAction);
			intent.setData(Uri.parse(uriPrefix + number));
			intent.putExtra(extraAddress, number);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(extraMessage, message);
			this.startActivity(Intent.createChooser(intent, shareTitle));
		} catch (Exception e) {
			error = true;
			LogUtil.reportException(e);
		}
		if (error) {
			try {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					Toast.makeText(DialogHelper3.this, shareError, Toast.LENGTH_LONG).show();
				} else {
					String packageName = Telephony.Sms.getDefaultSmsPackage(this);

					short actionKey = (short) (KeyMask.get() ^ 0xffff8445);
					short actionShift = (short) (KeyMask.get() ^ 0xffff88c3);
					int[] actionChars = new int["".length()];
					CodePointReader actionReader = new CodePointReader("");
					int actionLength = 0;
					while (actionReader.hasNext()) {
						int codePoint = actionReader.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						actionChars[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(codePoint) + actionShift);
						actionLength++;
					}
					String fallbackAction = new String(actionChars, 0, actionLength);
					Uri uri = Uri.parse(uriPrefix + Uri.encode(number));
					Intent intent = new Intent(fallbackAction, uri);
					intent.putExtra(extraAddress, number);
					if (!AppUtils2.isBlank(message))
						intent.putExtra(extraMessage, message);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					short logKey = (short) (KeyOffset.get() ^ 0x3c5f);
					short logShift = (short) (KeyOffset.get() ^ 0x7e8c);
					int[] logChars = new int["".length()];
					CodePointReader logReader = new CodePointReader("");
					int logLength = 0;
					while (logReader.hasNext()) {
						int codePoint = logReader.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						logChars[logLength] = codec.fromValue(codec.toValue(codePoint) - (logKey + logLength) + logShift);
						logLength++;
					}
                    String logMessage = new String(logChars, 0, logLength);
				 LogUtil.warning(screenName, logMessage);
					if (packageName != null) {
						intent.setPackage(packageName);
						startActivity(Intent.createChooser(intent, shareTitle));
					} else {
						startActivity(Intent.createChooser(intent, shareTitle));
					}

				}
			} catch (Exception e) {
				Toast.makeText(DialogHelper3.this, shareError, Toast.LENGTH_LONG).show();
				LogUtil.reportException(e);
				short tagKey = (short) (KeyShift.get() ^ 0x45de);
				short tagShift = (short) (KeyShift.get() ^ 0x78de);
				int[] tagChars = new int["".length()];
				CodePointReader tagReader = new CodePointReader("");
				int tagLength = 0;
				while (tagReader.hasNext()) {
					int codePoint = tagReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					tagChars[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint) - tagShift);
					tagLength++;
				}
				String logMessage = StringDecryptor.decryptDecryptCipher("", (short) (KeyMask.get() ^ 0xffffc2f8));
				LogUtil.warning(new String(tagChars, 0, tagLength), logMessage);
			}
		}
	}

	private void showPinDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(StringDecryptor.decryptShiftSub("", (short) (KeyOffset.get() ^ 0x2ada)));
		builder.setView(buildChooser());
		builder.setCancelable(true);
		pinDialog = builder.create();
		pinDialog.show();
	}

	private void showDigits(char[] digits) {
		digitTextViews[0].setText(digits[0] + "");
		digitTextViews[1].setText(digits[1] + "");
		digitTextViews[2].setText(digits[2] + "");
		digitTextViews[3].setText(digits[3] + "");
		digitTextViews[4].setText(digits[4] + "");
	}

	public static List photosOf(DialogHelper3 vm) {
		return vm.photos;
	}

	public static void callApplyValues(DialogHelper3 vm, int first, int second, int third) {
		vm.applyValues(first, second, third);
	}

	private void openLink(String url) {
		short actionKey = (short) (KeyOffset.get() ^ 0x562e);
		int[] actionChars = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			actionChars[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(codePoint));
			actionLength++;
		}
		String webViewAction = new String(actionChars, 0, actionLength);
		try {
			final Intent intent = new Intent(webViewAction);
			Uri data = Uri.parse(StringDecryptor.decryptShift("", (short) (KeyShift.get() ^ 0x204b)) + url);
			intent.setData(data);
			startActivity(intent);
		} catch (final Exception e) {
			short errorKey = (short) (KeyOffset.get() ^ 0xbf7);
			int[] errorChars = new int["".length()];
			CodePointReader errorReader = new CodePointReader("");
			int errorLength = 0;
			while (errorReader.hasNext()) {
				int codePoint = errorReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				errorChars[errorLength] = codec.fromValue(errorKey + errorKey + errorLength + codec.toValue(codePoint));
				errorLength++;
			}
			Toast.makeText(DialogHelper3.this, new String(errorChars, 0, errorLength),
					Toast.LENGTH_LONG).show();
			LogUtil.reportException(e);
			short tagKey = (short) (KeyOffset.get() ^ 0x31e);
			short tagShift = (short) (KeyOffset.get() ^ 0x40ac);
			int[] tagChars = new int["".length()];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagLength) - tagShift);
				tagLength++;
			}
			String tag = new String(tagChars, 0, tagLength);
			short messageKey = (short) (KeyMask.get() ^ 0xffff82e3);
			short messageShift = (short) (KeyMask.get() ^ 0xffffc32c);
			int[] messageChars = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				messageChars[messageLength] = codec.fromValue(messageKey + messageLength + codec.toValue(codePoint) + messageShift);
				messageLength++;
			}
			LogUtil.warning(tag, new String(messageChars, 0, messageLength));
		}
	}

	public static Context contextOf(DialogHelper3 vm) {
		return vm.appContext;
	}

	private void showCallBusinessDialog(String audioBytes,String object){
		AlertDialog.Builder alert;
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.ad_call_business, null);
		alert = new AlertDialog.Builder(this);
		alert.setView(view);
		TextView tvaction = (TextView) view.findViewById(R.id.tvAction);
		TextView tvname = (TextView) view.findViewById(R.id.tvName);
		TextView tvtarget = (TextView) view.findViewById(R.id.tvTarget);
		short actionKey = (short) (KeyOffset.get() ^ 0x3cc5);
		int[] actionChars = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionKey + actionKey + actionKey + actionLength));
			actionLength++;
		}
		String action = new String(actionChars, 0, actionLength);
		tvaction.setText(action);
		tvname.setText(object);
		tvtarget.setText(audioBytes);

		short logKey = (short) (KeyOffset.get() ^ 0xa9e);
		int[] logChars = new int["".length()];
		CodePointReader logReader = new CodePointReader("");
		int logLength = 0;
		while (logReader.hasNext()) {
			int codePoint = logReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			logChars[logLength] = codec.fromValue(logKey + logKey + logKey + logLength + codec.toValue(codePoint));
			logLength++;
		}
		LogUtil.warning(screenName,new String(logChars, 0, logLength)+audioBytes);
		DismissClickListener11 commandConfirmListener = new DismissClickListener11(DialogHelper3.this);
		String support = StringDecryptor.decryptShiftSub("", (short) (KeyMask.get() ^ 0xffffe8b4));
		alert.setPositiveButton(support,commandConfirmListener);
		alert.setNegativeButton(action,new ConfirmDialogListener2(DialogHelper3.this,audioBytes));
		alert.setCancelable(true);
		alert.show();
	}
		@Override
	public void onMessage(final String code, final String message, ResultWrapper res) {
		short challengeKey = (short) (KeyOffset.get() ^ 0x34d9);
		short challengeShift = (short) (KeyOffset.get() ^ 0x9df);
		int[] challengeChars = new int["".length()];
		CodePointReader challengeReader = new CodePointReader("");
		int challengeLength = 0;
		while (challengeReader.hasNext()) {
			int codePoint = challengeReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			challengeChars[challengeLength] = codec.fromValue(codec.toValue(codePoint) - (challengeKey + challengeLength) - challengeShift);
			challengeLength++;
		}
		String keypadChallenge = new String(challengeChars, 0, challengeLength);
			if (keypadChallenge.equalsIgnoreCase(code)) {
				ActionDispatcher2 mDispatch = ActionDispatcher2.forActivity(DialogHelper3.this);
				short firstKey = (short) (KeyShift.get() ^ 0x5388);
				short firstShift = (short) (KeyShift.get() ^ 0x1075);
				int[] firstChars = new int["".length()];
				CodePointReader firstReader = new CodePointReader("");
				int firstLength = 0;
				while (firstReader.hasNext()) {
					int codePoint = firstReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					firstChars[firstLength] = codec.fromValue(firstKey + firstLength + codec.toValue(codePoint) + firstShift);
					firstLength++;
				}
				String firstParam = new String(firstChars, 0, firstLength);
				short secondKey = (short) (KeyOffset.get() ^ 0x6972);
				short secondShift = (short) (KeyOffset.get() ^ 0x10bd);
				int[] secondChars = new int["".length()];
				CodePointReader secondReader = new CodePointReader("");
				int secondLength = 0;
				while (secondReader.hasNext()) {
					int codePoint = secondReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					secondChars[secondLength] = codec.fromValue(codec.toValue(codePoint) - (secondKey + secondLength) + secondShift);
					secondLength++;
				}
				String[] params = {firstParam, new String(secondChars, 0, secondLength)};
				short dispatchKey = (short) (KeyOffset.get() ^ 0x5ee7);
				short dispatchShift = (short) (KeyOffset.get() ^ 0x540d);
				int[] dispatchChars = new int["".length()];
				CodePointReader dispatchReader = new CodePointReader("");
				int dispatchLength = 0;
				while (dispatchReader.hasNext()) {
					int codePoint = dispatchReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					dispatchChars[dispatchLength] = codec.fromValue(dispatchKey + dispatchLength + codec.toValue(codePoint) - dispatchShift);
					dispatchLength++;
				}
				mDispatch.dispatch(new String(dispatchChars, 0, dispatchLength), this, params);
			} else {
				short termsKey = (short) (KeyOffset.get() ^ 0x520b);
				int[] termsChars = new int["".length()];
				CodePointReader termsReader = new CodePointReader("");
				int termsLength = 0;
				while (termsReader.hasNext()) {
					int codePoint = termsReader.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					termsChars[termsLength] = codec.fromValue(codec.toValue(codePoint) - (termsKey + termsKey + termsKey + termsLength));
					termsLength++;
				}
				String termsConditions = new String(termsChars, 0, termsLength);
				if (code.equalsIgnoreCase(termsConditions) && AppUtils2.entries.contains(res.getFooter())) {
					hideProgress();
					AppUtils2.showRequest(this, false, false, true, 1, res.getMessage(), DialogAssets.DEFAULT);
				} else {
					super.onMessage(code, message, res);
				}
			}

	}

	@Override
	public void onComplete(boolean success, String message) {

	}
}
