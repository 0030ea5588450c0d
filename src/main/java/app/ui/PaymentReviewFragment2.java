/*
 * Runs the payment summary screen of the pay flow, from showing the details through submitting the
 * payment to the completed state and sharing afterwards. onCreateView reads the payment model,
 * expiry info and session from the shared params map, inflates the layout, then calls bindViews,
 * setClickListeners, showFillerViews and bindPaymentDetails in that order. The OK button calls
 * submitPayment, which sends actions through ActionDispatcher2; the answers come back in onStatus
 * and onMessage, which lead to completeReviewFlow, applyPaymentComplete and showPaymentResult. A
 * later config action fills appConfig and starts the Facebook or Twitter share path. The static
 * accessors at the end let helper listener and task classes reach the fragment's private state.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * One fragment handles every click on its screen and in its share chooser through onClick, and it
 * is also the TimestampListener whose onTimestamp writes a timestamp into statusData. Most state
 * lives in the params map inherited from BaseFragment2, which several methods read and write under
 * computed keys.
 */
public class PaymentReviewFragment2 extends BaseFragment2 implements View.OnClickListener, TimestampListener {

    /**
     * Taken from the host in onCreateView and set to the send title there; applyPaymentComplete
     * later replaces the title with the completed or pending one.
     */
    private ActionBar actionBar;
    private ImageView confirmIcon;
    /**
     * All are bound in bindViews before bindPaymentDetails or any completion step writes to them,
     * so those methods must not run before onCreateView has inflated rootView.
     */
    private TextView totalReview, spreadWordMessage, confirmMessage, recipientNameInDevice, amountLabel, giftAidTotal, confirmText, expiryDurationText, summaryLabel, messageConfirm, recipientNumber, recipientName;
    private Button okButton, cancelButton, bbmButton, launchBmbButton, doneButton, spreadWordButton;
    private TableLayout reviewButtonLayout;
    /**
     * Both are created in bindPaymentDetails: currencyFormat formats the total, and numberFormat,
     * with its applied pattern, formats the gift aid amount.
     */
    private DecimalFormat currencyFormat, numberFormat;
    /**
     * Set by onMessage from the result footer and by onStatus when the submit result carries a
     * matching footer; onInitViews reads it to go straight to the completed state instead of
     * checking the current message.
     */
    private boolean fromAuthRedirect = false;
    private TextView statusLabel;
    /**
     * needsRefresh is set in applyPaymentComplete and consumed once in onStatus to show the rate
     * dialog; paymentComplete turns true in applyPaymentComplete and changes onBackPressed and the
     * gift tap in onClick.
     */
    private boolean needsRefresh, paymentComplete;
    private ImageView filler02Image;
    private RelativeLayout ugcGiftHolder;
    private ImageView bottomFillerImage;
    private LinearLayout paymentExpiryLayout, amountLayout, ugcLayout, extraLayout;
    /**
     * Filled by bindViews from PackageManager.queryIntentActivities; buildShareChooserView loops
     * over it, so bindViews must have run before the chooser is built.
     */
    private List<ResolveInfo> shareTargets;
    /**
     * Starts as an empty string and is replaced by resolveShareTarget in onStatus or by
     * setImagePath; shareToTwitter attaches it through FileProvider only when it is non-empty.
     */
    private String imagePath = "";
    /**
     * Created and shown by showShareDialog; onClick dismisses it after either chooser row starts a
     * share, checking for null and isShowing first.
     */
    private Dialog chooserDialog;
    /**
     * Stays null until onStatus receives the config action; shareToTwitter and
     * shareToFacebookIntent skip their config-dependent extras while it is null.
     */
    private AppConfig appConfig = null;
    /**
     * Read from params in onCreateView and replaced in onStatus with a new ProfileData around the
     * result payload; putReviewExtras reads its handler's language.
     */
    private ProfileData paymentSession;
    /**
     * Read from params in onCreateView; bindViews compares its token to choose the expiry duration
     * label.
     */
    private ServerResponse expiryInfo;
    private View separatorView;
    /**
     * The payment being shown, read from params in onCreateView; almost every method reads its
     * fields, and applyPaymentComplete and bindPaymentDetails also change its locked, reason and
     * alias values.
     */
    private ProfileSettings2 paymentModel;


    /**
     * Removes this fragment from the back stack and then tells the fragment left under a computed
     * tag, if it is a PaymentFragment2, about event 114 with no payload. A failure while popping
     * is logged and ends the method before any lookup.
     */
    private void popToPreviousFragment() {
        FragmentManager fragmentManager;
        try {
            getFragmentManager().popBackStack();
            // The manager is fetched again after popping so that the lookup below runs on the same
            // manager that now holds the previous fragment.
            fragmentManager = getFragmentManager();
        } catch (Exception e) {
            LogUtil.reportException(e);
            return;
        }
        // Builds the fragment tag: each code point from CharReader goes through CodeUnitType with
        // a key mixed from the two shorts and the position n; the array is sized to the source
        // length, so n never runs past it, and only the first n entries become the string.
        short tmp = (short) (SeedGenerator.seedInt() ^ 0xffffe909);
        short tmp2 = (short) (SeedGenerator.seedInt() ^ 0xffffa1c6);
        int[] tmp3 = new int["".length()];
        CharReader tmp4 = new CharReader("");
        int n = 0;
        while (tmp4.hasNext()) {
            int c = tmp4.nextChar();
            CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
            tmp3[n] = tmp5.decodeChar(tmp5.cipherKey(c) - (tmp + n) - tmp2);
            n++;
        }
        String tag = new String(tmp3, 0, n);
        try {
            // Any exception from the lookup or the event call is logged rather than thrown, so a
            // missing or changed previous fragment never stops the pop.
            Fragment paymentFragment = fragmentManager.findFragmentByTag(tag);
            if (paymentFragment != null && paymentFragment instanceof PaymentFragment2) {
                ((PaymentFragment2) paymentFragment).onEventReceived(114, null);
            }
        } catch (Exception e) {
            // The error is reported and the method ends; the pop has already happened, so only the
            // event is lost.
            LogUtil.reportException(e);
        }
    }


    /**
     * Fills the summary views from paymentModel. It first builds the formats and several type
     * strings, then takes one of two branches on whether the fallback type equals a computed
     * value, sets the confirm texts, recipient lines and total, and ends by showing or hiding the
     * gift image holder.
     */
    private void bindPaymentDetails() {
        // NumberFormat.getCurrencyInstance returns a DecimalFormat for Locale.US, which the cast
        // relies on; setCurrency then swaps the currency while keeping the US number layout.
        currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
        currencyFormat.setCurrency(Currency.getInstance(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffad6d))));
        numberFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        // Same character loop as elsewhere, here producing the pattern applied to numberFormat for
        // the gift aid figure.
        short tmp = (short) (SeedGenerator.seedInt() ^ 0xffffef9d);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp + tmp + tmp + n + tmp4.cipherKey(c));
            n++;
        }
        numberFormat.applyPattern(new String(tmp2, 0, n));

        // isPrimaryType chooses the branch below; verifiedType and the three message types are
        // compared with paymentModel.getDefaultValue() in both branches, and sharedPrefix goes in
        // front of shared recipient numbers.
        String fallbackType = paymentModel.getFallback();
        boolean isPrimaryType = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff86f9)).equals(fallbackType);
        short tmp5 = (short) (SeedGenerator.seedInt() ^ 0xffffa182);
        int[] tmp6 = new int["".length()];
        CharReader tmp7 = new CharReader("");
        int n2 = 0;
        while (tmp7.hasNext()) {
            int c2 = tmp7.nextChar();
            CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
            tmp6[n2] = tmp8.decodeChar(tmp5 + n2 + tmp8.cipherKey(c2));
            n2++;
        }
        String verifiedType = new String(tmp6, 0, n2);

        String thirdMessageType = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd525));
        short tmp9 = (short) (RandomSource.nextInt() ^ 0xffff885e);
        int[] tmp10 = new int["".length()];
        CharReader tmp11 = new CharReader("");
        int n3 = 0;
        while (tmp11.hasNext()) {
            int c3 = tmp11.nextChar();
            CodeUnitType tmp12 = CodeUnitType.forCodePoint(c3);
            tmp10[n3] = tmp12.decodeChar(tmp9 + tmp9 + n3 + tmp12.cipherKey(c3));
            n3++;
        }
        String secondMessageType = new String(tmp10, 0, n3);

        short tmp13 = (short) (SeedGenerator.seedInt() ^ 0xffff803d);
        short tmp14 = (short) (SeedGenerator.seedInt() ^ 0xffffe677);
        int[] tmp15 = new int["".length()];
        CharReader tmp16 = new CharReader("");
        int n4 = 0;
        while (tmp16.hasNext()) {
            int c4 = tmp16.nextChar();
            CodeUnitType tmp17 = CodeUnitType.forCodePoint(c4);
            tmp15[n4] = tmp17.decodeChar(tmp17.cipherKey(c4) - (tmp13 + n4) - tmp14);
            n4++;
        }
        String firstMessageType = new String(tmp15, 0, n4);
        String sharedPrefix = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc64f), (short) (SeedGenerator.seedInt() ^ 0xfffff72d));


        // Primary branch. params must hold an Integer under the key below, because comparing it
        // with 0 unboxes it and a missing entry throws NullPointerException.
        if (isPrimaryType) {
            Integer reviewMode = ((Integer) params.get(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2db1), (short) (SeedGenerator2.nextInt() ^ 0x397a))));
            String hiddenNumberType = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x847), (short) (RandomSource2.nextRandomInt() ^ 0x6eec));

            // The message text is used only for review mode 0 when the default value is one of the
            // three message types and is not the hidden-number type. For example, mode 0 with the
            // second message type gives PayConfirmMessage, while mode 1 always gives
            // PayConfirmReference.
            if ((reviewMode == 0) && ((firstMessageType.equals(paymentModel.getDefaultValue())) || (secondMessageType.equals(paymentModel.getDefaultValue())) || (thirdMessageType.equals(paymentModel.getDefaultValue()))) && (!paymentModel.getDefaultValue().equals(hiddenNumberType))) {
                confirmMessage.setText(R.string.PayConfirmMessage);
            } else {
                confirmMessage.setText(R.string.PayConfirmReference);
            }

            // recipientValue is the server-side name; it is compared later with the number line
            // and with the contact name so that the same text is not shown twice.
            String recipientValue = paymentModel.getName();
            boolean isMerchant = paymentModel.isShared();
            short tmp18 = (short) (RandomSource.nextInt() ^ 0xffff899d);
            int[] tmp19 = new int["".length()];
            CharReader tmp20 = new CharReader("");
            int n5 = 0;
            while (tmp20.hasNext()) {
                int c5 = tmp20.nextChar();
                CodeUnitType tmp21 = CodeUnitType.forCodePoint(c5);
                tmp19[n5] = tmp21.decodeChar(tmp21.cipherKey(c5) - (tmp18 + tmp18 + tmp18 + n5));
                n5++;
            }
            // The params entry under this key is a Boolean that both sub-branches unbox; it
            // decides between the shared label and the hint for shared payments and hides the
            // number for others.
            String sharedLabelKey = new String(tmp19, 0, n5);

            // A shared recipient gets the sent icon, the prefixed label or hint, and a visible
            // number line.
            if (isMerchant) {
                recipientNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_acc_sent_2, 0, 0, 0);
                if ((boolean) params.get(sharedLabelKey))
                    recipientNumber.setText(sharedPrefix + paymentModel.getSharedLabel());
                else
                    recipientNumber.setText(sharedPrefix + paymentModel.getHint());
                recipientNumber.setCompoundDrawablePadding(5);
                recipientNumber.setVisibility(View.VISIBLE);
                // The name line appears only when the name is non-blank and differs from the
                // number text just set, so a recipient whose name equals the shown number gets one
                // line.
                if (!AppUtils2.isBlank(recipientValue) && !recipientValue.equals(recipientNumber.getText().toString())) {
                    recipientName.setText(recipientValue.trim());
                    recipientName.setVisibility(View.VISIBLE);
                } else
                    recipientName.setVisibility(View.GONE);

            } else {

                // Non-shared payments always show the expiry row here and never the separate name
                // line.
                recipientName.setVisibility(View.GONE);
                paymentExpiryLayout.setVisibility(View.VISIBLE);
                if ((boolean) params.get(sharedLabelKey)) {
                    recipientNumber.setVisibility(View.GONE);
                } else {
                    recipientNumber.setText(paymentModel.getHint());
                    recipientNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // For the verified type the confirm title switches to its MPS text and the
                    // number gets the verified icon; every other type keeps the plain text and no
                    // icon.
                    if (paymentModel.getDefaultValue().equalsIgnoreCase(verifiedType)) {
                        confirmText.setText(R.string.PayConfirmReviewMPS);
                        recipientNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_mps_mps_verified, 0, 0, 0);
                        recipientNumber.setCompoundDrawablePadding(5);

                    } else {
                        confirmText.setText(R.string.PayConfirmReview);
                    }
                }


            }

            // Looks up the device contact name for the hint; it is shown only when it exists and
            // differs from the server name, so the same name is not repeated.
            PhoneUtil phoneUtil = new PhoneUtil(super.host);
            String deviceName = phoneUtil.lookupContactName(paymentModel.getHint());

            if (!AppUtils2.isBlank(deviceName) && !deviceName.equals(recipientValue)) {
                recipientNameInDevice.setText(deviceName);
                recipientNameInDevice.setVisibility(View.VISIBLE);
            } else {
                recipientNameInDevice.setVisibility(View.GONE);
            }

            // This comes after both sub-branches so that the hidden-number type hides the number
            // whatever they decided.
            if (paymentModel.getDefaultValue().equals(hiddenNumberType))
                recipientNumber.setVisibility(View.GONE);

            // The total is parsed with BigDecimal and formatted as currency, so "12.5" shows with
            // two decimals and the chosen currency's symbol. A null or non-numeric value throws
            // inside the try and leaves the total empty.
            try {
                totalReview.setText(this.currencyFormat.format(new BigDecimal(paymentModel.getDisplayName()).doubleValue()));
            } catch (Exception e) {
                LogUtil.reportException(e);
                this.totalReview.setText("");
            }


            // The layout's own text stays when the extra text is blank; it is replaced only by a
            // non-blank value.
            String extraText = paymentModel.getExtra();
            if (!AppUtils2.isBlank(extraText))
                messageConfirm.setText(extraText);
        } else {
            // Non-primary branch: the title is always the plain review text and the name line
            // depends only on whether the name is blank.
            confirmText.setText(R.string.PayConfirmReview);
            String recipientValue = paymentModel.getName();
            if (!AppUtils2.isBlank(recipientValue)) {
                recipientName.setText(recipientValue.trim());
                recipientName.setVisibility(View.VISIBLE);
            } else {
                recipientName.setVisibility(View.GONE);
            }

            // A fallback equal to this code gives the message or reference text; here the verified
            // type also counts as a message type, unlike the primary branch.
            String merchantToken = paymentModel.getFallback();
            String code = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa154));
            if (code.equals(merchantToken)) {
                if (!firstMessageType.equals(paymentModel.getDefaultValue()) && !verifiedType.equals(paymentModel.getDefaultValue()) && !secondMessageType.equals(paymentModel.getDefaultValue()) && !thirdMessageType.equals(paymentModel.getDefaultValue())) {
                    confirmMessage.setText(R.string.PayConfirmReference);
                } else {
                    confirmMessage.setText(R.string.PayConfirmMessage);
                }
                // Shared recipients get the icon, the prefix and a hidden expiry row; others show
                // the expiry row for now.
                recipientNumber.setText(paymentModel.getHint());
                if (paymentModel.isShared()) {
                    recipientNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_acc_sent_2, 0, 0, 0);
                    recipientNumber.setText(sharedPrefix + paymentModel.getHint());
                    recipientNumber.setCompoundDrawablePadding(5);
                    paymentExpiryLayout.setVisibility(View.GONE);
                } else {
                    recipientNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    paymentExpiryLayout.setVisibility(View.VISIBLE);

                }
                // This decides the expiry row's final state for this sub-branch: it is visible
                // only for the first message type on a non-shared payment, overriding what was set
                // just before.
                if (paymentModel.getDefaultValue().equalsIgnoreCase(firstMessageType) && !paymentModel.isShared()) {
                    paymentExpiryLayout.setVisibility(View.VISIBLE);
                } else {
                    paymentExpiryLayout.setVisibility(View.GONE);
                }
            } else {
                // Same number and icon setup as above, but the expiry row stays visible for every
                // non-shared payment.
                recipientNumber.setText(paymentModel.getHint());
                if (paymentModel.isShared()) {
                    recipientNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_acc_sent_2, 0, 0, 0);
                    recipientNumber.setText(sharedPrefix + paymentModel.getHint());
                    recipientNumber.setCompoundDrawablePadding(5);
                    paymentExpiryLayout.setVisibility(View.GONE);
                } else {
                    recipientNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    paymentExpiryLayout.setVisibility(View.VISIBLE);
                }
                // An empty hint falls back to the trimmed recipient name as the number text, which
                // the next check then hides because it now equals the name.
                if ((paymentModel.getHint().trim().length() == 0) && !AppUtils2.isBlank(recipientValue)) {
                    recipientNumber.setText(recipientValue.trim());
                }
                // Name and number equal ignoring case means the same text would appear twice, so
                // the number is cleared and hidden.
                if (recipientName.getText().toString().equalsIgnoreCase(recipientNumber.getText().toString())) {
                    recipientNumber.setText("");
                    recipientNumber.setVisibility(View.GONE);
                } else {
                    recipientNumber.setVisibility(View.VISIBLE);
                }
            }


            // Same guarded total formatting as in the primary branch; a bad amount leaves the
            // total empty.
            try {
                totalReview.setText(this.currencyFormat.format(new BigDecimal(paymentModel.getDisplayName()).doubleValue()));
            } catch (Exception e) {
                LogUtil.reportException(e);
                this.totalReview.setText("");
            }

            // Gift aid is amount times heading divided by a configured divisor, rounded to two
            // places with ROUND_HALF_DOWN, so 2.345 becomes 2.34 and 2.346 becomes 2.35. This
            // calculation is outside any try, so both values must parse when isVisible is true.
            if (paymentModel.isVisible()) {
                String amount = numberFormat.format(new BigDecimal(paymentModel.getDisplayName()).multiply(new BigDecimal(Double.parseDouble(paymentModel.getHeading()))).divide(new BigDecimal(Double.parseDouble(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff9e73)))), 2, BigDecimal.ROUND_HALF_DOWN));
                giftAidTotal.setText(getString(R.string.gift_aid_amount_msg, amount));
                giftAidTotal.setVisibility(View.VISIBLE);
                separatorView.setVisibility(View.VISIBLE);
            }

            // As in the primary branch, only a non-blank extra replaces the layout's message text.
            String extraText = paymentModel.getExtra();
            if (!AppUtils2.isBlank(extraText))
                messageConfirm.setText(extraText);
        }
        short tmp99 = (short) (RandomSource2.nextRandomInt() ^ 0x23d7);
        int[] tmp100 = new int["".length()];
        CharReader tmp101 = new CharReader("");
        int n35 = 0;
        while (tmp101.hasNext()) {
            int c35 = tmp101.nextChar();
            CodeUnitType tmp102 = CodeUnitType.forCodePoint(c35);
            tmp100[n35] = tmp102.decodeChar(tmp99 + n35 + tmp102.cipherKey(c35));
            n35++;
        }
        // The gift image is shown only when the config flag matches and the count is at least 0;
        // the count selects child ugcImageId + 1 of the holder, so id 0 uses child 1 and id 5 uses
        // child 6.
        if (ConfigLookup.matchesConfigFlag(new String(tmp100, 0, n35)) && paymentModel.getCount() > -1) {
            int ugcImageId = paymentModel.getCount();
            String frameImg = paymentModel.getWindow();
            String xtra = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffff11f));
            // Case 0 sets the selection image; cases 1 to 5 lock the model, set the gift image
            // from the frame path and show the child. Other ids skip the switch but still make the
            // holder and child visible below.
            switch (ugcImageId) {
                case 0:
                    LogUtil.warning(xtra, StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffba9e)));
                    ((ImageView) ugcGiftHolder.getChildAt(ugcImageId + 1).findViewById(R.id.ivUgcSelect)).setImageBitmap(AvatarCache.decodeSampledBitmap(frameImg, 100, 100));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // Locking marks the gift as chosen; applyPaymentComplete sets it back to
                    // unlocked after the payment completes.
                    paymentModel.setLocked(true);
                    short tmp103 = (short) (RandomSource2.nextRandomInt() ^ 0x697a);
                    short tmp104 = (short) (RandomSource2.nextRandomInt() ^ 0x1c69);
                    int[] tmp105 = new int["".length()];
                    CharReader tmp106 = new CharReader("");
                    int n36 = 0;
                    while (tmp106.hasNext()) {
                        int c36 = tmp106.nextChar();
                        CodeUnitType tmp107 = CodeUnitType.forCodePoint(c36);
                        tmp105[n36] = tmp107.decodeChar(tmp107.cipherKey(c36) - (tmp103 + n36) - tmp104);
                        n36++;
                    }
                    LogUtil.info(xtra, new String(tmp105, 0, n36));
                    // Only id 1 starts the rotate animation; every id from 1 to 5 then gets a
                    // bitmap decoded from the frame path at a sampled 100 by 100 size.
                    if (ugcImageId == 1)
                        ((ImageView) ugcGiftHolder.getChildAt(ugcImageId + 1).findViewById(R.id.ivGiftImage)).startAnimation(AppUtils2.rotateAnimation(0, 0));
                    ((ImageView) ugcGiftHolder.getChildAt(ugcImageId + 1).findViewById(R.id.ivGiftImage)).setImageBitmap(AvatarCache.decodeSampledBitmap(frameImg, 100, 100));
                    ugcGiftHolder.getChildAt(ugcImageId + 1).setVisibility(View.VISIBLE);
                    break;
            }
            // These run after the switch for every id that passed the check, so the chosen child
            // is visible even for case 0.
            ugcGiftHolder.setVisibility(View.VISIBLE);
            ugcGiftHolder.getChildAt(ugcImageId + 1).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the holder's space in the layout, so the rows below
            // do not move up.
            ugcGiftHolder.setVisibility(View.INVISIBLE);
        }
    }

    // ========================================================================
    // View binding
    // ========================================================================

    private void bindViews() {
        // Binds every view field from rootView, sets the launch and BBM button visibility from
        // config and params, picks the expiry label, and queries the apps that can take the share
        // intent. onCreateView inflates rootView first.
        giftAidTotal = (TextView) rootView.findViewById(R.id.tvTotalGiftAid);
        separatorView = rootView.findViewById(R.id.ViewSeparator);
        confirmIcon = (ImageView) rootView.findViewById(R.id.ivConfirm);
        confirmText = (TextView) rootView.findViewById(R.id.tvConfirm);
        confirmMessage = (TextView) rootView.findViewById(R.id.tvConfirmMsg);
        messageConfirm = (TextView) rootView.findViewById(R.id.tvMessageConfirm);
        recipientName = (TextView) rootView.findViewById(R.id.tvRecipientName);
        recipientNameInDevice = (TextView) rootView.findViewById(R.id.tvRecipientNameInDevice);
        recipientNumber = (TextView) rootView.findViewById(R.id.tvRecipientNumber);
        totalReview = (TextView) rootView.findViewById(R.id.tvTotalReview);
        spreadWordMessage = (TextView) rootView.findViewById(R.id.txtSpreadWordMsg);
        ugcGiftHolder = (RelativeLayout) rootView.findViewById(R.id.rlUgcGiftHolderConfirm);
        paymentExpiryLayout = (LinearLayout) rootView.findViewById(R.id.llPaymentExpiry);
        expiryDurationText = (TextView) rootView.findViewById(R.id.tvExpiryDuration);
        cancelButton = (Button) rootView.findViewById(R.id.CancelButton);
        okButton = (Button) rootView.findViewById(R.id.OKButton);
        reviewButtonLayout = (TableLayout) rootView.findViewById(R.id.ReviewButtonLayout);
        bbmButton = (Button) rootView.findViewById(R.id.bbmButton);
        doneButton = (Button) rootView.findViewById(R.id.review_payment_btn_done);
        spreadWordButton = (Button) rootView.findViewById(R.id.btnSpreadWord);
        launchBmbButton = (Button) rootView.findViewById(R.id.btnLaunchBMB);
        short tmp = (short) (RandomSource2.nextRandomInt() ^ 0x6361);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp4.cipherKey(c) - (tmp + tmp + tmp + n));
            n++;
        }
        // The launch button is visible only when the config flag matches and the params Boolean is
        // true; either one false hides it.
        if (ConfigLookup.matchesConfigFlag(new String(tmp2, 0, n)))
            if (((boolean) params.get(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa93e)))))
                launchBmbButton.setVisibility(View.VISIBLE);
            else
                launchBmbButton.setVisibility(View.GONE);
        else
            launchBmbButton.setVisibility(View.GONE);

        short tmp5 = (short) (SeedGenerator.seedInt() ^ 0xfffff231);
        int[] tmp6 = new int["".length()];
        CharReader tmp7 = new CharReader("");
        int n2 = 0;
        while (tmp7.hasNext()) {
            int c2 = tmp7.nextChar();
            CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
            tmp6[n2] = tmp8.decodeChar(tmp8.cipherKey(c2) - (tmp5 + tmp5 + n2));
            n2++;
        }
        // A true params entry hides the BBM button here; applyPaymentComplete may show it again
        // after completion.
        if (((boolean) params.get(new String(tmp6, 0, n2)))) {
            bbmButton.setVisibility(View.GONE);
        }

        // The token chooses the FiveDays or TwentyFourHours label. submitPayment and
        // applyPaymentComplete later compare this label's text with getString(R.string.FiveDays),
        // so the label text is what carries the chosen duration.
        String bbmToken = expiryInfo.getToken();
        short tmp9 = (short) (SeedGenerator2.nextInt() ^ 0x488d);
        int[] tmp10 = new int["".length()];
        CharReader tmp11 = new CharReader("");
        int n3 = 0;
        while (tmp11.hasNext()) {
            int c3 = tmp11.nextChar();
            CodeUnitType tmp12 = CodeUnitType.forCodePoint(c3);
            tmp10[n3] = tmp12.decodeChar(tmp9 + n3 + tmp12.cipherKey(c3));
            n3++;
        }
        if (bbmToken.equalsIgnoreCase(new String(tmp10, 0, n3)))
            expiryDurationText.setText(R.string.FiveDays);
        else
            expiryDurationText.setText(R.string.TwentyFourHours);


        // Builds an intent with a computed action, type and two extras and keeps the activities
        // that resolve it in shareTargets, which buildShareChooserView uses for icons and labels.
        PackageManager packageManager = super.host.getPackageManager();
        short tmp13 = (short) (SeedGenerator2.nextInt() ^ 0x28a6);
        int[] tmp14 = new int["".length()];
        CharReader tmp15 = new CharReader("");
        int n4 = 0;
        while (tmp15.hasNext()) {
            int c4 = tmp15.nextChar();
            CodeUnitType tmp16 = CodeUnitType.forCodePoint(c4);
            tmp14[n4] = tmp16.decodeChar(tmp16.cipherKey(c4) - (tmp13 + n4));
            n4++;
        }
        Intent shareIntent = new Intent(new String(tmp14, 0, n4));
        short tmp18 = (short) (SeedGenerator.seedInt() ^ 0xffffabf2);
        int[] tmp19 = new int["".length()];
        CharReader tmp20 = new CharReader("");
        int n5 = 0;
        while (tmp20.hasNext()) {
            int c5 = tmp20.nextChar();
            CodeUnitType tmp21 = CodeUnitType.forCodePoint(c5);
            tmp19[n5] = tmp21.decodeChar(tmp18 + tmp18 + n5 + tmp21.cipherKey(c5));
            n5++;
        }
        shareIntent.setType(new String(tmp19, 0, n5));
        short tmp22 = (short) (SeedGenerator2.nextInt() ^ 0x371e);
        short tmp23 = (short) (SeedGenerator2.nextInt() ^ 0x6a3b);
        int[] tmp24 = new int["".length()];
        CharReader tmp25 = new CharReader("");
        int n6 = 0;
        while (tmp25.hasNext()) {
            int c6 = tmp25.nextChar();
            CodeUnitType tmp26 = CodeUnitType.forCodePoint(c6);
            tmp24[n6] = tmp26.decodeChar(tmp26.cipherKey(c6) - (tmp22 + n6) - tmp23);
            n6++;
        }
        String caption = new String(tmp24, 0, n6);
        short tmp27 = (short) (SeedGenerator2.nextInt() ^ 0x5c75);
        short tmp28 = (short) (SeedGenerator2.nextInt() ^ 0x3014);
        int[] tmp29 = new int["".length()];
        CharReader tmp30 = new CharReader("");
        int n7 = 0;
        while (tmp30.hasNext()) {
            int c7 = tmp30.nextChar();
            CodeUnitType tmp31 = CodeUnitType.forCodePoint(c7);
            tmp29[n7] = tmp31.decodeChar(tmp27 + n7 + tmp31.cipherKey(c7) + tmp28);
            n7++;
        }
        shareIntent.putExtra(caption, new String(tmp29, 0, n7));
        short tmp32 = (short) (SeedGenerator2.nextInt() ^ 0x6686);
        short tmp33 = (short) (SeedGenerator2.nextInt() ^ 0x26ee);
        int[] tmp34 = new int["".length()];
        CharReader tmp35 = new CharReader("");
        int n8 = 0;
        while (tmp35.hasNext()) {
            int c8 = tmp35.nextChar();
            CodeUnitType tmp36 = CodeUnitType.forCodePoint(c8);
            tmp34[n8] = tmp36.decodeChar(tmp36.cipherKey(c8) - (tmp32 + n8) + tmp33);
            n8++;
        }
        String msgtext = new String(tmp34, 0, n8);
        short tmp37 = (short) (RandomSource.nextInt() ^ 0xffff8cda);
        short tmp38 = (short) (RandomSource.nextInt() ^ 0xffffc541);
        int[] tmp39 = new int["".length()];
        CharReader tmp40 = new CharReader("");
        int n9 = 0;
        while (tmp40.hasNext()) {
            int c9 = tmp40.nextChar();
            CodeUnitType tmp41 = CodeUnitType.forCodePoint(c9);
            tmp39[n9] = tmp41.decodeChar(tmp37 + n9 + tmp41.cipherKey(c9) - tmp38);
            n9++;
        }
        shareIntent.putExtra(msgtext, new String(tmp39, 0, n9));
        // The flags value 0 means no extra filtering, so every resolving activity is kept.
        shareTargets = packageManager.queryIntentActivities(shareIntent, 0);

        amountLayout = (LinearLayout) rootView.findViewById(R.id.llAmount);
        filler02Image = (ImageView) rootView.findViewById(R.id.ivFiller02);
        bottomFillerImage = (ImageView) rootView.findViewById(R.id.View05);
        amountLabel = (TextView) rootView.findViewById(R.id.TextView13);
    }

    /**
     * Sends the clicks of the screen's buttons and rows to onClick; the chooser rows register
     * themselves in buildShareChooserView.
     */
    private void setClickListeners() {
        ugcGiftHolder.setOnClickListener(this);
        paymentExpiryLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        launchBmbButton.setOnClickListener(this);
        bbmButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        spreadWordButton.setOnClickListener(this);
    }

    /**
     * Opens EffectPreviewActivity for the chosen gift: putReviewExtras adds the payment extras,
     * then a false flag and the frame image path are added before the start.
     */
    private void startDetailsActivity(int ugcImageId) {
        Intent intent = new Intent(super.host, EffectPreviewActivity.class);
        putReviewExtras(intent, ugcImageId);
        intent.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff986e), (short) (SeedGenerator.seedInt() ^ 0xffff9fe8)), false);
        String frameImg = paymentModel.getWindow();
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffffb21), (short) (RandomSource.nextInt() ^ 0xffff94b8)), frameImg);
        startActivity(intent);
    }


    /**
     * Opens ExpiryDurationFragment over the pay container and passes it the current label text.
     * Request code 675 as target lets onActivityResult write the chosen duration back.
     */
    private void showExpiryDialog() {
        FragmentTransaction ft = super.host.getSupportFragmentManager().beginTransaction();
        // Custom push animations are set only when isLollipopVersion returns false.
        if (!AppUtils2.isLollipopVersion())
            ft.setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out, R.anim.push_up_in, R.anim.push_up_out);
        Fragment fragment = new ExpiryDurationFragment();
        Bundle args = new Bundle();
        String expiry = "" + expiryDurationText.getText();
        short tmp = (short) (RandomSource.nextInt() ^ 0xffffd6f0);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp4.cipherKey(c) - (tmp + tmp + tmp + n));
            n++;
        }
        args.putString(new String(tmp2, 0, n), expiry);
        fragment.setArguments(args);
        fragment.setTargetFragment(PaymentReviewFragment2.this, 675);
        short tmp5 = (short) (RandomSource2.nextRandomInt() ^ 0x610c);
        int[] tmp6 = new int["".length()];
        CharReader tmp7 = new CharReader("");
        int n2 = 0;
        while (tmp7.hasNext()) {
            int c2 = tmp7.nextChar();
            CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
            tmp6[n2] = tmp8.decodeChar(tmp5 + tmp5 + tmp5 + n2 + tmp8.cipherKey(c2));
            n2++;
        }
        String tag = new String(tmp6, 0, n2);
        // The same tag names the fragment and its back stack entry, so back removes it and returns
        // here.
        ft.add(R.id.rl_pay_activity_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Shows a sending dialog, then dispatches the submit action: shared payments send the mode
     * alone, others send the mode and an expiry code. The answer arrives in onStatus.
     */
    private void submitPayment() {
        String fallback = paymentModel.getDefaultValue();
        short tmp = (short) (SeedGenerator2.nextInt() ^ 0xd12);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp + n + tmp4.cipherKey(c));
            n++;
        }
        // A default value equal to this computed type shows the donation sending text; every other
        // type shows the normal sending text.
        if (fallback.equals(new String(tmp2, 0, n))) {
            activity.showDialog("", getString(R.string.MessageSendingDonation), false);
        } else {
            activity.showDialog("", getString(R.string.MessageSend), false);
        }

        // Shared payments send only the mode; afterwards, for one recipient type, the number is
        // hidden and the name shown while the request runs.
        if (paymentModel.isShared()) {
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(super.host);
            String mode = paymentModel.getMode();
            short tmp5 = (short) (RandomSource.nextInt() ^ 0xffffed9f);
            int[] tmp6 = new int["".length()];
            CharReader tmp7 = new CharReader("");
            int n2 = 0;
            while (tmp7.hasNext()) {
                int c2 = tmp7.nextChar();
                CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
                tmp6[n2] = tmp8.decodeChar(tmp8.cipherKey(c2) - (tmp5 + n2));
                n2++;
            }
            dispatcher.dispatch(new String(tmp6, 0, n2), this, mode);
            fallback = paymentModel.getDefaultValue();
            short tmp9 = (short) (RandomSource2.nextRandomInt() ^ 0x4e96);
            int[] tmp10 = new int["".length()];
            CharReader tmp11 = new CharReader("");
            int n3 = 0;
            while (tmp11.hasNext()) {
                int c3 = tmp11.nextChar();
                CodeUnitType tmp12 = CodeUnitType.forCodePoint(c3);
                tmp10[n3] = tmp12.decodeChar(tmp9 + tmp9 + n3 + tmp12.cipherKey(c3));
                n3++;
            }
            if (fallback.equals(new String(tmp10, 0, n3))) {
                recipientNumber.setVisibility(View.GONE);
                recipientName.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-shared payments send a two-item array: the mode, then a code picked by whether
            // the expiry label currently reads FiveDays.
            String[] paymentMode = new String[2];
            paymentMode[0] = paymentModel.getMode();
            // The comparison uses the label text, so it matches only while the label holds the
            // FiveDays string that bindViews or onActivityResult set.
            if (expiryDurationText.getText().toString().equalsIgnoreCase(getString(R.string.FiveDays))) {
                paymentMode[1] = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5d02), (short) (RandomSource2.nextRandomInt() ^ 0x3687));
            } else {
                short tmp13 = (short) (RandomSource2.nextRandomInt() ^ 0x47ab);
                short tmp14 = (short) (RandomSource2.nextRandomInt() ^ 0x1a3f);
                int[] tmp15 = new int["".length()];
                CharReader tmp16 = new CharReader("");
                int n4 = 0;
                while (tmp16.hasNext()) {
                    int c4 = tmp16.nextChar();
                    CodeUnitType tmp17 = CodeUnitType.forCodePoint(c4);
                    tmp15[n4] = tmp17.decodeChar(tmp13 + n4 + tmp17.cipherKey(c4) + tmp14);
                    n4++;
                }
                paymentMode[1] = new String(tmp15, 0, n4);
            }
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(super.host);
            short tmp18 = (short) (SeedGenerator2.nextInt() ^ 0x62c0);
            short tmp19 = (short) (SeedGenerator2.nextInt() ^ 0x4a4);
            int[] tmp20 = new int["".length()];
            CharReader tmp21 = new CharReader("");
            int n5 = 0;
            while (tmp21.hasNext()) {
                int c5 = tmp21.nextChar();
                CodeUnitType tmp22 = CodeUnitType.forCodePoint(c5);
                tmp20[n5] = tmp22.decodeChar(tmp22.cipherKey(c5) - (tmp18 + n5) + tmp19);
                n5++;
            }
            dispatcher.dispatch(new String(tmp20, 0, n5), this, paymentMode);
        }

    }

    // ========================================================================
    // Persistence
    // ========================================================================

    private long getStoredLong() {
        // Reads a Long from statusData with 0 as the default, so a missing entry gives 0. onStatus
        // passes the value to RateDialogHelper.checkRateDialog, and the cast needs the stored
        // value to be a Long.
        PrefsStore prefsStore = super.statusData;
        Long defaultValue = 0L;
        short tmp = (short) (SeedGenerator.seedInt() ^ 0xffff8975);
        short tmp2 = (short) (SeedGenerator.seedInt() ^ 0xffff9f4d);
        int[] tmp3 = new int["".length()];
        CharReader tmp4 = new CharReader("");
        int n = 0;
        while (tmp4.hasNext()) {
            int c = tmp4.nextChar();
            CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
            tmp3[n] = tmp5.decodeChar(tmp5.cipherKey(c) - (tmp + n) - tmp2);
            n++;
        }
        return (Long) prefsStore.get(new String(tmp3, 0, n), defaultValue);
    }

    // ========================================================================
    // Review extras propagation
    // ========================================================================

    private void putReviewExtras(Intent intent, int ugcImageId) {
        // Copies payment fields into the intent for EffectPreviewActivity: language from the
        // session handler, the trimmed hint if any, the extra text, the formatted amount or an
        // empty string, and the gift id. paymentSession and its handler must be set.
        String language = paymentSession.getHandler().getLanguage();
        intent.putExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd65b)), language);
        // The hint extra is added only when the trimmed hint is non-empty, so the receiving
        // activity finds no entry rather than a blank one.
        if (paymentModel.getHint().trim().length() > 0) {

            String paymentContext = paymentModel.getHint().trim();
            short tmp = (short) (RandomSource.nextInt() ^ 0xffff9e53);
            short tmp2 = (short) (RandomSource.nextInt() ^ 0xffffa306);
            int[] tmp3 = new int["".length()];
            CharReader tmp4 = new CharReader("");
            int n = 0;
            while (tmp4.hasNext()) {
                int c = tmp4.nextChar();
                CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
                tmp3[n] = tmp5.decodeChar(tmp5.cipherKey(c) - (tmp + n) - tmp2);
                n++;
            }
            intent.putExtra(new String(tmp3, 0, n), paymentContext);
        }

        String extras = paymentModel.getExtra();
        short tmp6 = (short) (SeedGenerator.seedInt() ^ 0xffffde64);
        short tmp7 = (short) (SeedGenerator.seedInt() ^ 0xffffbc31);
        int[] tmp8 = new int["".length()];
        CharReader tmp9 = new CharReader("");
        int n2 = 0;
        while (tmp9.hasNext()) {
            int c2 = tmp9.nextChar();
            CodeUnitType tmp10 = CodeUnitType.forCodePoint(c2);
            tmp8[n2] = tmp10.decodeChar(tmp6 + n2 + tmp10.cipherKey(c2) + tmp7);
            n2++;
        }
        intent.putExtra(new String(tmp8, 0, n2), extras);
        String formattedAmount = AmountFormatter.formatCurrency(paymentModel.getDisplayName().trim());
        String pound = getString(R.string.Pound);
        String zeroAmount = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5eb1), (short) (RandomSource2.nextRandomInt() ^ 0x7468));
        // A zero amount is detected in two forms, with the pound symbol in front and without it;
        // either form sends an empty amount, so the preview shows no price for a zero payment.
        boolean isZeroWithSymbol = formattedAmount.equalsIgnoreCase(pound + zeroAmount);
        String amountKey = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffd332), (short) (RandomSource.nextInt() ^ 0xffffe4bb));

        if (!isZeroWithSymbol && !(AmountFormatter.formatCurrency(paymentModel.getDisplayName().trim()).equalsIgnoreCase(zeroAmount)))
            intent.putExtra(amountKey, AmountFormatter.formatCurrency(paymentModel.getDisplayName().trim()));
        else
            intent.putExtra(amountKey, "");
        short tmp11 = (short) (SeedGenerator2.nextInt() ^ 0x5e55);
        int[] tmp12 = new int["".length()];
        CharReader tmp13 = new CharReader("");
        int n3 = 0;
        while (tmp13.hasNext()) {
            int c3 = tmp13.nextChar();
            CodeUnitType tmp14 = CodeUnitType.forCodePoint(c3);
            tmp12[n3] = tmp14.decodeChar(tmp14.cipherKey(c3) - (tmp11 + tmp11 + tmp11 + n3));
            n3++;
        }
        // The gift id goes last; startDetailsActivity passes paymentModel.getCount(), the same
        // index bindPaymentDetails used to pick the holder child.
        intent.putExtra(new String(tmp12, 0, n3), ugcImageId);
    }

    // ========================================================================
    // Image chooser flows
    // ========================================================================

    private View buildShareChooserView() {
        // Builds the chooser content with a Facebook and a Twitter row. Each row is hidden when
        // its config flag does not match or its package is not installed, and rows that stay get
        // their icon and label from the matching entry in shareTargets.
        final View dialogView = LayoutInflater.from(super.host).inflate(R.layout.chooser_dialog, null);

        LinearLayout facebookLayout = (LinearLayout) dialogView.findViewById(R.id.linFacebook);
        LinearLayout twitterLayout = (LinearLayout) dialogView.findViewById(R.id.linTwitter);

        ImageView fbAppIcon = (ImageView) dialogView.findViewById(R.id.ivFacebookAppIcon);
        TextView fbAppName = (TextView) dialogView.findViewById(R.id.tvFacebookAppName);

        ImageView twAppIcon = (ImageView) dialogView.findViewById(R.id.ivTwitterAppIcon);
        TextView twAppName = (TextView) dialogView.findViewById(R.id.tvTwitterAppName);

        // Both rows send their clicks to onClick, which starts the share and dismisses the dialog.
        facebookLayout.setOnClickListener(this);
        twitterLayout.setOnClickListener(this);

        boolean faceBookEnabled = ConfigLookup.matchesConfigFlag(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffce23)));
        short tmp = (short) (RandomSource2.nextRandomInt() ^ 0x7039);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp + n + tmp4.cipherKey(c));
            n++;
        }
        String fbPackage = new String(tmp2, 0, n);
        // The row stays only when the flag matches and the package is installed; either test
        // failing hides it.
        if (!faceBookEnabled || !AppUtils2.hasPackage(super.host, fbPackage)) {
            facebookLayout.setVisibility(View.GONE);
        }
        boolean twitterEnabled = ConfigLookup.matchesConfigFlag(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffa138)));
        String twPackage = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x202d));
        if (!twitterEnabled || !AppUtils2.hasPackage(super.host, twPackage)) {
            twitterLayout.setVisibility(View.GONE);
        }

        // Each entry is handled in its own try, so a package that cannot be looked up is logged
        // and the loop goes on with the next entry.
        for (ResolveInfo resolveInfo : shareTargets) {
            try {
                String pkgName = resolveInfo.activityInfo.packageName;

                // The Facebook label comes from the application info, while the Twitter label
                // below comes from the ResolveInfo; continue skips the Twitter test for an entry
                // that already matched.
                if (pkgName.equalsIgnoreCase(fbPackage)) {
                    fbAppIcon.setImageDrawable(super.host.getPackageManager().getApplicationIcon(pkgName));
                    ApplicationInfo ai = super.host.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                    CharSequence applicationName = super.host.getPackageManager().getApplicationLabel(ai);
                    fbAppName.setText(applicationName);
                    continue;
                }
                if (pkgName.equalsIgnoreCase(twPackage)) {
                    Drawable image = resolveInfo.loadIcon(super.host.getPackageManager());
                    twAppIcon.setImageDrawable(image);
                    CharSequence fullName = resolveInfo.loadLabel(super.host.getPackageManager());
                    twAppName.setText(fullName);
                }

            } catch (Exception e) {
                LogUtil.reportException(e);
            }

        }
        return dialogView;
    }

    // ========================================================================
    // Completion flows
    // ========================================================================

    /**
     * Shows the charity subscription screen on top of the payment container.
     */
    private void showCompletionFragment() {
        // Hides the progress, then adds CharitySubscriptionFragment over the pay container with
        // the mode, hint and a type. onStatus calls this for one recipient type with isVisible
        // set, when no rate dialog is due.
        hideProgress();
        FragmentTransaction ft = super.host.getSupportFragmentManager().beginTransaction();
        if (!AppUtils2.isLollipopVersion())
            ft.setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out, R.anim.push_up_in, R.anim.push_down_out);
        CharitySubscriptionFragment fragment = new CharitySubscriptionFragment();
        String type = paymentModel.getFallback();
        // When the fallback equals one computed value the type passed on is replaced by another
        // computed string; other fallbacks are passed unchanged.
        if (StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff2d5), (short) (SeedGenerator.seedInt() ^ 0xfffff737)).equals(type)) {
            short tmp = (short) (RandomSource.nextInt() ^ 0xffff9be4);
            short tmp2 = (short) (RandomSource.nextInt() ^ 0xffff8ee8);
            int[] tmp3 = new int["".length()];
            CharReader tmp4 = new CharReader("");
            int n = 0;
            while (tmp4.hasNext()) {
                int c = tmp4.nextChar();
                CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
                tmp3[n] = tmp5.decodeChar(tmp5.cipherKey(c) - (tmp + n) + tmp2);
                n++;
            }
            type = new String(tmp3, 0, n);
        }
        fragment.setCharityDetails(paymentModel.getMode(), paymentModel.getHint(), type);
        short tmp5 = (short) (SeedGenerator.seedInt() ^ 0xffffd20b);
        short tmp6 = (short) (SeedGenerator.seedInt() ^ 0xffffc0d0);
        int[] tmp7 = new int["".length()];
        CharReader tmp8 = new CharReader("");
        int n2 = 0;
        while (tmp8.hasNext()) {
            int c2 = tmp8.nextChar();
            CodeUnitType tmp9 = CodeUnitType.forCodePoint(c2);
            tmp7[n2] = tmp9.decodeChar(tmp5 + n2 + tmp9.cipherKey(c2) - tmp6);
            n2++;
        }
        String tag = new String(tmp7, 0, n2);
        // Adding with a back stack entry lets back close the subscription screen and return to
        // this one.
        ft.add(R.id.rl_pay_activity_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Called from onCreateView so the two filler images show from the start.
     */
    private void showFillerViews() {
        bottomFillerImage.setVisibility(View.VISIBLE);
        filler02Image.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a result dialog only when paymentSuccessful is true: donation complete for one type,
     * an MPS confirmation for shared payments, otherwise a pending message. The dispatch after it
     * runs in both cases.
     */
    private void showPaymentResult(boolean paymentSuccessful) {
        if (paymentSuccessful) {
            String fallback = paymentModel.getDefaultValue();
            short tmp = (short) (SeedGenerator2.nextInt() ^ 0x5d5a);
            int[] tmp2 = new int["".length()];
            CharReader tmp3 = new CharReader("");
            int n = 0;
            while (tmp3.hasNext()) {
                int c = tmp3.nextChar();
                CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
                tmp2[n] = tmp4.decodeChar(tmp + tmp + tmp + n + tmp4.cipherKey(c));
                n++;
            }
            if (fallback.equals(new String(tmp2, 0, n))) {
                activity.showDialog("", getString(R.string.MessageDonationComplete), false);
            } else {
                if (paymentModel.isShared())
                    activity.showDialog("", getString(R.string.payConfirmMPS), false);
                else
                    activity.showDialog("", getString(R.string.paymentPending), false);
            }

        }
        // This action is dispatched even for false, so completeReviewFlow's donation path with a
        // visible gift still sends it without a dialog.
        ActionDispatcher2.forActivity(super.host).dispatch(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x7833)), PaymentReviewFragment2.this, null);
    }

    // ========================================================================
    // Share dialog and sharing
    // ========================================================================

    private void showShareDialog() {
        // Shows the chooser as a cancellable dialog and keeps it in chooserDialog so onClick can
        // dismiss it once a share starts. shareTargets must already be filled by bindViews.
        AlertDialog.Builder builder = new AlertDialog.Builder(super.host);
        builder.setTitle(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x447f), (short) (RandomSource2.nextRandomInt() ^ 0x35f2)));
        View shareView = buildShareChooserView();
        builder.setView(shareView);
        builder.setCancelable(true);
        chooserDialog = builder.create();
        chooserDialog.show();
    }

    /**
     * Turns the screen into its completed state: marks it complete, counts the payment in
     * statusData, sets the title and confirm text and icon, hides the expiry row and payment
     * buttons, shows the follow-up buttons, and sets needsRefresh for one type.
     */
    private void applyPaymentComplete(boolean wasDonationFlow) {
        paymentComplete = true;
        AppUtils2.incrementCount(statusData);
        String xtra = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x536));
        short tmp = (short) (SeedGenerator.seedInt() ^ 0xffff9e29);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp + n + tmp4.cipherKey(c));
            n++;
        }
        LogUtil.warning(xtra, new String(tmp2, 0, n));
        actionBar.setTitle(R.string.PaymentComplete);
        String fallbackType = paymentModel.getFallback();
        short tmp5 = (short) (RandomSource2.nextRandomInt() ^ 0x13f0);
        int[] tmp6 = new int["".length()];
        CharReader tmp7 = new CharReader("");
        int n2 = 0;
        while (tmp7.hasNext()) {
            int c2 = tmp7.nextChar();
            CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
            tmp6[n2] = tmp8.decodeChar(tmp8.cipherKey(c2) - (tmp5 + n2));
            n2++;
        }
        String confirmType = new String(tmp6, 0, n2);
        boolean isConfirmType = confirmType.equals(fallbackType);
        String charityType = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff8835));
        // The confirm type gets the full confirm text, the charity type the charity text, and any
        // other type the plain text.
        if (isConfirmType)
            confirmText.setText(R.string.PayConfirmConfirm);
        else if (charityType.equals(paymentModel.getFallback()))
            confirmText.setText(R.string.PayConfirmConfirmCharity);
        else
            confirmText.setText(R.string.PayConfirmConfirmOnly);

        // The refund text replaces that choice only when both alias and reason differ from an
        // empty string; since "".equalsIgnoreCase(null) is false, a null value also passes this
        // test.
        if (!"".equalsIgnoreCase(paymentModel.getAlias()) && !"".equalsIgnoreCase(paymentModel.getReason())) {
            confirmText.setText(R.string.PayConfirmReviewRefund);
        }
        // Clearing both values keeps a later completion for this model from showing the refund
        // text again.
        paymentModel.setReason("");
        paymentModel.setAlias("");

        // The pending state applies to the confirm type and one further fallback type
        boolean showPending = confirmType.equals(paymentModel.getFallback());
        if (!showPending) {
            String pendingSourceType = paymentModel.getFallback();
            short tmp9 = (short) (RandomSource.nextInt() ^ 0xffff8816);
            short tmp10 = (short) (RandomSource.nextInt() ^ 0xffff91a1);
            int[] tmp11 = new int["".length()];
            CharReader tmp12 = new CharReader("");
            int n3 = 0;
            while (tmp12.hasNext()) {
                int c3 = tmp12.nextChar();
                CodeUnitType tmp13 = CodeUnitType.forCodePoint(c3);
                tmp11[n3] = tmp13.decodeChar(tmp13.cipherKey(c3) - (tmp9 + n3) - tmp10);
                n3++;
            }
            showPending = new String(tmp11, 0, n3).equals(pendingSourceType);
        }
        // Not pending gives the checked icon; pending on a non-shared payment gives the pending
        // icon and message; pending on a shared payment also gets the checked icon.
        if (!showPending) {
            confirmIcon.setImageResource(R.drawable.icn_confirm_checked);
        } else if (!paymentModel.isShared()) {
            confirmIcon.setImageResource(R.drawable.icn_pending_07);
            String fallback = paymentModel.getDefaultValue();
            short tmp14 = (short) (RandomSource2.nextRandomInt() ^ 0x1e7c);
            short tmp15 = (short) (RandomSource2.nextRandomInt() ^ 0x1ac2);
            int[] tmp16 = new int["".length()];
            CharReader tmp17 = new CharReader("");
            int n4 = 0;
            while (tmp17.hasNext()) {
                int c4 = tmp17.nextChar();
                CodeUnitType tmp18 = CodeUnitType.forCodePoint(c4);
                tmp16[n4] = tmp18.decodeChar(tmp14 + n4 + tmp18.cipherKey(c4) + tmp15);
                n4++;
            }
            // One type also gets its own action bar title; both message choices swap the
            // placeholder for the duration the expiry label shows, five days or twenty-four hours.
            boolean isBbmType = fallback.equalsIgnoreCase(new String(tmp16, 0, n4));
            String placeholder = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffc251), (short) (RandomSource.nextInt() ^ 0xffffff40));
            String pendingText;
            if (isBbmType) {
                short tmp19 = (short) (SeedGenerator2.nextInt() ^ 0x129c);
                short tmp20 = (short) (SeedGenerator2.nextInt() ^ 0x4442);
                int[] tmp21 = new int["".length()];
                CharReader tmp22 = new CharReader("");
                int n5 = 0;
                while (tmp22.hasNext()) {
                    int c5 = tmp22.nextChar();
                    CodeUnitType tmp23 = CodeUnitType.forCodePoint(c5);
                    tmp21[n5] = tmp23.decodeChar(tmp19 + n5 + tmp23.cipherKey(c5) - tmp20);
                    n5++;
                }
                actionBar.setTitle(new String(tmp21, 0, n5));
                pendingText = expiryDurationText.getText().toString().equalsIgnoreCase(getString(R.string.FiveDays)) ? getString(R.string.BBMPaymentPendingMsg).replace(placeholder, getString(R.string.FiveDays)) : getString(R.string.BBMPaymentPendingMsg).replace(placeholder, getString(R.string.TwentyFourHours));
            } else {
                pendingText = expiryDurationText.getText().toString().equalsIgnoreCase(getString(R.string.FiveDays)) ? getString(R.string.PaymentPendingMsg).replace(placeholder, getString(R.string.FiveDays)) : getString(R.string.PaymentPendingMsg).replace(placeholder, getString(R.string.TwentyFourHours));
            }
            // The pending messages are resources that may hold HTML markup, so they go through
            // Html.fromHtml before being shown.
            confirmText.setText(Html.fromHtml(pendingText));
        } else {
            confirmIcon.setImageResource(R.drawable.icn_confirm_checked);
        }
        // After completion the expiry row and the OK and Cancel buttons are hidden so the payment
        // cannot be sent again from this screen.
        paymentExpiryLayout.setVisibility(View.GONE);
        reviewButtonLayout.setVisibility(View.GONE);
        if (((boolean) params.get(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff2f3)))) && paymentModel.isShared()) {
            bbmButton.setVisibility(View.VISIBLE);
        }
        doneButton.setVisibility(View.VISIBLE);
        // The && pairs bind tighter than ||, so the spread-word button appears when either flag
        // matches together with its own installed package.
        if (ConfigLookup.matchesConfigFlag(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb1cc)))
                && AppUtils2.hasPackage(super.host, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffbcdc)))
                || ConfigLookup.matchesConfigFlag(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffb602)))
                && AppUtils2.hasPackage(super.host, StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x50ca)))) {
            spreadWordButton.setVisibility(View.VISIBLE);
            if (paymentModel.isVisible())
                spreadWordMessage.setVisibility(View.VISIBLE);
        }
        // Undoes the lock that bindPaymentDetails sets for gift ids 1 to 5.
        paymentModel.setLocked(false);
        // Only a completion outside the donation path with the charity type asks onStatus to show
        // the rate dialog.
        if (!wasDonationFlow && paymentModel.getDefaultValue().equalsIgnoreCase(charityType))
            needsRefresh = true;
    }


    /**
     * Shows a cancellable alert whose single OK button goes to AlertOkListener with this fragment;
     * helper classes reach it through showAlertFor.
     */
    private void showAlert(String title, String body) {
        new AlertDialog.Builder(super.host)
                .setTitle(title)
                .setMessage(body)
                .setCancelable(true)
                .setNeutralButton(android.R.string.ok, new AlertOkListener(this))
                .create()
                .show();

    }

    /**
     * Clears the pending review entry and, if requested, switches the screen to its completed state.
     */
    private void completeReviewFlow(boolean transitionToCompletion) {
        // This params entry is cleared to an empty string every time, even when the screen does
        // not change state.
        params.put(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x5f62), (short) (RandomSource2.nextRandomInt() ^ 0xc43)), "");
        if (transitionToCompletion) {
            boolean donationPayment = paymentModel.getDefaultValue().equals(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8727), (short) (SeedGenerator.seedInt() ^ 0xffffe8b7)));
            boolean ugcOnlyPayment = false;
            // A donation with a visible gift counts as the gift-only path: needsRefresh is
            // cleared, applyPaymentComplete then will not set it again, and showPaymentResult gets
            // false, so no result dialog appears.
            if (donationPayment && paymentModel.isVisible()) {
                needsRefresh = false;
                ugcOnlyPayment = true;
            }
            // The completed views are set before the result dialog and the follow-up dispatch.
            applyPaymentComplete(ugcOnlyPayment);
            showPaymentResult(!ugcOnlyPayment);
        }

    }

    // ========================================================================
    // ActionBar and sharing helpers
    // ========================================================================

    private void finishActivity() {
        // Used by the Cancel button; finishing the host activity ends the whole pay flow and not
        // only this fragment.
        super.host.finish();
    }

    /**
     * Builds the Twitter share intent, attaches the matched image and app config text, and starts
     * the first resolving activity of the Twitter package. If no resolving activity belongs to
     * that package, nothing starts and no message is shown.
     */
    private void shareToTwitter() {
        short tmp = (short) (SeedGenerator2.nextInt() ^ 0x25a3);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp + n + tmp4.cipherKey(c));
            n++;
        }
        Intent shareIntent = new Intent(new String(tmp2, 0, n));
        short tmp5 = (short) (RandomSource2.nextRandomInt() ^ 0x4d5e);
        int[] tmp6 = new int["".length()];
        CharReader tmp7 = new CharReader("");
        int n2 = 0;
        while (tmp7.hasNext()) {
            int c2 = tmp7.nextChar();
            CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
            tmp6[n2] = tmp8.decodeChar(tmp8.cipherKey(c2) - (tmp5 + n2));
            n2++;
        }
        shareIntent.setType(new String(tmp6, 0, n2));
        String textKey = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7b06));
        shareIntent.putExtra(textKey, StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffff2ce), (short) (RandomSource.nextInt() ^ 0xffffdc5e)));
        // findShareImagePath gives a stored path for the current mode, and hasMatchingShareEntry
        // then checks that a stored profile also matches that file's text; only then is the file
        // attached as a file Uri.
        String imageFileName = findShareImagePath();
        boolean shareFileExist = hasMatchingShareEntry(imageFileName);
        String uriKey = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8b5d), (short) (RandomSource.nextInt() ^ 0xffffff6d));
        if (shareFileExist) {
            String sharedFileName = findShareImagePath();
            Uri imageFileUri = Uri.fromFile(new File(sharedFileName));
            shareIntent.putExtra(uriKey, imageFileUri);
        }

        // With appConfig present, the share text is rebuilt: with no image path it holds version
        // and region and attaches imagePath if set; otherwise it holds app key and region and
        // requests the file when it is missing.
        if (appConfig != null) {
            boolean noImageFile = imageFileName.trim().equalsIgnoreCase("");
            short tmp9 = (short) (RandomSource.nextInt() ^ 0xffffcc4d);
            short tmp10 = (short) (RandomSource.nextInt() ^ 0xffffa3e0);
            int[] tmp11 = new int["".length()];
            CharReader tmp12 = new CharReader("");
            int n3 = 0;
            while (tmp12.hasNext()) {
                int c3 = tmp12.nextChar();
                CodeUnitType tmp13 = CodeUnitType.forCodePoint(c3);
                tmp11[n3] = tmp13.decodeChar(tmp13.cipherKey(c3) - (tmp9 + n3) + tmp10);
                n3++;
            }
            String separator = new String(tmp11, 0, n3);
            if (noImageFile) {
                // putExtra with the same key replaces the earlier text, so this value wins over
                // the default text set above.
                shareIntent.putExtra(textKey, appConfig.getVersion() + separator + appConfig.getRegion());
                if (!imagePath.equalsIgnoreCase("")) {
                    File imageFile = new File(imagePath);
                    // This also replaces any Uri attached earlier under the same key, so imagePath
                    // from resolveShareTarget wins when it is set.
                    Uri fileUri = FileProvider.getUriForFile(super.host, StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3800), (short) (RandomSource2.nextRandomInt() ^ 0x5d77)), imageFile);
                    shareIntent.putExtra(uriKey, fileUri);
                }
            } else {
                shareIntent.putExtra(textKey, appConfig.getAppKey() + separator + appConfig.getRegion());

                // The file is requested only when it is not on disk yet; this share goes on
                // without waiting for it.
                if (!new File(imageFileName).exists()) {
                    WebRequestHandler imgDownload = new WebRequestHandler(null);
                    short tmp19 = (short) (SeedGenerator2.nextInt() ^ 0x7f6d);
                    int[] tmp20 = new int["".length()];
                    CharReader tmp21 = new CharReader("");
                    int n5 = 0;
                    while (tmp21.hasNext()) {
                        int c5 = tmp21.nextChar();
                        CodeUnitType tmp22 = CodeUnitType.forCodePoint(c5);
                        tmp20[n5] = tmp22.decodeChar(tmp22.cipherKey(c5) - (tmp19 + tmp19 + tmp19 + n5));
                        n5++;
                    }
                    imgDownload.putSavedCredentials(new StringBuilder().append(new String(tmp20, 0, n5)).append(appConfig.getEndpoint()).toString(), false, true);
                }
            }

            String appKeyText = "" + appConfig.getAppKey();
            short tmp23 = (short) (SeedGenerator.seedInt() ^ 0xffffa350);
            int[] tmp24 = new int["".length()];
            CharReader tmp25 = new CharReader("");
            int n6 = 0;
            while (tmp25.hasNext()) {
                int c6 = tmp25.nextChar();
                CodeUnitType tmp26 = CodeUnitType.forCodePoint(c6);
                tmp24[n6] = tmp26.decodeChar(tmp23 + tmp23 + tmp23 + n6 + tmp26.cipherKey(c6));
                n6++;
            }
            shareIntent.putExtra(new String(tmp24, 0, n6), appKeyText);

            shareIntent.putExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff9f98)), StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x76be)));
        }
        PackageManager pm = super.host.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(shareIntent, 0);
        // Only activities from one package are used; the loop stops after starting the first one,
        // so at most one share opens.
        for (ResolveInfo resolveInfo : list) {
            if (!resolveInfo.activityInfo.packageName.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffbb10)))) {
                continue;
            }
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String packageName = activityInfo.applicationInfo.packageName;
            ComponentName name = new ComponentName(packageName, activityInfo.name);
            short tmp27 = (short) (SeedGenerator.seedInt() ^ 0xffff8176);
            int[] tmp28 = new int["".length()];
            CharReader tmp29 = new CharReader("");
            int n7 = 0;
            while (tmp29.hasNext()) {
                int c7 = tmp29.nextChar();
                CodeUnitType tmp30 = CodeUnitType.forCodePoint(c7);
                tmp28[n7] = tmp30.decodeChar(tmp27 + tmp27 + n7 + tmp30.cipherKey(c7));
                n7++;
            }
            shareIntent.addCategory(new String(tmp28, 0, n7));
            // NEW_TASK with MULTIPLE_TASK opens the share app in a new task of its own instead of
            // inside the pay activity's task.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            shareIntent.setComponent(name);
            startActivity(shareIntent);
            // Tells the host activity that a share has started, right after startActivity.
            activity.onShareStarted();
            break;
        }
    }

    /**
     * Returns true for the first stored profile whose session token equals the digest of the
     * payment mode and whose user name equals the text read from imageFile; a null summary array
     * or no match gives false.
     */
    private boolean hasMatchingShareEntry(String imageFile) {
        RecordStore store = new RecordStore(super.host);
        store.openWritable();
        ProfileInfo[] shareAccounts = store.loadAllSummaries();
        if (shareAccounts != null) {
            for (ProfileInfo shareAccount : shareAccounts) {
                String sharedDigest = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x263a), (short) (SeedGenerator2.nextInt() ^ 0x718e)) + AppUtils2.loadFileText(imageFile);
                String logTag = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffff9b2), (short) (SeedGenerator.seedInt() ^ 0xffff8443));
                LogUtil.info(logTag, sharedDigest);
                LogUtil.info(logTag, StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2ec2)) + shareAccount.getUserName());
                // Both conditions must hold; a mode match with different file text keeps looking
                // through the other profiles.
                if (AppUtils2.digestHex("" + paymentModel.getMode()).equals(shareAccount.getSessionToken()) && AppUtils2.loadFileText(imageFile).equals(shareAccount.getUserName())) {
                    LogUtil.info(logTag, StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffe157)) + AppUtils2.loadFileText(imageFile));
                    short tmp = (short) (SeedGenerator2.nextInt() ^ 0x67af);
                    int[] tmp2 = new int["".length()];
                    CharReader tmp3 = new CharReader("");
                    int n = 0;
                    while (tmp3.hasNext()) {
                        int c = tmp3.nextChar();
                        CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
                        tmp2[n] = tmp4.decodeChar(tmp4.cipherKey(c) - (tmp + tmp + n));
                        n++;
                    }
                    LogUtil.info(logTag, new StringBuilder().append(new String(tmp2, 0, n)).append(shareAccount.getUserName()).toString());
                    return true;
                }
            }
        }
        return false;
    }

    // ========================================================================
    // Share functions
    // ========================================================================

    private void shareToFacebook() {
        // Makes sure the app's folder under the public Pictures directory exists, builds an image
        // path in it from the default value, and starts ImageDownloadTask to fetch the image
        // there. appConfig must be set; onStatus calls this only after storing it.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        String imageFolderName = getString(R.string.app_name);

        File mediaStorageDir = new File(storageDir, imageFolderName);
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Toast.makeText(super.host, StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffe2e4)), Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder builder = new StringBuilder().append(mediaStorageDir.getPath());
        short tmp = (short) (SeedGenerator.seedInt() ^ 0xffffbb88);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp + tmp + tmp + n + tmp4.cipherKey(c));
            n++;
        }
        builder.append(new String(tmp2, 0, n));
        short tmp5 = (short) (SeedGenerator.seedInt() ^ 0xffffe6b8);
        int[] tmp6 = new int["".length()];
        CharReader tmp7 = new CharReader("");
        int n2 = 0;
        while (tmp7.hasNext()) {
            int c2 = tmp7.nextChar();
            CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
            tmp6[n2] = tmp8.decodeChar(tmp8.cipherKey(c2) - (tmp5 + tmp5 + n2));
            n2++;
        }
        // The file name joins the folder path, two computed parts, the recipient type and a
        // suffix, so each recipient type has its own image file.
        String imageName = builder.append(new String(tmp6, 0, n2)).append(paymentModel.getDefaultValue()).append(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff9cf1))).toString();

        String absolutePath = new File(imageName).getAbsolutePath();
        short tmp9 = (short) (RandomSource2.nextRandomInt() ^ 0x7e55);
        int[] tmp10 = new int["".length()];
        CharReader tmp11 = new CharReader("");
        int n3 = 0;
        while (tmp11.hasNext()) {
            int c3 = tmp11.nextChar();
            CodeUnitType tmp12 = CodeUnitType.forCodePoint(c3);
            tmp10[n3] = tmp12.decodeChar(tmp12.cipherKey(c3) - (tmp9 + n3));
            n3++;
        }
        String logMessage = new StringBuilder().append(new String(tmp10, 0, n3)).append(appConfig.getSecret()).toString();
        short tmp13 = (short) (SeedGenerator.seedInt() ^ 0xffffe315);
        int[] tmp14 = new int["".length()];
        CharReader tmp15 = new CharReader("");
        int n4 = 0;
        while (tmp15.hasNext()) {
            int c4 = tmp15.nextChar();
            CodeUnitType tmp16 = CodeUnitType.forCodePoint(c4);
            tmp14[n4] = tmp16.decodeChar(tmp13 + tmp13 + n4 + tmp16.cipherKey(c4));
            n4++;
        }
        LogUtil.info(new String(tmp14, 0, n4), logMessage);
        String sourceCd = appConfig.getClientName();

        String payOuput = appConfig.getSecret();


        // The task gets this fragment, the client name, the target path and the secret; execute is
        // given an empty array, so the task takes its inputs from the constructor.
        ImageDownloadTask imgDownloader = new ImageDownloadTask(PaymentReviewFragment2.this, sourceCd, absolutePath, payOuput);
        imgDownloader.execute(new String[0]);
    }

    /**
     * Builds the Facebook share intent: default text, the matched image if a stored profile
     * confirms it, and config-dependent type or text, then starts the first resolving activity
     * from the Facebook package.
     */
    private void shareToFacebookIntent() {
        Intent shareIntent = new Intent(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x50aa)));
        shareIntent.setType(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff8fb1)));
        String textKey = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0xadf));
        short tmp = (short) (RandomSource2.nextRandomInt() ^ 0x7b62);
        short tmp2 = (short) (RandomSource2.nextRandomInt() ^ 0x2234);
        int[] tmp3 = new int["".length()];
        CharReader tmp4 = new CharReader("");
        int n = 0;
        while (tmp4.hasNext()) {
            int c = tmp4.nextChar();
            CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
            tmp3[n] = tmp5.decodeChar(tmp5.cipherKey(c) - (tmp + n) - tmp2);
            n++;
        }
        shareIntent.putExtra(textKey, new String(tmp3, 0, n));
        String shareFileName = findShareImagePath();
        boolean shareFileExists = hasMatchingShareEntry(shareFileName);
        // As in shareToTwitter, the file is attached only after hasMatchingShareEntry confirms it.
        if (shareFileExists) {
            Uri imageFileUri = Uri.fromFile(new File(shareFileName));
            short tmp6 = (short) (RandomSource.nextInt() ^ 0xffffb6f4);
            short tmp7 = (short) (RandomSource.nextInt() ^ 0xffffb0c7);
            int[] tmp8 = new int["".length()];
            CharReader tmp9 = new CharReader("");
            int n2 = 0;
            while (tmp9.hasNext()) {
                int c2 = tmp9.nextChar();
                CodeUnitType tmp10 = CodeUnitType.forCodePoint(c2);
                tmp8[n2] = tmp10.decodeChar(tmp6 + n2 + tmp10.cipherKey(c2) + tmp7);
                n2++;
            }
            shareIntent.putExtra(new String(tmp8, 0, n2), imageFileUri);
        }

        if (appConfig != null) {
            // With no image path and the flag matching, the intent switches to another type and
            // shares only the region text.
            if (shareFileName.trim().equalsIgnoreCase("") && ConfigLookup.matchesConfigFlag(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x15f9), (short) (SeedGenerator2.nextInt() ^ 0x16b)))) {
                String imagetype = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffe9fc), (short) (SeedGenerator.seedInt() ^ 0xffffe11e));

                shareIntent.setType(imagetype);
                shareIntent.putExtra(textKey, "" + appConfig.getRegion());
            } else {
                // With no image path and the flag off, this branch also runs; new
                // File("").exists() is false, so a download is requested then too.
                if (!new File(shareFileName).exists()) {
                    WebRequestHandler imgDownload = new WebRequestHandler(null);
                    short tmp11 = (short) (RandomSource.nextInt() ^ 0xffffe38e);
                    int[] tmp12 = new int["".length()];
                    CharReader tmp13 = new CharReader("");
                    int n3 = 0;
                    while (tmp13.hasNext()) {
                        int c3 = tmp13.nextChar();
                        CodeUnitType tmp14 = CodeUnitType.forCodePoint(c3);
                        tmp12[n3] = tmp14.decodeChar(tmp14.cipherKey(c3) - (tmp11 + tmp11 + tmp11 + n3));
                        n3++;
                    }
                    imgDownload.putSavedCredentials(new StringBuilder().append(new String(tmp12, 0, n3)).append(appConfig.getEndpoint()).toString(), false, true);
                }

            }

        }
        PackageManager pm = super.host.getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(shareIntent, 0);
        // Only an activity from one package is used, with the same flags and explicit component as
        // the Twitter path; the loop stops at the first one.
        for (ResolveInfo resolveInfo : appsList) {
            String packageName = resolveInfo.activityInfo.packageName;
            short tmp15 = (short) (SeedGenerator2.nextInt() ^ 0x73c8);
            int[] tmp16 = new int["".length()];
            CharReader tmp17 = new CharReader("");
            int n4 = 0;
            while (tmp17.hasNext()) {
                int c4 = tmp17.nextChar();
                CodeUnitType tmp18 = CodeUnitType.forCodePoint(c4);
                tmp16[n4] = tmp18.decodeChar(tmp15 + tmp15 + tmp15 + n4 + tmp18.cipherKey(c4));
                n4++;
            }
            if (packageName.equalsIgnoreCase(new String(tmp16, 0, n4))) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                short tmp19 = (short) (SeedGenerator2.nextInt() ^ 0x3b4c);
                int[] tmp20 = new int["".length()];
                CharReader tmp21 = new CharReader("");
                int n5 = 0;
                while (tmp21.hasNext()) {
                    int c5 = tmp21.nextChar();
                    CodeUnitType tmp22 = CodeUnitType.forCodePoint(c5);
                    tmp20[n5] = tmp22.decodeChar(tmp22.cipherKey(c5) - (tmp19 + tmp19 + n5));
                    n5++;
                }
                shareIntent.addCategory(new String(tmp20, 0, n5));
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                shareIntent.setComponent(name);
                startActivity(shareIntent);
                activity.onShareStarted();
                break;
            }
        }

    }

    /**
     * Returns the stored image path of the profile that matches the current payment mode,
     * or an empty string if none matches.
     */
    private String findShareImagePath() {
        // Goes through the stored profiles in order and returns at the first one whose session
        // token equals the digest of the payment mode. The result is "" + the avatar URL, so a
        // null URL comes back as the text "null" rather than an empty string.
        RecordStore store = new RecordStore(super.host.getApplicationContext());
        store.openWritable();
        ProfileInfo[] shareAccounts = store.loadAllSummaries();
        if (shareAccounts != null) {
            for (ProfileInfo shareAccount : shareAccounts) {
                short tmp = (short) (RandomSource.nextInt() ^ 0xffffb444);
                short tmp2 = (short) (RandomSource.nextInt() ^ 0xffffb865);
                int[] tmp3 = new int["".length()];
                CharReader tmp4 = new CharReader("");
                int n = 0;
                while (tmp4.hasNext()) {
                    int c = tmp4.nextChar();
                    CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
                    tmp3[n] = tmp5.decodeChar(tmp + n + tmp5.cipherKey(c) + tmp2);
                    n++;
                }
                String modeText = new StringBuilder().append(new String(tmp3, 0, n)).append(paymentModel.getMode()).toString();
                String logTag = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5adc), (short) (RandomSource2.nextRandomInt() ^ 0x7286));
                LogUtil.info(logTag, modeText);
                short tmp11 = (short) (RandomSource2.nextRandomInt() ^ 0x5184);
                short tmp12 = (short) (RandomSource2.nextRandomInt() ^ 0x66ce);
                int[] tmp13 = new int["".length()];
                CharReader tmp14 = new CharReader("");
                int n3 = 0;
                while (tmp14.hasNext()) {
                    int c3 = tmp14.nextChar();
                    CodeUnitType tmp15 = CodeUnitType.forCodePoint(c3);
                    tmp13[n3] = tmp15.decodeChar(tmp11 + n3 + tmp15.cipherKey(c3) - tmp12);
                    n3++;
                }
                LogUtil.info(logTag, new StringBuilder().append(new String(tmp13, 0, n3)).append(AppUtils2.digestHex("" + paymentModel.getMode())).toString());
                LogUtil.info(logTag, StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6c79)) + shareAccount.getSessionToken());
                // The match uses the mode's digest, not the raw mode, because profiles keep only
                // the digest as their session token.
                if (AppUtils2.digestHex("" + paymentModel.getMode()).equals(shareAccount.getSessionToken())) {
                    StringBuilder matchBuilder = new StringBuilder()
                            .append(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff85df)))
                            .append(paymentModel.getMode());
                    short tmp20 = (short) (RandomSource.nextInt() ^ 0xffffd974);
                    int[] tmp21 = new int["".length()];
                    CharReader tmp22 = new CharReader("");
                    int n5 = 0;
                    while (tmp22.hasNext()) {
                        int c5 = tmp22.nextChar();
                        CodeUnitType tmp23 = CodeUnitType.forCodePoint(c5);
                        tmp21[n5] = tmp23.decodeChar(tmp23.cipherKey(c5) - (tmp20 + tmp20 + n5));
                        n5++;
                    }
                    LogUtil.info(logTag, matchBuilder.append(new String(tmp21, 0, n5)).toString());
                    short tmp24 = (short) (SeedGenerator.seedInt() ^ 0xffffd655);
                    int[] tmp25 = new int["".length()];
                    CharReader tmp26 = new CharReader("");
                    int n6 = 0;
                    while (tmp26.hasNext()) {
                        int c6 = tmp26.nextChar();
                        CodeUnitType tmp27 = CodeUnitType.forCodePoint(c6);
                        tmp25[n6] = tmp27.decodeChar(tmp24 + n6 + tmp27.cipherKey(c6));
                        n6++;
                    }
                    LogUtil.info(logTag, new StringBuilder().append(new String(tmp25, 0, n6)).append(shareAccount.getAvatarUrl()).toString());
                    return "" + shareAccount.getAvatarUrl();
                }
            }
        }
        store.close2();
        // Reached when there are no profiles or none match; callers test for the empty string as
        // meaning no image.
        return "";
    }

    /**
     * Sends the hint and recipient type with the spread-word action after turning the host's
     * loading state off; the reply goes to this fragment's callbacks.
     */
    private void sendSpreadWord() {
        String[] args = {paymentModel.getHint(), paymentModel.getDefaultValue()};
        activity.setLoading(false);
        ActionDispatcher2.forActivity(super.host).dispatch(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x12b1), (short) (SeedGenerator2.nextInt() ^ 0x11c2)), this, args);
    }

    /**
     * Looks up the stored image path of the profile matching the current recipient type and
     * share configuration.
     *
     * @return path of the share image or an empty string
     */
    private String resolveShareTarget() {
        // Unlike findShareImagePath this keeps looping, so the last matching profile wins. A match
        // needs the session token to equal the digest of a prefix plus the default value and the
        // user name to equal the text read from appConfig's secret path; no match returns an empty
        // string.
        RecordStore store = new RecordStore(super.host);
        store.openWritable();
        ProfileInfo[] shareAccounts = store.loadAllSummaries();
        short tmp = (short) (SeedGenerator.seedInt() ^ 0xffff9af6);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp4.cipherKey(c) - (tmp + n));
            n++;
        }
        String resultPrefix = new String(tmp2, 0, n);
        short tmp5 = (short) (RandomSource.nextInt() ^ 0xfffff438);
        int[] tmp6 = new int["".length()];
        CharReader tmp7 = new CharReader("");
        int n2 = 0;
        while (tmp7.hasNext()) {
            int c2 = tmp7.nextChar();
            CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
            tmp6[n2] = tmp8.decodeChar(tmp5 + tmp5 + n2 + tmp8.cipherKey(c2));
            n2++;
        }
        String logTag = new String(tmp6, 0, n2);
        String shareFileName = "";
        if (shareAccounts != null) {
            for (ProfileInfo shareAccount : shareAccounts) {
                short tmp10 = (short) (SeedGenerator.seedInt() ^ 0xffffc62f);
                short tmp11 = (short) (SeedGenerator.seedInt() ^ 0xffffd8ed);
                int[] tmp12 = new int["".length()];
                CharReader tmp13 = new CharReader("");
                int n3 = 0;
                while (tmp13.hasNext()) {
                    int c3 = tmp13.nextChar();
                    CodeUnitType tmp14 = CodeUnitType.forCodePoint(c3);
                    tmp12[n3] = tmp14.decodeChar(tmp14.cipherKey(c3) - (tmp10 + n3) - tmp11);
                    n3++;
                }
                LogUtil.info(logTag, new StringBuilder().append(new String(tmp12, 0, n3)).append(shareAccount.getSessionToken()).toString());
                String accountToken = shareAccount.getSessionToken();
                short tmp15 = (short) (SeedGenerator.seedInt() ^ 0xffffc44f);
                short tmp16 = (short) (SeedGenerator.seedInt() ^ 0xffffcc6f);
                int[] tmp17 = new int["".length()];
                CharReader tmp18 = new CharReader("");
                int n4 = 0;
                while (tmp18.hasNext()) {
                    int c4 = tmp18.nextChar();
                    CodeUnitType tmp19 = CodeUnitType.forCodePoint(c4);
                    tmp17[n4] = tmp19.decodeChar(tmp15 + n4 + tmp19.cipherKey(c4) + tmp16);
                    n4++;
                }
                // The test ignores case and digests a prefix plus the recipient type, not the
                // payment mode used by findShareImagePath.
                if (accountToken.equalsIgnoreCase(AppUtils2.digestHex(new StringBuilder().append(new String(tmp17, 0, n4)).append(paymentModel.getDefaultValue()).toString()))) {
                    LogUtil.info(logTag, StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2aec), (short) (SeedGenerator2.nextInt() ^ 0x7d62)) + shareAccount.getSessionToken());
                    short tmp25 = (short) (RandomSource2.nextRandomInt() ^ 0x963);
                    short tmp26 = (short) (RandomSource2.nextRandomInt() ^ 0x1052);
                    int[] tmp27 = new int["".length()];
                    CharReader tmp28 = new CharReader("");
                    int n6 = 0;
                    while (tmp28.hasNext()) {
                        int c6 = tmp28.nextChar();
                        CodeUnitType tmp29 = CodeUnitType.forCodePoint(c6);
                        tmp27[n6] = tmp29.decodeChar(tmp25 + n6 + tmp29.cipherKey(c6) - tmp26);
                        n6++;
                    }
                    LogUtil.info(logTag, new StringBuilder().append(new String(tmp27, 0, n6)).append(shareAccount.getUserName()).toString());
                    short tmp30 = (short) (SeedGenerator2.nextInt() ^ 0x5a5c);
                    int[] tmp31 = new int["".length()];
                    CharReader tmp32 = new CharReader("");
                    int n7 = 0;
                    while (tmp32.hasNext()) {
                        int c7 = tmp32.nextChar();
                        CodeUnitType tmp33 = CodeUnitType.forCodePoint(c7);
                        tmp31[n7] = tmp33.decodeChar(tmp33.cipherKey(c7) - (tmp30 + tmp30 + tmp30 + n7));
                        n7++;
                    }
                    LogUtil.info(logTag, new StringBuilder().append(new String(tmp31, 0, n7)).append(appConfig.getSecret()).toString());
                    LogUtil.info(logTag, StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa88e)) + shareAccount.getAvatarUrl());
                    // The path is kept only when the user name also matches; a token match alone
                    // leaves shareFileName unchanged.
                    if (appConfig != null && shareAccount.getUserName().equals(AppUtils2.loadFileText(appConfig.getSecret()))) {
                        LogUtil.info(logTag, resultPrefix + shareAccount.getAvatarUrl());
                        shareFileName = shareAccount.getAvatarUrl();
                    }

                }
            }
        }
        store.close2();
        LogUtil.info(logTag, resultPrefix + shareFileName);
        return shareFileName;
    }

    /**
     * These static accessors let helper classes reach the fragment's private state; getDataMap and
     * getStateMap both return the same params map.
     */
    public static HashMap getDataMap(PaymentReviewFragment2 fragment) {
        return fragment.params;
    }

    /**
     * Both getEventSink and getEventRelay return the same presenter.
     */
    public static MainApplication2 getEventSink(PaymentReviewFragment2 fragment) {
        return fragment.presenter;
    }

    public static HashMap getStateMap(PaymentReviewFragment2 fragment) {
        return fragment.params;
    }

    /**
     * Lets a helper class open the share chooser; shareTargets must already be filled.
     */
    public static void showShareChooser(PaymentReviewFragment2 fragment) {
        fragment.showShareDialog();
    }

    /**
     * Returns the host activity that onCreateView sets.
     */
    public static BaseActivity getHostActivity(PaymentReviewFragment2 fragment) {
        return fragment.host;
    }

    /**
     * Null until onStatus has received the config action.
     */
    public static AppConfig getAppConfig(PaymentReviewFragment2 fragment) {
        return fragment.appConfig;
    }

    public static MainApplication2 getEventRelay(PaymentReviewFragment2 fragment) {
        return fragment.presenter;
    }

    /**
     * Replaces the path that shareToTwitter attaches and returns the same value it was given.
     */
    public static String setImagePath(PaymentReviewFragment2 fragment, String imagePath) {
        fragment.imagePath = imagePath;
        return imagePath;
    }

    /**
     * Lets a helper class show an alert whose OK button goes to AlertOkListener.
     */
    public static void showAlertFor(PaymentReviewFragment2 fragment, String title, String body) {
        fragment.showAlert(title, body);
    }

    /**
     * Returns the expiry info read from params in onCreateView.
     */
    public static ServerResponse getExpiryInfo(PaymentReviewFragment2 fragment) {
        return fragment.expiryInfo;
    }

    /**
     * Returns the model shared by all the screen's methods, so changes a caller makes are seen by
     * this fragment.
     */
    public static ProfileSettings2 getPaymentModel(PaymentReviewFragment2 fragment) {
        return fragment.paymentModel;
    }

    // The shared image is ready: the progress shown while it downloaded goes.
    public void finishDownload() {
        host.hideProgress();
    }


    /**
     * Derives fromAuthRedirect from the result footer before handing the message to the base
     * class, then, if a pending flag in params is true, sets it and one more flag to false and
     * clears a text entry.
     */
    @Override
    public void onMessage(String action, String message, ResultWrapper result) {
        String footer = result.getFooter();
        boolean redirect = false;
        Boolean cleared = false;
        // A null footer leaves redirect false; a footer equal to the first value or to either of
        // two others sets it to true.
        if (footer != null) {
            String footerValue = result.getFooter();
            short tmp = (short) (SeedGenerator.seedInt() ^ 0xfffff6bb);
            int[] tmp2 = new int["".length()];
            CharReader tmp3 = new CharReader("");
            int n = 0;
            while (tmp3.hasNext()) {
                int c = tmp3.nextChar();
                CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
                tmp2[n] = tmp4.decodeChar(tmp + tmp + tmp + n + tmp4.cipherKey(c));
                n++;
            }
            if (!footerValue.equalsIgnoreCase(new String(tmp2, 0, n))) {
                String otherFooter = result.getFooter();
                short tmp5 = (short) (SeedGenerator.seedInt() ^ 0xffff8682);
                int[] tmp6 = new int["".length()];
                CharReader tmp7 = new CharReader("");
                int n2 = 0;
                while (tmp7.hasNext()) {
                    int c2 = tmp7.nextChar();
                    CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
                    tmp6[n2] = tmp8.decodeChar(tmp8.cipherKey(c2) - (tmp5 + tmp5 + n2));
                    n2++;
                }
                if (otherFooter.equalsIgnoreCase(new String(tmp6, 0, n2))
                        || result.getFooter().equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x48c)))) {
                    redirect = true;
                }
            } else {
                redirect = true;
            }
        }
        fromAuthRedirect = redirect;
        super.onMessage(action, message, result);
        String pendingKey = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffcbde));
        // The cast unboxes the params value, so the pending key must hold a Boolean; cleared is
        // Boolean.FALSE written back to both flags.
        if ((Boolean) params.get(pendingKey)) {
            params.put(pendingKey, cleared);
            params.put(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x1297)), "");
            short tmp = (short) (SeedGenerator.seedInt() ^ 0xffffd13d);
            short tmp2 = (short) (SeedGenerator.seedInt() ^ 0xffffee27);
            int[] tmp3 = new int["".length()];
            CharReader tmp4 = new CharReader("");
            int n = 0;
            while (tmp4.hasNext()) {
                int c = tmp4.nextChar();
                CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
                tmp3[n] = tmp5.decodeChar(tmp5.cipherKey(c) - (tmp + n) - tmp2);
                n++;
            }
            params.put(new String(tmp3, 0, n), cleared);
        }
    }

    /**
     * After completion, back sets a flag, removes an entry and opens the home screen, the same
     * steps as the Done button, and returns true so the base class does nothing more; before
     * completion the base class decides.
     */
    @Override
    public boolean onBackPressed() {
        if (paymentComplete) {
            short tmp = (short) (RandomSource.nextInt() ^ 0xffff9930);
            short tmp2 = (short) (RandomSource.nextInt() ^ 0xffffa79b);
            int[] tmp3 = new int["".length()];
            CharReader tmp4 = new CharReader("");
            int n = 0;
            while (tmp4.hasNext()) {
                int c = tmp4.nextChar();
                CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
                tmp3[n] = tmp5.decodeChar(tmp + n + tmp5.cipherKey(c) + tmp2);
                n++;
            }
            params.put(new String(tmp3, 0, n), true);
            params.remove(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x38ff), (short) (SeedGenerator2.nextInt() ^ 0x302e)));
            AppUtils2.launchHomeScreen(super.host);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Handles results from the dispatcher. The submit action hides the progress and then either
     * shows a result for a special footer or completes the flow; another action completes it
     * directly. Separate checks then handle the session, config and restart actions.
     */
    @Override
    public void onStatus(String action, ResultWrapper result) {
        String submitAction = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x105c));
        if (submitAction.equalsIgnoreCase(action))
            hideProgress();
        else
            super.onStatus(action, result);
        if (submitAction.equalsIgnoreCase(action)) {
            if (action.equalsIgnoreCase(submitAction)) {
                String footer = result.getFooter();
                short tmp5 = (short) (SeedGenerator2.nextInt() ^ 0x8f0);
                int[] tmp6 = new int["".length()];
                CharReader tmp7 = new CharReader("");
                int n2 = 0;
                while (tmp7.hasNext()) {
                    int c2 = tmp7.nextChar();
                    CodeUnitType tmp8 = CodeUnitType.forCodePoint(c2);
                    tmp6[n2] = tmp8.decodeChar(tmp8.cipherKey(c2) - (tmp5 + tmp5 + n2));
                    n2++;
                }
                // The special footer marks the screen as redirected and shows the footer or
                // headline with the message or an empty string; any other footer completes the
                // flow with the completed views.
                if (footer.equalsIgnoreCase(new String(tmp6, 0, n2))) {
                    fromAuthRedirect = true;
                    showResult(true, result.getFooter() != null ? result.getFooter() : result.getHeadline(), result.getMessage() != null ? result.getMessage() : "");
                } else
                    completeReviewFlow(true);
            } else
                completeReviewFlow(true);
        } else if (StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x1c09)).equalsIgnoreCase(action))
            completeReviewFlow(true);
        short tmp9 = (short) (RandomSource.nextInt() ^ 0xffff9e99);
        int[] tmp10 = new int["".length()];
        CharReader tmp11 = new CharReader("");
        int n3 = 0;
        while (tmp11.hasNext()) {
            int c3 = tmp11.nextChar();
            CodeUnitType tmp12 = CodeUnitType.forCodePoint(c3);
            tmp10[n3] = tmp12.decodeChar(tmp12.cipherKey(c3) - (tmp9 + n3));
            n3++;
        }
        // The session action wraps the payload in a new ProfileData, stores it in params, and then
        // either shows the rate dialog once, if needsRefresh, or the charity subscription screen
        // for one type with isVisible set.
        if (new String(tmp10, 0, n3).equalsIgnoreCase(action)) {
            hideProgress();
            paymentSession = new ProfileData();
            paymentSession.setHandler((AppConfig2) result.getPayload());
            short tmp13 = (short) (RandomSource.nextInt() ^ 0xffffb844);
            int[] tmp14 = new int["".length()];
            CharReader tmp15 = new CharReader("");
            int n4 = 0;
            while (tmp15.hasNext()) {
                int c4 = tmp15.nextChar();
                CodeUnitType tmp16 = CodeUnitType.forCodePoint(c4);
                tmp14[n4] = tmp16.decodeChar(tmp13 + tmp13 + n4 + tmp16.cipherKey(c4));
                n4++;
            }
            params.put(new String(tmp14, 0, n4), paymentSession);
            if (needsRefresh) {
                long polledAt = getStoredLong();
                short tmp17 = (short) (RandomSource2.nextRandomInt() ^ 0xe07);
                short tmp18 = (short) (RandomSource2.nextRandomInt() ^ 0x6377);
                int[] tmp19 = new int["".length()];
                CharReader tmp20 = new CharReader("");
                int n5 = 0;
                while (tmp20.hasNext()) {
                    int c5 = tmp20.nextChar();
                    CodeUnitType tmp21 = CodeUnitType.forCodePoint(c5);
                    tmp19[n5] = tmp21.decodeChar(tmp21.cipherKey(c5) - (tmp17 + n5) - tmp18);
                    n5++;
                }
                // The stored timestamp, a config value and this fragment are handed to
                // RateDialogHelper; needsRefresh is cleared afterwards so the dialog is offered
                // once per completion.
                RateDialogHelper.checkRateDialog(super.host, polledAt, ConfigLookup.lookupConfig(new String(tmp19, 0, n5)), this);
                needsRefresh = false;
            } else {
                String recipientType = paymentModel.getDefaultValue();
                short tmp22 = (short) (RandomSource2.nextRandomInt() ^ 0x66c6);
                short tmp23 = (short) (RandomSource2.nextRandomInt() ^ 0x4920);
                int[] tmp24 = new int["".length()];
                CharReader tmp25 = new CharReader("");
                int n6 = 0;
                while (tmp25.hasNext()) {
                    int c6 = tmp25.nextChar();
                    CodeUnitType tmp26 = CodeUnitType.forCodePoint(c6);
                    tmp24[n6] = tmp26.decodeChar(tmp22 + n6 + tmp26.cipherKey(c6) + tmp23);
                    n6++;
                }
                if (recipientType.equals(new String(tmp24, 0, n6)) && paymentModel.isVisible())
                    showCompletionFragment();
            }
        }
        // The config action stores appConfig first, because resolveShareTarget and the share
        // methods read it.
        if (StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffe13d), (short) (RandomSource.nextInt() ^ 0xffffb595)).equalsIgnoreCase(action)) {
            appConfig = (AppConfig) result.getPayload();
            short tmp27 = (short) (SeedGenerator2.nextInt() ^ 0xfcf);
            short tmp28 = (short) (SeedGenerator2.nextInt() ^ 0x6c79);
            int[] tmp29 = new int["".length()];
            CharReader tmp30 = new CharReader("");
            int n7 = 0;
            while (tmp30.hasNext()) {
                int c7 = tmp30.nextChar();
                CodeUnitType tmp31 = CodeUnitType.forCodePoint(c7);
                tmp29[n7] = tmp31.decodeChar(tmp27 + n7 + tmp31.cipherKey(c7) - tmp28);
                n7++;
            }
            // When neither of the two packages is installed, the progress is hidden, an alert says
            // no social app is available, and the method returns before looking for a share
            // target.
            if (!AppUtils2.hasPackage(super.host, new String(tmp29, 0, n7))) {
                short tmp32 = (short) (RandomSource2.nextRandomInt() ^ 0xb19);
                int[] tmp33 = new int["".length()];
                CharReader tmp34 = new CharReader("");
                int n8 = 0;
                while (tmp34.hasNext()) {
                    int c8 = tmp34.nextChar();
                    CodeUnitType tmp35 = CodeUnitType.forCodePoint(c8);
                    tmp33[n8] = tmp35.decodeChar(tmp35.cipherKey(c8) - (tmp32 + tmp32 + tmp32 + n8));
                    n8++;
                }
                if (!AppUtils2.hasPackage(super.host, new String(tmp33, 0, n8))) {
                    hideProgress();
                    activity.showAlertDialog(getString(R.string.no_social_media_app_title), getString(R.string.no_social_media_app_available), true, null);
                    return;
                }
            }
            // No stored image path means shareToFacebook must download one; a found path skips the
            // download and opens the chooser straight away.
            imagePath = resolveShareTarget();
            if (imagePath.equalsIgnoreCase("")) {
                shareToFacebook();
            } else {
                hideProgress();
                showShareDialog();
            }
        } else {
            // For every action other than the config action, one more action restarts the app
            // after logging a warning.
            short tmp36 = (short) (SeedGenerator2.nextInt() ^ 0x24f5);
            int[] tmp37 = new int["".length()];
            CharReader tmp38 = new CharReader("");
            int n9 = 0;
            while (tmp38.hasNext()) {
                int c9 = tmp38.nextChar();
                CodeUnitType tmp39 = CodeUnitType.forCodePoint(c9);
                tmp37[n9] = tmp39.decodeChar(tmp36 + tmp36 + tmp36 + n9 + tmp39.cipherKey(c9));
                n9++;
            }
            if (new String(tmp37, 0, n9).equalsIgnoreCase(action)) {
                LogUtil.warning(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x7a9a)), StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff90f7)));
                BaseActivity target = super.host;
                AppUtils2.restartApp(true, StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffb047)), target);
            }
        }
    }

    /**
     * Stores the given time in statusData, boxed as a Long under a computed key.
     */
    @Override
    public void onTimestamp(long lastPayEntered) {
        PrefsStore prefsStore = super.statusData;
        Long l = lastPayEntered;
        short tmp = (short) (SeedGenerator2.nextInt() ^ 0x3eb9);
        int[] tmp2 = new int["".length()];
        CharReader tmp3 = new CharReader("");
        int n = 0;
        while (tmp3.hasNext()) {
            int c = tmp3.nextChar();
            CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
            tmp2[n] = tmp4.decodeChar(tmp + tmp + n + tmp4.cipherKey(c));
            n++;
        }
        prefsStore.put(new String(tmp2, 0, n), l);
    }

    /**
     * After base setup, a redirected screen goes straight to completion. Otherwise it checks the
     * current message: one title keeps the screen only if the model header matches an expected
     * value and else pops back to the payment fragment, and a non-blank message that is not the
     * expected text also closes this screen.
     */
    @Override
    protected void onInitViews() {
        super.onInitViews();

        if (fromAuthRedirect) {
            completeReviewFlow(true);
        } else {
            ResultWrapper currentMessage = super.currentMessage;
            short tmp = (short) (SeedGenerator.seedInt() ^ 0xffffb622);
            short tmp2 = (short) (SeedGenerator.seedInt() ^ 0xffffe46b);
            int[] tmp3 = new int["".length()];
            CharReader tmp4 = new CharReader("");
            int n = 0;
            while (tmp4.hasNext()) {
                int c = tmp4.nextChar();
                CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
                tmp3[n] = tmp5.decodeChar(tmp + n + tmp5.cipherKey(c) + tmp2);
                n++;
            }
            String expectedHeader = new String(tmp3, 0, n);
            if (currentMessage != null) {
                String title = super.currentMessage.getTitle();
                short tmp6 = (short) (RandomSource.nextInt() ^ 0xffffe7c9);
                short tmp7 = (short) (RandomSource.nextInt() ^ 0xffffea77);
                int[] tmp8 = new int["".length()];
                CharReader tmp9 = new CharReader("");
                int n2 = 0;
                while (tmp9.hasNext()) {
                    int c2 = tmp9.nextChar();
                    CodeUnitType tmp10 = CodeUnitType.forCodePoint(c2);
                    tmp8[n2] = tmp10.decodeChar(tmp10.cipherKey(c2) - (tmp6 + n2) + tmp7);
                    n2++;
                }
                // For this title a matching header keeps the screen as it is; any other header
                // goes back and notifies the payment fragment through popToPreviousFragment.
                if (title.equalsIgnoreCase(new String(tmp8, 0, n2))) {
                    if (paymentModel.getHeader().equalsIgnoreCase(expectedHeader)) {
                        return;
                    }
                    popToPreviousFragment();
                    return;
                }
            }
            if (super.currentMessage == null || !super.currentMessage.getTitle().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x16fe), (short) (RandomSource2.nextRandomInt() ^ 0x4947)))) {
                if (super.currentMessage != null && !AppUtils2.isBlank(super.currentMessage.getMessage())) {
                    String messageText = super.currentMessage.getMessage();
                    short tmp11 = (short) (SeedGenerator.seedInt() ^ 0xffffb35b);
                    int[] tmp12 = new int["".length()];
                    CharReader tmp13 = new CharReader("");
                    int n3 = 0;
                    while (tmp13.hasNext()) {
                        int c3 = tmp13.nextChar();
                        CodeUnitType tmp14 = CodeUnitType.forCodePoint(c3);
                        tmp12[n3] = tmp14.decodeChar(tmp14.cipherKey(c3) - (tmp11 + tmp11 + tmp11 + n3));
                        n3++;
                    }
                    // Any other non-blank message pops this fragment straight off the back stack,
                    // with no event sent to the previous fragment.
                    if (!messageText.equals(new String(tmp12, 0, n3))) {
                        getFragmentManager().popBackStack();
                        return;
                    }
                }
                paymentModel.getHeader().equalsIgnoreCase(expectedHeader);
            }
        }
    }

    /**
     * Takes the duration chosen in ExpiryDurationFragment: request code 675 and RESULT_OK with
     * extras are all required. The extra is a string resource id shown in the label, which
     * submitPayment and applyPaymentComplete later read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 675 && resultCode == Activity.RESULT_OK && intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            int returnedResult = bundle.getInt(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x67d6), (short) (RandomSource2.nextRandomInt() ^ 0xb5f)));
            // Bundle.getInt gives 0 for a missing key, and getString(0) throws
            // Resources.NotFoundException, so the result must carry a valid string resource id.
            expiryDurationText.setText(getString(returnedResult));
        }
    }

    /**
     * Routes every registered click by view id; ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CancelButton:
                finishActivity();
                break;
            // Submits first, then sets the presenter's blocked, paused and reconnecting flags in
            // that order while the request runs.
            case R.id.OKButton:
                submitPayment();
                super.presenter.setUiBlocked(false);
                super.presenter.setPaused(true);
                super.presenter.setReconnecting(true);
                break;
            // Asks the user through a dialog whose negative button goes to DisableOptionListener
            // and positive button to MarketLaunchListener.
            case R.id.bbmButton: {
                short tmp = (short) (SeedGenerator.seedInt() ^ 0xffffe478);
                int[] tmp2 = new int["".length()];
                CharReader tmp3 = new CharReader("");
                int n = 0;
                while (tmp3.hasNext()) {
                    int c = tmp3.nextChar();
                    CodeUnitType tmp4 = CodeUnitType.forCodePoint(c);
                    tmp2[n] = tmp4.decodeChar(tmp4.cipherKey(c) - (tmp + n));
                    n++;
                }
                new AlertDialog.Builder(getActivity()).setTitle(new String(tmp2, 0, n))
                        .setMessage(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7a37)))
                        .setNegativeButton(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x6fcb), (short) (SeedGenerator2.nextInt() ^ 0x26e)), new DisableOptionListener(PaymentReviewFragment2.this))
                        .setPositiveButton(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffb3a1), (short) (SeedGenerator.seedInt() ^ 0xffffab25)), new MarketLaunchListener(PaymentReviewFragment2.this))
                        .create()
                        .show();
                break;
            }
            // The positive button labelled Cancel has no listener and only closes the dialog,
            // while the negative OK button goes to OpenClickListener.
            case R.id.btnCallPending: {
                String messageCall = paymentModel.getHint() + StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffffbb7)) + getString(R.string.callNumberDialogMsg);
                AlertDialog.Builder callDialog = new AlertDialog.Builder(getActivity());
                callDialog.setTitle(getString(R.string.callNumberDialogTitle));
                callDialog.setMessage(messageCall);
                callDialog.setPositiveButton(getString(R.string.Cancel), null);
                callDialog.setNegativeButton(getString(R.string.Ok), new OpenClickListener(PaymentReviewFragment2.this));
                AlertDialog alert = callDialog.show();
                // The message view exists only once the dialog is shown, so it is centred after
                // show(); calling show() again on an open dialog has no further effect.
                TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
                alert.show();
                break;
            }
            case R.id.btnSpreadWord: {
                short tmp56 = (short) (RandomSource.nextInt() ^ 0xffffa76e);
                int[] tmp57 = new int["".length()];
                CharReader tmp58 = new CharReader("");
                int n55 = 0;
                while (tmp58.hasNext()) {
                    int c55 = tmp58.nextChar();
                    CodeUnitType tmp59 = CodeUnitType.forCodePoint(c55);
                    tmp57[n55] = tmp59.decodeChar(tmp56 + tmp56 + tmp56 + n55 + tmp59.cipherKey(c55));
                    n55++;
                }
                LogUtil.warning(new String(tmp57, 0, n55), StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x6e88)));
                sendSpreadWord();
                break;
            }
            // Both chooser rows start their share and then close the chooser, after checking it
            // exists and is showing.
            case R.id.linFacebook:
                shareToFacebookIntent();
                if (chooserDialog != null && chooserDialog.isShowing())
                    chooserDialog.dismiss();
                break;
            case R.id.linTwitter:
                shareToTwitter();
                if (chooserDialog != null && chooserDialog.isShowing())
                    chooserDialog.dismiss();
                break;
            case R.id.llPaymentExpiry:
                showExpiryDialog();
                break;
            // Sets a completion flag in params, removes an entry and opens the home screen, the
            // same steps onBackPressed takes after completion.
            case R.id.review_payment_btn_done: {
                short tmp = (short) (RandomSource.nextInt() ^ 0xffffc6a5);
                short tmp2 = (short) (RandomSource.nextInt() ^ 0xffffe240);
                int[] tmp3 = new int["".length()];
                CharReader tmp4 = new CharReader("");
                int n = 0;
                while (tmp4.hasNext()) {
                    int c = tmp4.nextChar();
                    CodeUnitType tmp5 = CodeUnitType.forCodePoint(c);
                    tmp3[n] = tmp5.decodeChar(tmp + n + tmp5.cipherKey(c) - tmp2);
                    n++;
                }
                params.put(new String(tmp3, 0, n), true);
                short tmp6 = (short) (SeedGenerator.seedInt() ^ 0xfffff4bc);
                int[] tmp7 = new int["".length()];
                CharReader tmp8 = new CharReader("");
                int n2 = 0;
                while (tmp8.hasNext()) {
                    int c2 = tmp8.nextChar();
                    CodeUnitType tmp9 = CodeUnitType.forCodePoint(c2);
                    tmp7[n2] = tmp9.decodeChar(tmp9.cipherKey(c2) - (tmp6 + tmp6 + tmp6 + n2));
                    n2++;
                }
                params.remove(new String(tmp7, 0, n2));
                AppUtils2.launchHomeScreen(super.host);
                break;
            }
            // The gift holder opens the preview only before completion, passing the same gift
            // index bindPaymentDetails used.
            case R.id.rlUgcGiftHolderConfirm:
                if (!paymentComplete)
                    startDetailsActivity(paymentModel.getCount());
                break;
            default:
                break;
        }

    }

    /**
     * Reads the payment model, expiry info and session from params, inflates the layout and binds
     * it. Without a container it returns null after reading the model and setting the title, so no
     * views are bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        setHasOptionsMenu(true);
        actionBar = super.host.getSupportActionBar();
        actionBar.setTitle(getString(R.string.Send_Payment));
        // paymentModel is read before the container check, so it is set even when no view is
        // created.
        paymentModel = (ProfileSettings2) params.get(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x35e0), (short) (SeedGenerator2.nextInt() ^ 0x2836)));
        if (container == null) {
            return (null);
        }
        expiryInfo = (ServerResponse) params.get(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff94ad), (short) (RandomSource.nextInt() ^ 0xffffffd1)));
        paymentSession = (ProfileData) params.get(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6018)));
        rootView = inflater.inflate(R.layout.fragment_pay_info_review, container, false);
        // The host is cast to PayActivity, so this fragment must be attached to that activity.
        super.host = (PayActivity) getActivity();
        // bindViews must run first, because the listeners and bindPaymentDetails use the fields it
        // sets, and it reads expiryInfo, which is loaded just above.
        bindViews();
        setClickListeners();
        showFillerViews();
        bindPaymentDetails();
        return rootView;
    }

    /**
     * Passes every item to the base class, which handles the items this fragment shows.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the help, about and logout items; the menu must contain all three ids, since findItem
     * returns null for a missing one.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menuHelp).setVisible(true);
        menu.findItem(R.id.menuAbout).setVisible(true);
        menu.findItem(R.id.menuLogout).setVisible(true);
    }
}
