package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.cyterex.apps.pingit.R;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;
import org.json.JSONException;

public class BasketItemFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, TextWatcher {

	private TextView totalPriceView = null, answerText1 = null, answerText2 = null, answerText3 = null;
	private NumberFormat priceFormat;
	private Bitmap imageBitmap = null;
	private int baseQuantity = 0, quantity = 1, offset;
	private Vector<AccountInfo7> items;
	private ServerConfig6 answer = null;
	private String answer1, answer1Text, answer3;
	private boolean answerMatched, empty2 = true, empty3 = true;
	private String mSelectedValue;
	private String currentOptionValue = "", currentItemName = "", lastFirstValue = "";
	private ScrollView scrollView = null;
	private String lookupText2 = "", mKeyFive = "", lookupText3 = "";
	private ImageView decreaseAltButton = null, addIcon = null, imgMinusGroupA = null, basketImage2 = null;
	private Button confirmButton = null;
	private LinearLayout containerLayout = null;
	private LinearLayout actionLayout = null;
	private LinearLayout deliveryHolder = null;
	private View divider1 = null, divider2 = null;
	private View divider3 = null;
	
	@Override
	public void onClick(View view) {
		int elementId = view.getId();

		// Each loop below decodes an embedded string code point by code point
		short priceKey = (short) (RandomSource.nextInt() ^ 0xffffa41f);
		short priceShift = (short) (RandomSource.nextInt() ^ 0xffffd062);
		int[] priceChars = new int["".length()];
		CodePointReader priceReader = new CodePointReader("");
		int priceCount = 0;
		while (priceReader.hasNext()) {
			int codePoint = priceReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			priceChars[priceCount] = codec.fromValue(priceKey + priceCount + codec.toValue(codePoint) - priceShift);
			priceCount++;
		}
		String priceSuffix = new String(priceChars, 0, priceCount);

		short urlKey = (short) (RandomSource.nextInt() ^ 0xffffad84);
		int[] urlChars = new int["".length()];
		CodePointReader urlReader = new CodePointReader("");
		int urlCount = 0;
		while (urlReader.hasNext()) {
			int codePoint = urlReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			urlChars[urlCount] = codec.fromValue(codec.toValue(codePoint) - (urlKey + urlKey + urlKey + urlCount));
			urlCount++;
		}
		String optionUrl = new String(urlChars, 0, urlCount);

		short markerKey = (short) (RandomSource2.nextRandomInt() ^ 0x869);
		int[] markerChars = new int["".length()];
		CodePointReader markerReader = new CodePointReader("");
		int markerCount = 0;
		while (markerReader.hasNext()) {
			int codePoint = markerReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			markerChars[markerCount] = codec.fromValue(markerKey + markerKey + markerKey + markerCount + codec.toValue(codePoint));
			markerCount++;
		}
		String optionMarker = new String(markerChars, 0, markerCount);

		if (elementId == R.id.imgIncrement) {
			if (quantity < baseQuantity) {
				quantity++;
				updateQuantityDisplay(quantity);
			} else {
				updateQuantityDisplay(baseQuantity);
			}
			
			if (BasketFragment.debugFlag || (answer.getUrl().equalsIgnoreCase(optionUrl)) &&! totalPriceView.getText().toString().equalsIgnoreCase(getString(R.string.Pound) + priceSuffix)) {
				if (items.size() == 1 && !answerText1.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if (items.size() == 2 && !answerText1.getText().toString().contains(optionMarker) && !answerText2.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if (items.size() == 3 && !answerText1.getText().toString().contains(optionMarker) && !answerText2.getText().toString().contains(optionMarker) && !answerText3.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if  (items.size() == 0){
					confirmButton.setEnabled(true);
				}
			}

		} else if (elementId == R.id.imgDecrement) {
			if (quantity > 1) {
				quantity--;
				updateQuantityDisplay(quantity);
			} else {
				updateQuantityDisplay(1);
			}
			if (BasketFragment.debugFlag || (answer.getUrl().equalsIgnoreCase(optionUrl)) &&! totalPriceView.getText().toString().equalsIgnoreCase(getString(R.string.Pound) + priceSuffix)) {
				if (items.size() == 1 && !answerText1.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if (items.size() == 2 && !answerText1.getText().toString().contains(optionMarker) && !answerText2.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if (items.size() == 3 && !answerText1.getText().toString().contains(optionMarker) && !answerText2.getText().toString().contains(optionMarker) && !answerText3.getText().toString().contains(optionMarker)) {
					confirmButton.setEnabled(true);
				} else if  (items.size() == 0){
					confirmButton.setEnabled(true);
				}
			}

		} else {

			short detailsKey = (short) (RandomSource.nextInt() ^ 0xffff97d6);
			int[] detailsChars = new int["".length()];
			CodePointReader detailsReader = new CodePointReader("");
			int detailsCount = 0;
			while (detailsReader.hasNext()) {
				int codePoint = detailsReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				detailsChars[detailsCount] = codec.fromValue(codec.toValue(codePoint) - (detailsKey + detailsKey + detailsCount));
				detailsCount++;
			}
			String detailsScreenExtra = new String(detailsChars, 0, detailsCount);

			if (elementId == R.id.itemExpand) {
				Intent intent = new Intent(getActivity().getBaseContext(), ItemDetailsActivity.class);
				intent.putExtra(detailsScreenExtra, StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff8c02)));
				startActivity(intent);

			} else {
				String selectedValueExtra = StringDecryptor.decryptIntToString("", (short) (RandomSource2.nextRandomInt() ^ 0xdfa));

				short listKey = (short) (SeedGenerator.seedInt() ^ 0xffffadc0);
				int[] listChars = new int["".length()];
				CodePointReader listReader = new CodePointReader("");
				int listCount = 0;
				while (listReader.hasNext()) {
					int codePoint = listReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					listChars[listCount] = codec.fromValue(listKey + listKey + listCount + codec.toValue(codePoint));
					listCount++;
				}
				String optionsListExtra = new String(listChars, 0, listCount);

				String optionsScreenExtra = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x38b), (short) (SeedGenerator2.nextInt() ^ 0x3598));
				String lookupText3Key = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x2712), (short) (RandomSource2.nextRandomInt() ^ 0x1e4d));

				short lookupKey = (short) (SeedGenerator.seedInt() ^ 0xffff9f51);
				short lookupShift = (short) (SeedGenerator.seedInt() ^ 0xfffff406);
				int[] lookupChars = new int["".length()];
				CodePointReader lookupReader = new CodePointReader("");
				int lookupCount = 0;
				while (lookupReader.hasNext()) {
					int codePoint = lookupReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					lookupChars[lookupCount] = codec.fromValue(codec.toValue(codePoint) - (lookupKey + lookupCount) + lookupShift);
					lookupCount++;
				}
				String lookupText2Key = new String(lookupChars, 0, lookupCount);

				String itemNameKey = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x20e3), (short) (SeedGenerator2.nextInt() ^ 0x6d79));
				String thirdOptionKey = StringDecryptor.decryptRotate("", (short) (SeedGenerator2.nextInt() ^ 0x6009));
				String secondOptionKey = StringDecryptor.decryptReverse("", (short) (SeedGenerator.seedInt() ^ 0xffffe68c));
				String firstOptionKey = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x290d));

				if (elementId == R.id.txtItemUniqueOption) {

					if (!empty3) {
						mKeyFive = answerText3.getText().toString();
					} else {
						mKeyFive = "";
					}
					if (!empty2) {
						lastFirstValue = answerText2.getText().toString();
					} else {
						lastFirstValue = "";
					}
					currentOptionValue = answerText1.getText().toString();

					params.put(firstOptionKey, currentOptionValue);
					params.put(secondOptionKey, lastFirstValue);
					params.put(thirdOptionKey, mKeyFive);
					params.put(itemNameKey, currentItemName);
					params.put(lookupText2Key, lookupText2);
					params.put(lookupText3Key, lookupText3);


					Intent intent = new Intent(getActivity().getBaseContext(), UniqueOptionsActivity.class);

					intent.putExtra(optionsScreenExtra, StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x6c5f)));
					intent.putExtra(optionsListExtra, answer1Text);

					intent.putExtra(selectedValueExtra, currentOptionValue);
					startActivityForResult(intent, 179);

				} else if (elementId == R.id.txtItemOptionOne) {

					currentOptionValue = answerText1.getText().toString();

					if (!empty3) {
						mKeyFive = answerText3.getText().toString();
					} else {
						mKeyFive = "";
					}

					if (!empty2) {
						lastFirstValue = answerText2.getText().toString();
					} else {
						lastFirstValue = "";
					}

					params.put(firstOptionKey, currentOptionValue);
					params.put(secondOptionKey, lastFirstValue);
					params.put(thirdOptionKey, mKeyFive);
					params.put(itemNameKey, currentItemName);
					params.put(lookupText2Key, lookupText2);
					params.put(lookupText3Key, lookupText3);

					if (answer.getUrl().equalsIgnoreCase(optionUrl) && !answerMatched) {
						short optionLogKey = (short) (RandomSource2.nextRandomInt() ^ 0x5f6d);
						int[] optionLogChars = new int["".length()];
						CodePointReader optionLogReader = new CodePointReader("");
						int optionLogCount = 0;
						while (optionLogReader.hasNext()) {
							int codePoint = optionLogReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							optionLogChars[optionLogCount] = codec.fromValue(codec.toValue(codePoint) - (optionLogKey + optionLogCount));
							optionLogCount++;
						}
						LogUtil.verbose(new String(optionLogChars, 0, optionLogCount), currentOptionValue);
						saveEntry2(currentOptionValue);
					} else if (answer.getUrl().equalsIgnoreCase(optionUrl) && answerMatched) {
						saveEntry2(currentOptionValue);
						updateRange();
					}

					Intent intent = new Intent(getActivity().getBaseContext(), UniqueOptionsActivity.class);
					short optionOneKey = (short) (RandomSource2.nextRandomInt() ^ 0x23ed);
					int[] optionOneChars = new int["".length()];
					CodePointReader optionOneReader = new CodePointReader("");
					int optionOneCount = 0;
					while (optionOneReader.hasNext()) {
						int codePoint = optionOneReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						optionOneChars[optionOneCount] = codec.fromValue(optionOneKey + optionOneKey + optionOneCount + codec.toValue(codePoint));
						optionOneCount++;
					}
					intent.putExtra(optionsScreenExtra, new String(optionOneChars, 0, optionOneCount));
					intent.putExtra(optionsListExtra, answer1);
					intent.putExtra(selectedValueExtra, lastFirstValue);

					startActivityForResult(intent, 181);

				} else if (elementId == R.id.txtItemSecondOption) {

					currentOptionValue = answerText1.getText().toString();

					if (!empty2) {
						lastFirstValue = answerText2.getText().toString();
					} else {
						lastFirstValue = "";
					}

					if (!empty3) {
						mKeyFive = answerText3.getText().toString();
					} else {
						mKeyFive = "";
					}

					params.put(thirdOptionKey, mKeyFive);
					params.put(secondOptionKey, lastFirstValue);
					params.put(firstOptionKey, currentOptionValue);
					params.put(itemNameKey, currentItemName);
					params.put(lookupText2Key, lookupText2);
					params.put(lookupText3Key, lookupText3);

					Intent intent = new Intent(getActivity().getBaseContext(), UniqueOptionsActivity.class);

					short optionTwoKey = (short) (RandomSource2.nextRandomInt() ^ 0x7ff);
					short optionTwoShift = (short) (RandomSource2.nextRandomInt() ^ 0x74dd);
					int[] optionTwoChars = new int["".length()];
					CodePointReader optionTwoReader = new CodePointReader("");
					int optionTwoCount = 0;
					while (optionTwoReader.hasNext()) {
						int codePoint = optionTwoReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						optionTwoChars[optionTwoCount] = codec.fromValue(codec.toValue(codePoint) - (optionTwoKey + optionTwoCount) - optionTwoShift);
						optionTwoCount++;
					}
					intent.putExtra(optionsScreenExtra, new String(optionTwoChars, 0, optionTwoCount));
					intent.putExtra(optionsListExtra, answer3);
					intent.putExtra(selectedValueExtra, mKeyFive);
					startActivityForResult(intent, 182);
				} else {

					String basketTag = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff90a0), (short) (SeedGenerator.seedInt() ^ 0xffffe81b));

					if (elementId == R.id.btnConfirmProduct) {
						hideKeyboard();

						try {

							if (!StringUtils2.isNullOrBlank(answer.getUrl()) && !answer.getUrl().equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x3234), (short) (RandomSource2.nextRandomInt() ^ 0x70fd)))) {

								if (answer.isEnabled()) {
									if (!super.config.getProfile().isBankCustomer()) {
										short alertKey = (short) (SeedGenerator2.nextInt() ^ 0x70);
										int[] alertChars = new int["".length()];
										CodePointReader alertReader = new CodePointReader("");
										int alertCount = 0;
										while (alertReader.hasNext()) {
											int codePoint = alertReader.next();
											CharCodec codec = CharCodec.of(codePoint);
											alertChars[alertCount] = codec.fromValue(codec.toValue(codePoint) - (alertKey + alertCount));
											alertCount++;
										}
										super.host.showActionAlert(new String(alertChars, 0, alertCount), getString(R.string.TopupWallet), getString(R.string.BalanceTooLow), getString(R.string.InsufficiantFundsNonBarclays), false, null, new StartActivityClickListener4(this));
									} else {
										super.host.showAlert(getString(R.string.BalanceTooLow), getString(R.string.InsufficiantFundsBarclays), false, null);
									}
								} else {
									prepareCheckout();
									if (answer.getUrl().equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x4bdb), (short) (SeedGenerator2.nextInt() ^ 0x5845))) && answer.isVisible() && !AppUtils2.isInitialised()) {
										String checkoutTag = StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x1a18));
										short checkoutKey = (short) (SeedGenerator2.nextInt() ^ 0x17f7);
										int[] checkoutChars = new int["".length()];
										CodePointReader checkoutReader = new CodePointReader("");
										int checkoutCount = 0;
										while (checkoutReader.hasNext()) {
											int codePoint = checkoutReader.next();
											CharCodec codec = CharCodec.of(codePoint);
											checkoutChars[checkoutCount] = codec.fromValue(checkoutKey + checkoutKey + checkoutKey + checkoutCount + codec.toValue(codePoint));
											checkoutCount++;
										}
										LogUtil.verbose(checkoutTag, new String(checkoutChars, 0, checkoutCount));
										saveSessionState();
										proceedToCheckout();
									} else if (answer.getUrl().equalsIgnoreCase(optionUrl) && answer.isVisible() && !AppUtils2.isInitialised()) {
										short optionTagKey = (short) (RandomSource2.nextRandomInt() ^ 0x5da3);
										int[] optionTagChars = new int["".length()];
										CodePointReader optionTagReader = new CodePointReader("");
										int optionTagCount = 0;
										while (optionTagReader.hasNext()) {
											int codePoint = optionTagReader.next();
											CharCodec codec = CharCodec.of(codePoint);
											optionTagChars[optionTagCount] = codec.fromValue(codec.toValue(codePoint) - (optionTagKey + optionTagKey + optionTagCount));
											optionTagCount++;
										}
										String logTag = new String(optionTagChars, 0, optionTagCount);
										short optionMessageKey = (short) (SeedGenerator2.nextInt() ^ 0x7ca4);
										int[] optionMessageChars = new int["".length()];
										CodePointReader optionMessageReader = new CodePointReader("");
										int optionMessageCount = 0;
										while (optionMessageReader.hasNext()) {
											int codePoint = optionMessageReader.next();
											CharCodec codec = CharCodec.of(codePoint);
											optionMessageChars[optionMessageCount] = codec.fromValue(optionMessageKey + optionMessageCount + codec.toValue(codePoint));
											optionMessageCount++;
										}
										LogUtil.verbose(logTag, new String(optionMessageChars, 0, optionMessageCount));
										saveSessionState();
										proceedToCheckout();
									} else {
										proceedToCheckout();
									}
								}
							} else {

								if (confirmButton.getText().toString().equalsIgnoreCase(StringDecryptor.decryptIndex("", (short) (RandomSource2.nextRandomInt() ^ 0x6413)))) {
									try {
										saveEntry();
									} catch (JSONException err2) {
										LogUtil.reportException(err2);
									}
									
									getActivity().getSupportFragmentManager().popBackStack();
									getActivity().getSupportFragmentManager().beginTransaction().add(R.id.container, new BasketFragment(), basketTag)
									.addToBackStack(null).commit();
									
								} else if (confirmButton.getText().toString().equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5953), (short) (RandomSource2.nextRandomInt() ^ 0x3e35)))) {
									if (!BuyItLandingActivity.sameAccount) {
										decrementRow();
									} else {
										scrollView.fullScroll(ScrollView.FOCUS_UP);
										new Handler().postDelayed(new LoadTask5(this), 80);
									}
								}
							}
						} catch (Exception err1) {
							LogUtil.reportException(err1);
						}
					} else if (elementId == R.id.imgProduct) {
						
						if (answer.isVisible() && AppUtils2.isInitialised()) {
							
							Intent intent = new Intent(getActivity().getBaseContext(), ItemDetailsActivity.class);
							intent.putExtra(detailsScreenExtra, StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffc54b), (short) (RandomSource.nextInt() ^ 0xffffecc7)));
							short valueKey = (short) (RandomSource2.nextRandomInt() ^ 0x1933);
							short valueShift = (short) (RandomSource2.nextRandomInt() ^ 0x3156);
							int[] valueChars = new int["".length()];
							CodePointReader valueReader = new CodePointReader("");
							int valueCount = 0;
							while (valueReader.hasNext()) {
								int codePoint = valueReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								valueChars[valueCount] = codec.fromValue(codec.toValue(codePoint) - (valueKey + valueCount) + valueShift);
								valueCount++;
							}
							intent.putExtra(new String(valueChars, 0, valueCount), mSelectedValue);
							startActivity(intent);
						}
					} else if (elementId == R.id.imageBasket) {
						getActivity().getSupportFragmentManager().popBackStack();
						getActivity().getSupportFragmentManager().beginTransaction()
						.add(R.id.container, new BasketFragment(), basketTag)
						.addToBackStack(basketTag).commit();
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtil.verbose(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb9e1), (short) (SeedGenerator.seedInt() ^ 0xffffbea0)), StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xfffffa66)));
		priceFormat = new DecimalFormat(StringDecryptor.decryptReverse("", (short) (SeedGenerator.seedInt() ^ 0xffffc560)));
		FragmentActivity activity = getActivity();
		short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x684);
		int[] titleChars = new int["".length()];
		CodePointReader titleReader = new CodePointReader("");
		int titleCount = 0;
		while (titleReader.hasNext()) {
			int codePoint = titleReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			titleChars[titleCount] = codec.fromValue(codec.toValue(codePoint) - (titleKey + titleKey + titleCount));
			titleCount++;
		}
		activity.setTitle(new String(titleChars, 0, titleCount));
	}


	
}
