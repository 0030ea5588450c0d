/*
 * Shows the recipient of a pending transfer held in the shared params map, and lets the user
 * submit it or open manual entry. onCreate binds the views and listeners, then populateDetails
 * fills in the name, phone, amount and avatar from params. The pay button sends a SettingsData2
 * built from the transfer through ApiClient. onStatus then matches the activity id: for one id it
 * copies the reply into the transfer, stores it in params and checks the balance in
 * proceedToPayment, or else shows a limit dialog. For another id it opens SelectAmountActivity2.
 * Params keys and intent values are rebuilt at runtime from shifted code points.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ReviewPaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Transfer under review. It is read from params in populateDetails and again on each resume,
     * then filled from the lookup reply and stored back into params before proceedToPayment.
     */
    private ProfileSettings2 transfer;
    private TextView fullNameView;
    private TextView phoneNumberView;
    private TextView manualEntryView;
    private TextView amountView;
    private TextView euroView;
    private TextView phoneMessage2View;
    private TextView initialsView;
    private ImageView avatarView;
    private TextView phoneMessage1View;
    private Button reviewPayButton;
    /**
     * Currency code read from params; it only picks the symbol shown beside the amount.
     */
    private String currencyCode = "";
    /**
     * Maps the tags of the name and phone views to their trimmed text. It is handed to the
     * transfer at the end of populateDetails.
     */
    private Map<String, String> tagValues = new HashMap<String, String>();
    private ContactResolver avatarLoader;
    private ConnectionSettings lookupResponse;
    /**
     * Account read from params in proceedToPayment; its handler supplies the balance that is
     * checked against amount plus fee.
     */
    private ProfileData account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: populateDetails writes to the views found in bindViews, so running
        // it first would dereference null fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intl_cba_details_found);
        bindViews();
        bindClickListeners();
        populateDetails();
    }

    @Override
    protected void onResume() {
        // Re-reading on every resume shows the amount of whatever transfer is stored under this
        // key now, not only the one read in onCreate. amountView is already bound by the time this
        // runs.
        transfer = (ProfileSettings2) params
                .get(StringDecoder.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0x6aed)));
        amountView.setText(transfer.getAmountText());
        super.onResume();
    }

    @Override
    public void onClick(View view) {

        // Only the pay button and the manual entry link get this listener, so every other id falls
        // through to the empty default.
        switch (view.getId()) {
            case R.id.btnReviewPay:
                submitTransferRequest();
                break;
            case R.id.tvManualEntry: {

                // The extra value is built code point by code point through CharTransform's
                // toValue and fromValue. Each value is lowered by valueShift plus its index and
                // raised by valueOffset, so with shift 3 and offset 1 the character at index 2
                // ends up 4 lower.
                Intent intent = new Intent(this, CodeInputView.class);
                String extraKey = StringDecoder.decryptOffset("", (short) (KeyProvider2.nextRandomInt() ^ 0x58f6), (short) (KeyProvider2.nextRandomInt() ^ 0x6e86));
                short valueShift = (short) (KeyProvider2.nextRandomInt() ^ 0x1f4);
                short valueOffset = (short) (KeyProvider2.nextRandomInt() ^ 0x75c0);
                int[] valueCodes = new int["".length()];
                CodePointReader valueReader = new CodePointReader("");
                int valueLength = 0;
                while (valueReader.hasNext()) {
                    int codePoint = valueReader.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    valueCodes[valueLength] = transform.fromValue(transform.toValue(codePoint) - (valueShift + valueLength) + valueOffset);
                    valueLength++;
                }
                intent.putExtra(extraKey, new String(valueCodes, 0, valueLength));
                startActivity(intent);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Looks up each view once. The tags set here on the name and phone views become keys of
     * tagValues later, so they must be set before populateDetails runs.
     */
    private void bindViews() {
        fullNameView = (TextView) findViewById(R.id.tvFullName);
        phoneNumberView = (TextView) findViewById(R.id.tvPhoneNumber);
        manualEntryView = (TextView) findViewById(R.id.tvManualEntry);
        amountView = (TextView) findViewById(R.id.tv_amount);
        euroView = (TextView) findViewById(R.id.tvEuro);
        phoneMessage2View = (TextView) findViewById(R.id.tvPhoneNumberMsg2);
        phoneMessage1View = (TextView) findViewById(R.id.tvPhoneNumberMsg1);
        initialsView = (TextView) findViewById(R.id.txt_initials);
        avatarView = (ImageView) findViewById(R.id.img_avatar);
        reviewPayButton = (Button) findViewById(R.id.btnReviewPay);
        fullNameView.setTag(
                StringDecoder.decryptXorMix("", (short) (KeyProvider2.nextRandomInt() ^ 0x2e38)));
        // Each code point is lowered by twice tagShift plus its index; with a shift of 5, the
        // character at index 1 drops by 11.
        short tagShift = (short) (KeyProvider2.nextRandomInt() ^ 0x65ea);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            tagCodes[tagLength] = transform.fromValue(transform.toValue(codePoint) - (tagShift + tagShift + tagLength));
            tagLength++;
        }
        phoneNumberView.setTag(new String(tagCodes, 0, tagLength));
    }

    private void bindClickListeners() {
        reviewPayButton.setOnClickListener(this);
        manualEntryView.setOnClickListener(this);
    }

    private void populateDetails() {
        // Html.fromHtml renders the markup inside the string resource instead of showing it as raw
        // text.
        manualEntryView.setText(
                Html.fromHtml(
                        getString(R.string.cba_manual_details_underline_new)));
        // Rebuilds the params key of the transfer, raising each code point by transferShift plus
        // its index.
        short transferShift = (short) (KeySourceB.seedInt() ^ 0xffffd73a);
        int[] transferCodes = new int["".length()];
        CodePointReader transferReader = new CodePointReader("");
        int transferLength = 0;
        while (transferReader.hasNext()) {
            int codePoint = transferReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            transferCodes[transferLength] = transform.fromValue(transferShift + transferLength + transform.toValue(codePoint));
            transferLength++;
        }
        transfer =
                (ProfileSettings2) params.get(new String(transferCodes, 0, transferLength));
        currencyCode = (String) params.get(StringDecoder.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0x7e31)));
        avatarLoader = new ContactResolver(this);
        amountView.setText(transfer.getAmountText());
        euroView.setText(StringUtils2.currencySymbol(currencyCode));
        fullNameView.setText(transfer.getSettingsRef().getFullName());
        // A blank phone number hides the view with GONE, which frees its space. Its layout text is
        // left as it was and still goes into tagValues below.
        if (!StringUtils2.isBlank(transfer.getSettingsRef().getPhoneNumber())) {
            phoneNumberView.setText(transfer.getSettingsRef().getPhoneNumber());
        } else {
            phoneNumberView.setVisibility(View.GONE);
        }
        // Only the first piece of the split name is used, as the first name placed into both
        // messages.
        final String nameParsts[] = transfer.getSettingsRef().getFullName().split(StringDecoder.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0x4b20)));
        String message1 = phoneMessage1View.getText().toString();
        String firstName = nameParsts[0];
        // The placeholder is lowered per code point by placeholderShift plus its index plus
        // placeholderOffset. String.replace then swaps every literal occurrence of it for the
        // first name.
        short placeholderShift = (short) (KeyProvider2.nextRandomInt() ^ 0x261c);
        short placeholderOffset = (short) (KeyProvider2.nextRandomInt() ^ 0x3907);
        int[] placeholderCodes = new int["".length()];
        CodePointReader placeholderReader = new CodePointReader("");
        int placeholderLength = 0;
        while (placeholderReader.hasNext()) {
            int codePoint = placeholderReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            placeholderCodes[placeholderLength] = transform.fromValue(transform.toValue(codePoint) - (placeholderShift + placeholderLength) - placeholderOffset);
            placeholderLength++;
        }
        String placeholder = new String(placeholderCodes, 0, placeholderLength);
        phoneMessage1View.setText(message1.replace(placeholder, firstName));
        phoneMessage2View.setText(phoneMessage2View.getText().toString().replace(placeholder, nameParsts[0]));

        // The contact photo is looked up by phone number. With no photo, a letter avatar and the
        // upper-cased first letter of the full name are shown instead, and charAt(0) throws on an
        // empty name.
        Bitmap photo = avatarLoader.loadPhoto(avatarLoader.lookupContactId(transfer.getSettingsRef()
                .getPhoneNumber()));
        if (photo != null) {
            showAvatar(photo);
        } else {
            avatarView.setImageDrawable(AvatarFactory.letterAvatar(this, transfer.getSettingsRef()
                    .getFullName()));
            initialsView.setText(
                    String.valueOf(transfer.getSettingsRef().getFullName()
                            .toUpperCase().charAt(0)));
            initialsView.setVisibility(View.VISIBLE);
            avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The tags from bindViews become the keys; if both tags were equal, the phone entry would
        // overwrite the name entry.
        tagValues.put((String) fullNameView.getTag(), fullNameView.getText()
                .toString().trim());
        tagValues.put((String) phoneNumberView.getTag(), phoneNumberView
                .getText().toString().trim());
        transfer.setTagValues(tagValues);

    }

    /**
     * Logs a warning under screenName, then shows the photo as a square thumbnail, photoSize
     * pixels per side. Its corner radius is half the larger side, which makes it round: a
     * 128-pixel thumbnail gets radius 64. The initials are hidden only after the drawable is set.
     * Any exception in these steps goes to Logger2.reportException instead of being thrown.
     */
    private void showAvatar(Bitmap photo) {
        String tag = screenName;
        // The log text is raised per code point by three times logShift plus its index.
        short logShift = (short) (KeyProvider.nextInt() ^ 0xfffff26f);
        int[] logCodes = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            logCodes[logLength] = transform.fromValue(logShift + logShift + logShift + logLength + transform.toValue(codePoint));
            logLength++;
        }
        Logger2.warning(tag,
                new String(logCodes, 0, logLength));
        if (null != photo) {
            try {
                int photoSize = StringUtils2.dpToPx(this, 64);
                Bitmap userPhoto = ThumbnailUtils.extractThumbnail(photo, photoSize, photoSize);
                if (userPhoto != null) {
                    RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), userPhoto);
                    roundedDrawable.setCornerRadius(Math.max(userPhoto.getWidth(), userPhoto.getHeight()) / 2.0f);
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    avatarView.setImageDrawable(roundedDrawable);
                    avatarView.setBackgroundResource(R.drawable.shadow_with_white_image);
                    initialsView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger2.reportException(e);
            }
        }
    }

    private void submitTransferRequest() {
        short entityShift = (short) (KeySourceB.seedInt() ^ 0xffffb3a4);
        int[] entityCodes = new int["".length()];
        CodePointReader entityReader = new CodePointReader("");
        int entityLength = 0;
        while (entityReader.hasNext()) {
            int codePoint = entityReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            entityCodes[entityLength] = transform.fromValue(transform.toValue(codePoint) - (entityShift + entityShift + entityLength));
            entityLength++;
        }
        final ResponseModel requestedEntity = (ResponseModel) params
                .get(new String(entityCodes, 0, entityLength));
        // Copies the transfer's display name, extra, category, sortable flag and amount text, the
        // recipient phone number and an owner read from params into a new SettingsData2 request.
        final SettingsData2 preferences = new SettingsData2();
        preferences.setName(transfer.getDisplayName());
        preferences.setPhone(transfer.getExtra());
        preferences.setKind(transfer.getCategory());
        preferences.setOwner((String) params.get(StringDecoder.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x19f5))));
        // The token is lowered per code point by tokenShift plus its index.
        short tokenShift = (short) (KeyProvider.nextInt() ^ 0xfffff8b5);
        int[] tokenCodes = new int["".length()];
        CodePointReader tokenReader = new CodePointReader("");
        int tokenLength = 0;
        while (tokenReader.hasNext()) {
            int codePoint = tokenReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            tokenCodes[tokenLength] = transform.fromValue(transform.toValue(codePoint) - (tokenShift + tokenLength));
            tokenLength++;
        }
        preferences.setToken(new String(tokenCodes, 0, tokenLength));
        preferences.setSummary(transfer
                .getSettingsRef().getPhoneNumber());
        preferences.setEnabled(transfer.isSortable());
        preferences.setSession(transfer.getAmountText());
        // The URL is raised per code point by twice urlShift plus its index.
        short urlShift = (short) (KeyProvider2.nextRandomInt() ^ 0x1e0e);
        int[] urlCodes = new int["".length()];
        CodePointReader urlReader = new CodePointReader("");
        int urlLength = 0;
        while (urlReader.hasNext()) {
            int codePoint = urlReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            urlCodes[urlLength] = transform.fromValue(urlShift + urlShift + urlLength + transform.toValue(codePoint));
            urlLength++;
        }
        preferences.setUrl(new String(urlCodes, 0, urlLength));
        // The progress message appears before the request goes out; dispatch receives this
        // activity along with the request object.
        showProgress("", getString(R.string.fetching_exchange_rate_message),
                false);
        ApiClient.forActivity(this).dispatch(
                StringDecoder.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 0x465d), (short) (KeyProvider3.nextInt() ^ 0x7d88)),
                this, preferences);
    }

    /**
     * Dispatches another action with a null payload. It runs from the insufficient-balance
     * dialog's button and through triggerFetchRates.
     */
    private void fetchRates() {
        final ApiClient gateway = ApiClient.forActivity(this);
        // The action name is lowered per code point by actionShift plus its index and raised by
        // actionOffset.
        short actionShift = (short) (KeySourceB.seedInt() ^ 0xffff9f7e);
        short actionOffset = (short) (KeySourceB.seedInt() ^ 0xffff8d4f);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            actionCodes[actionLength] = transform.fromValue(transform.toValue(codePoint) - (actionShift + actionLength) + actionOffset);
            actionLength++;
        }
        gateway.dispatch(new String(actionCodes, 0, actionLength), this, null);
    }

    /**
     * Gives code outside this class static access to the private fetchRates.
     */
    public static void triggerFetchRates(ReviewPaymentActivity activity) {
        activity.fetchRates();
    }

    /**
     * Calls super first, then compares activityId case-insensitively with two ids. The first leads
     * to copying the reply or to the limit dialog, the second opens the next screen, and any other
     * id does nothing more.
     */
    @Override
    public void onStatus(String activityId, ResultWrapper payload) {
        super.onStatus(activityId, payload);
        short lookupShift = (short) (KeyProvider2.nextRandomInt() ^ 0x541a);
        short lookupOffset = (short) (KeyProvider2.nextRandomInt() ^ 0x7347);
        int[] lookupCodes = new int["".length()];
        CodePointReader lookupReader = new CodePointReader("");
        int lookupLength = 0;
        while (lookupReader.hasNext()) {
            int codePoint = lookupReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // The first id is raised per code point by lookupShift plus its index and lowered by
            // lookupOffset.
            lookupCodes[lookupLength] = transform.fromValue(lookupShift + lookupLength + transform.toValue(codePoint) - lookupOffset);
            lookupLength++;
        }
        if (new String(lookupCodes, 0, lookupLength).equalsIgnoreCase(activityId)) {
            // The footer is checked against two values. Only a footer equal to neither, ignoring
            // case, takes the copy path, and since equalsIgnoreCase(null) is false, a null footer
            // takes it too. A match with either value falls through to the payment limit dialog.
            String footer = payload.getFooter();
            short limitShift = (short) (KeyProvider2.nextRandomInt() ^ 0x6cb1);
            int[] limitCodes = new int["".length()];
            CodePointReader limitReader = new CodePointReader("");
            int limitLength = 0;
            while (limitReader.hasNext()) {
                int codePoint = limitReader.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                // The first footer value is lowered per code point by three times limitShift plus
                // its index.
                limitCodes[limitLength] = transform.fromValue(transform.toValue(codePoint) - (limitShift + limitShift + limitShift + limitLength));
                limitLength++;
            }
            if (!new String(limitCodes, 0, limitLength).equalsIgnoreCase(footer)) {
                String currentFooter = payload.getFooter();
                if (!StringDecoder.decryptXorMix("", (short) (KeyProvider2.nextRandomInt() ^ 0x3ae9)).equalsIgnoreCase(currentFooter)) {
                    // A payload of any type other than ConnectionSettings throws
                    // ClassCastException here.
                    lookupResponse = (ConnectionSettings) payload
                            .getPayload();
                    transfer.setMode(lookupResponse.getTimeout());
                    transfer.setShared(true);
                    transfer.setName(
                            StringUtils2
                                    .toTitleCaseName(lookupResponse.getAppName()));
                    transfer.setGroup(lookupResponse.getToken());
                    transfer
                            .setOrigin(lookupResponse.getRegion());
                    transfer.setCode(lookupResponse.getProtocol());
                    transfer.setKind(lookupResponse.getLabel());
                    transfer.setVersion(lookupResponse.getSecret());
                    transfer.setDirty(String.valueOf(lookupResponse
                            .isEnabled()));
                    transfer.setLabel2(lookupResponse.getPassword());
                    transfer.setPort(lookupResponse.getPort());
                    transfer.setDisplayName(lookupResponse.getPath());
                    // The same host string is parsed twice, into amount and maximum. A value that
                    // is not a decimal number makes new BigDecimal throw NumberFormatException.
                    transfer
                            .setAmount(new BigDecimal(lookupResponse.getHost()));
                    transfer
                            .setMaximum(new BigDecimal(lookupResponse.getHost()));
                    transfer.setFooter(lookupResponse
                            .getAccountId());
                    transfer.setPrefix(lookupResponse.getUserName());
                    transfer.setEndpoint(lookupResponse.getEndpoint());
                    // The params key is lowered per code point by twice transferKeyShift plus its
                    // index. The updated transfer is stored under it before proceedToPayment runs.
                    short transferKeyShift = (short) (KeyProvider2.nextRandomInt() ^ 0x4738);
                    int[] transferKeyCodes = new int["".length()];
                    CodePointReader transferKeyReader = new CodePointReader("");
                    int transferKeyLength = 0;
                    while (transferKeyReader.hasNext()) {
                        int codePoint = transferKeyReader.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        transferKeyCodes[transferKeyLength] = transform.fromValue(transform.toValue(codePoint) - (transferKeyShift + transferKeyShift + transferKeyLength));
                        transferKeyLength++;
                    }
                    params.put(new String(transferKeyCodes, 0, transferKeyLength), transfer);
                    proceedToPayment();
                    // Returning here keeps the limit dialog below from showing after a successful
                    // copy.
                    return;
                }
            }
            // The limit message is filled with the transfer's format and daily limit in whole
            // currency units; DialogClickListener handles its button.
            showDialog(
                    getString(R.string.change_amount),
                    getString(R.string.daily_payment_limit_popup_header),
                    getString(R.string.payment_limit_msg,
                            AmountFormatter.formatCurrencyWhole(transfer.getFormat()),
                            AmountFormatter.formatCurrencyWhole(transfer.getDailyLimit())), false,
                    new DialogClickListener(this));
        } else if (StringDecoder.decryptXor("", (short) (KeySourceB.seedInt() ^ 0xffffb7c1)).equalsIgnoreCase(activityId)) {
            // Reached when activityId matches the second id; the lookup reply is left untouched.
            openNextScreen();
        }
    }


    /**
     * Checks the account balance against amount plus fee. The amount is parsed from
     * getDisplayName, which onStatus set from the reply's path, and a blank fee text is replaced
     * by a StringDecoder value. With a balance of 100 and an amount of 95, a fee of 5 gives
     * compareTo 0 and the review screen opens. A fee of 6 shows the insufficient-balance dialog,
     * whose button calls fetchRates.
     */
    private void proceedToPayment() {
        account = (ProfileData) params.get(
                StringDecoder.decryptOffset("", (short) (KeySourceB.seedInt() ^ 0xffff9501), (short) (KeySourceB.seedInt() ^ 0xffffce09)));
        BigDecimal balance = new BigDecimal(account.getHandler()
                .getBalance());
        BigDecimal amount = new BigDecimal(transfer.getDisplayName());
        // Each of the three strings must parse as a decimal number, otherwise new BigDecimal
        // throws NumberFormatException before any dialog or screen appears.
        BigDecimal fee = new BigDecimal(!StringUtils2.isBlank(transfer.getFeeText()) ? transfer.getFeeText() : StringDecoder.decryptMask("", (short) (KeyProvider.nextInt() ^ 0xffff994d), (short) (KeyProvider.nextInt() ^ 0xffffb26a)));

        if (balance.compareTo(amount.add(fee)) < 0) {
            showDialog(getString(R.string.change_amount),
                    getString(R.string.insufficient_balance_header),
                    getString(R.string.insufficient_balance_msg), false,
                    (dialog, which) -> fetchRates());
        } else {
            final Intent paymentIntent = new Intent(this,
                    IntlReviewActivity.class);
            String extraKey = StringDecoder.decryptOrAnd("", (short) (KeyProvider2.nextRandomInt() ^ 0x1e39), (short) (KeyProvider2.nextRandomInt() ^ 0x22cd));
            // The flow value is lowered per code point by three times flowShift plus its index.
            short flowShift = (short) (KeyProvider3.nextInt() ^ 0x7008);
            int[] flowCodes = new int["".length()];
            CodePointReader flowReader = new CodePointReader("");
            int flowLength = 0;
            while (flowReader.hasNext()) {
                int codePoint = flowReader.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                flowCodes[flowLength] = transform.fromValue(transform.toValue(codePoint) - (flowShift + flowShift + flowShift + flowLength));
                flowLength++;
            }
            paymentIntent.putExtra(extraKey, new String(flowCodes, 0, flowLength));
            startActivity(paymentIntent);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing SelectAmountActivity2 in the task come forward and
     * closes the activities above it. finish then closes this screen as well.
     */
    private void openNextScreen() {
        Intent intent = new Intent(this, SelectAmountActivity2.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String extraKey = StringDecoder.decryptOrAnd("", (short) (KeyProvider.nextInt() ^ 0xffffc832), (short) (KeyProvider.nextInt() ^ 0xffffce68));
        // The extra value is lowered per code point by three times screenShift plus its index.
        short screenShift = (short) (KeyProvider.nextInt() ^ 0xfffffb16);
        int[] screenCodes = new int["".length()];
        CodePointReader screenReader = new CodePointReader("");
        int screenLength = 0;
        while (screenReader.hasNext()) {
            int codePoint = screenReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            screenCodes[screenLength] = transform.fromValue(transform.toValue(codePoint) - (screenShift + screenShift + screenShift + screenLength));
            screenLength++;
        }
        intent.putExtra(extraKey, new String(screenCodes, 0, screenLength));
        startActivity(intent);
        finish();
    }
}
