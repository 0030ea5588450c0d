package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Calendar;
import java.util.Hashtable;

public class CreateInvoiceActivity extends BaseActivity
	implements View.OnClickListener, View.OnFocusChangeListener, DatePickerCallback {


	private ImageRecord downloadClient;
	private ImageRecord invoiceData;

	private TimestampedRecord detailsModel;

	private Calendar calendar;
	private int mode;
	private TextView attachLabel = null;
	private int height;

	private String reference = "";
	private final int documentRequestCode;
	private boolean awaitingResult;


	private boolean dateFieldsReady;

	private boolean dueDateFocused;

	private boolean firstRun;
	private Uri cropUri;


	@Override
	public void onValidate(String to, ResultWrapper results) {
		// Request names and keys are decoded character by character from their obfuscated form.
		short homeKey = (short) (KeyProvider3.nextInt() ^ 0x981);
		int[] homeCodes = new int["".length()];
		CharCursor homeCursor = new CharCursor("");
		int homeLength = 0;
		while (homeCursor.hasNext()) {
			int ch = homeCursor.next();
			CharCodec codec = CharCodec.of(ch);
			homeCodes[homeLength] = codec.fromCode(homeKey + homeKey + homeLength + codec.toCode(ch));
			homeLength++;
		}
		if (new String(homeCodes, 0, homeLength).equalsIgnoreCase(to)) {
			super.onValidate(to, results);
			startActivity(new Intent(this, FollowUpActivity.class));
			return;
		}

		boolean invoiceDetailsMatched = StringDecryptor.decryptPair("",
			(short) (RandomSource2.nextRandomInt() ^ 0x1ad6),
			(short) (RandomSource2.nextRandomInt() ^ 0x13e9)).equalsIgnoreCase(to);
		short detailsFirstKey = (short) (RandomSource2.nextRandomInt() ^ 0x6f94);
		short detailsSecondKey = (short) (RandomSource2.nextRandomInt() ^ 0x4c27);
		int[] detailsCodes = new int["".length()];
		CharCursor detailsCursor = new CharCursor("");
		int detailsLength = 0;
		while (detailsCursor.hasNext()) {
			int ch = detailsCursor.next();
			CharCodec codec = CharCodec.of(ch);
			detailsCodes[detailsLength] = codec.fromCode(detailsFirstKey + detailsLength + codec.toCode(ch) + detailsSecondKey);
			detailsLength++;
		}
		String detailsRequest = new String(detailsCodes, 0, detailsLength);

		if (invoiceDetailsMatched) {
			ImageRecord details = (ImageRecord) results.getPayload();
			invoiceData.setCode(details.getCode());
			invoiceData.setId(details.getId());
			invoiceData.setDescription(details.getDescription());
			invoiceData.setLabel(details.getLabel());
			invoiceData.setValue(details.getValue());
			ActionDispatcher2.forActivity(this).dispatch(
				detailsRequest, this, details.getId());
			return;
		}

		boolean detailsRequestMatched = detailsRequest.equalsIgnoreCase(to);
		short photoFirstKey = (short) (RandomSource.nextInt() ^ 0xffffd550);
		short photoSecondKey = (short) (RandomSource.nextInt() ^ 0xffff9b5a);
		int[] photoCodes = new int["".length()];
		CharCursor photoCursor = new CharCursor("");
		int photoLength = 0;
		while (photoCursor.hasNext()) {
			int ch = photoCursor.next();
			CharCodec codec = CharCodec.of(ch);
			photoCodes[photoLength] = codec.fromCode(codec.toCode(ch) - (photoFirstKey + photoLength) + photoSecondKey);
			photoLength++;
		}
		String photoRequest = new String(photoCodes, 0, photoLength);
		String invoiceRequest = StringDecryptor.orAnd("",
			(short) (RandomSource2.nextRandomInt() ^ 0x3e36),
			(short) (RandomSource2.nextRandomInt() ^ 0x14e8));

		if (detailsRequestMatched) {
			try {
				Hashtable sendToChecker = new Hashtable<>();
				short labelSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff5ae);
				int[] labelCodes = new int["".length()];
				CharCursor labelCursor = new CharCursor("");
				int labelLength = 0;
				while (labelCursor.hasNext()) {
					int ch = labelCursor.next();
					CharCodec codec = CharCodec.of(ch);
					labelCodes[labelLength] = codec.fromCode(codec.toCode(ch) - (labelSeed + labelSeed + labelSeed + labelLength));
					labelLength++;
				}
				String labelKey = new String(labelCodes, 0, labelLength);
				short valueSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6a84);
				int[] valueCodes = new int["".length()];
				CharCursor valueCursor = new CharCursor("");
				int valueLength = 0;
				while (valueCursor.hasNext()) {
					int ch = valueCursor.next();
					CharCodec codec = CharCodec.of(ch);
					valueCodes[valueLength] = codec.fromCode(valueSeed + valueSeed + valueSeed + valueLength + codec.toCode(ch));
					valueLength++;
				}
				String valueKey = new String(valueCodes, 0, valueLength);
				String codeKey = StringDecryptor.shiftSub("",
					(short) (RandomSource2.nextRandomInt() ^ 0x5b62));

				if (!firstRun) {
					sendToChecker.put(codeKey, downloadClient.getCode());
					sendToChecker.put(valueKey, downloadClient.getValue());
					sendToChecker.put(labelKey, downloadClient.getLabel());
					ActionDispatcher2.forActivity(this).dispatch(
						photoRequest, this, sendToChecker);
					return;
				}
				sendToChecker.put(codeKey, invoiceData.getCode());
				String imageKey = StringDecryptor.xor("",
					(short) (KeyProvider3.nextInt() ^ 0x4577));
				sendToChecker.put(imageKey, invoiceData.getImageBytes());
				if (!reference.equals("")) {
					String imageCopyKey = StringDecryptor.shift("",
						(short) (SeedGenerator.seedInt() ^ 0xffffe2d4));
					sendToChecker.put(imageCopyKey, invoiceData.getImageCopy());
				}
				sendToChecker.put(valueKey, invoiceData.getValue());
				sendToChecker.put(labelKey, invoiceData.getLabel());
				ActionDispatcher2.forActivity(this).dispatch(
					invoiceRequest, this, sendToChecker);
				firstRun = false;
			} catch (OutOfMemoryError e) {
				LogUtil.reportError(e);
			} catch (Exception e) {
				LogUtil.reportException(e);
			}
		} else if (invoiceRequest.equalsIgnoreCase(to)) {
			submitPayment();
		} else {
			boolean nameMatched = to.equalsIgnoreCase(StringDecryptor.andOr("",
				(short) (RandomSource.nextInt() ^ 0xffffbb64)));
			short modelFirstKey = (short) (RandomSource2.nextRandomInt() ^ 0x7c70);
			short modelSecondKey = (short) (RandomSource2.nextRandomInt() ^ 0x1cd);
			int[] modelCodes = new int["".length()];
			CharCursor modelCursor = new CharCursor("");
			int modelLength = 0;
			while (modelCursor.hasNext()) {
				int ch = modelCursor.next();
				CharCodec codec = CharCodec.of(ch);
				modelCodes[modelLength] = codec.fromCode(codec.toCode(ch) - (modelFirstKey + modelLength) - modelSecondKey);
				modelLength++;
			}
			String modelKey = new String(modelCodes, 0, modelLength);

			if (nameMatched) {
				super.onValidate(to, results);
				dismissLoading();
				detailsModel.setName((String) results.getPayload());
				params.put(modelKey, detailsModel);
				proceedToNext();
			} else if (to.equalsIgnoreCase(StringDecryptor.decryptOffset("",
				(short) (RandomSource.nextInt() ^ 0xffffbe90),
				(short) (RandomSource.nextInt() ^ 0xffffd71c)))) {
				super.onValidate(to, results);
				dismissLoading();
				params.put(modelKey, detailsModel);
				AttachmentList lists = detailsModel.getAttachments();
				if (lists != null && lists.count() > 0) {
					Intent recordsIntent = new Intent(this,
						LineItemsDetailsActivity.class);
					awaitingResult = true;
					startActivityForResult(recordsIntent, 200);
				} else {
					proceedToNext();
				}
			} else {
				short recordFirstKey = (short) (RandomSource.nextInt() ^ 0xffffb092);
				short recordSecondKey = (short) (RandomSource.nextInt() ^ 0xffffa654);
				int[] recordCodes = new int["".length()];
				CharCursor recordCursor = new CharCursor("");
				int recordLength = 0;
				while (recordCursor.hasNext()) {
					int ch = recordCursor.next();
					CharCodec codec = CharCodec.of(ch);
					recordCodes[recordLength] = codec.fromCode(codec.toCode(ch) - (recordFirstKey + recordLength) + recordSecondKey);
					recordLength++;
				}
				if (to.equalsIgnoreCase(new String(recordCodes, 0, recordLength))) {
					ImageRecord details = (ImageRecord) results.getPayload();
					downloadClient.setId(details.getId());
					downloadClient.setCode(details.getCode());
					downloadClient.setValue(details.getValue());
					downloadClient.setLabel(details.getLabel());
					ActionDispatcher2.forActivity(this).dispatch(
						detailsRequest, this, downloadClient.getId());
				} else if (to.equalsIgnoreCase(photoRequest)) {
					dismissLoading();
					byte[] image = (byte[]) results.getPayload();
					boolean isImage = ImageUtils.isJpegFile(null, image);
					String logTag = StringDecryptor.orAnd("",
						(short) (KeyProvider3.nextInt() ^ 0x7b49),
						(short) (KeyProvider3.nextInt() ^ 0x5383));
					if (isImage) {
						short messageSeed = (short) (SeedGenerator.seedInt() ^ 0xffff8239);
						int[] messageCodes = new int["".length()];
						CharCursor messageCursor = new CharCursor("");
						int messageLength = 0;
						while (messageCursor.hasNext()) {
							int ch = messageCursor.next();
							CharCodec codec = CharCodec.of(ch);
							messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (messageSeed + messageSeed + messageSeed + messageLength));
							messageLength++;
						}
						LogUtil.info(logTag, new String(messageCodes, 0, messageLength));
						setPreviewBytes(image);
						short previewSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9698);
						int[] previewCodes = new int["".length()];
						CharCursor previewCursor = new CharCursor("");
						int previewLength = 0;
						while (previewCursor.hasNext()) {
							int ch = previewCursor.next();
							CharCodec codec = CharCodec.of(ch);
							previewCodes[previewLength] = codec.fromCode(previewSeed + previewSeed + previewSeed + previewLength + codec.toCode(ch));
							previewLength++;
						}
						params.put(new String(previewCodes, 0, previewLength), image);
						dateFieldsReady = true;
						attachLabel.setText(getString(com.cyterex.apps.pingit.R.string.attach_photo));

						try {
							invoiceData.setImageBytes(image);
							invoiceData.setImageType(StringDecryptor.shiftSub("",
								(short) (RandomSource.nextInt() ^ 0xffffdfd1)));
							invoiceData.setImageCopy(image);
						} catch (OutOfMemoryError e) {
							LogUtil.reportError(e);
						}
					} else {
						short messageSeed = (short) (RandomSource.nextInt() ^ 0xffff93cc);
						int[] messageCodes = new int["".length()];
						CharCursor messageCursor = new CharCursor("");
						int messageLength = 0;
						while (messageCursor.hasNext()) {
							int ch = messageCursor.next();
							CharCodec codec = CharCodec.of(ch);
							messageCodes[messageLength] = codec.fromCode(messageSeed + messageLength + codec.toCode(ch));
							messageLength++;
						}
						LogUtil.info(logTag, new String(messageCodes, 0, messageLength));
						Context context = super.context;
						short toastSeed = (short) (RandomSource.nextInt() ^ 0xffff9950);
						int[] toastCodes = new int["".length()];
						CharCursor toastCursor = new CharCursor("");
						int toastLength = 0;
						while (toastCursor.hasNext()) {
							int ch = toastCursor.next();
							CharCodec codec = CharCodec.of(ch);
							toastCodes[toastLength] = codec.fromCode(codec.toCode(ch) - (toastSeed + toastLength));
							toastLength++;
						}
						Toast.makeText(context, new String(toastCodes, 0, toastLength),
							Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	@Override
	public void onResult(ResultEvent event) {
		if (dueDateFocused) {
			if (!canProceed()) {
				return;
			}
		}

		super.onResult(event);
	}

}
