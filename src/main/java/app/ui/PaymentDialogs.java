/*
 * Builds two payment dialogs and starts the activities that follow them. showCollectPaymentDialog
 * stores its listener, comment and dialog in static fields that startPaymentFlow later reads, so
 * startPaymentFlow needs that call to have run first. showBeneficiaryAlert uses only a local
 * dialog and its own parameters. Payee labels come from resolvePayeeLabel, which either formats an
 * account number or falls through to resolveDisplayName. Intent extra keys and log text are built
 * at runtime, either by StringDecryptor calls or by inline loops that shift each code point.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class PaymentDialogs {
    /**
     * Set by showCollectPaymentDialog and passed on as an extra in startPaymentFlow; it is static
     * so the value outlives the dialog call.
     */
    private static Ticket listener;
    /**
     * Holds the raw timeline comment; the resolved label in showCollectPaymentDialog is a local
     * variable of the same name and never reaches this field.
     */
    private static String payeeName;
    /**
     * The latest collect dialog; startPaymentFlow dismisses it, so it must be non-null by then.
     */
    private static Dialog collectDialog;
    public static final int DEFAULT_MODE = 0;

    /**
     * The dialog is not dismissed here but handed to DismissOnAnimationEnd2, the listener of the
     * slide_down animation played on the sheet.
     */
    private static void slideOutAndDismiss(Dialog dialog, LinearLayout sheet, BaseActivity activity) {
        Animation slideDown = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        slideDown.setAnimationListener(new DismissOnAnimationEnd2(dialog));
        sheet.startAnimation(slideDown);
    }

    /**
     * The contact lookup always runs, but its result is used only when the given name is blank and
     * the lookup found a non-blank name; in every other case the given name is returned unchanged,
     * blank or not.
     */
    private static String resolveDisplayName(Activity activity, String displayName, String recipient) {
        ContactLoader contactLoader = new ContactLoader((BaseActivity) activity);
        String phoneMatch = contactLoader.lookupDisplayName(recipient);
        if (AppUtils2.isBlank(displayName) && !AppUtils2.isBlank(phoneMatch)) {
            return phoneMatch;
        }
        return displayName;
    }

    /**
     * Picks the payee label in three ways. If recipient equals the timeline name and matches
     * AppUtils2's pattern, the formatted account number is returned. Otherwise recipient without
     * its first three characters is compared with the timeline name without its first character
     * and with the pattern's matches removed: equal texts give the formatted number, and different
     * ones give resolveDisplayName.
     */
    private static String resolvePayeeLabel(String timelineName, String recipient, BaseActivity activity) {
        try {
            if (recipient.equals(timelineName) && AppUtils2.matchesPattern2(recipient)) {
                return AmountFormatter.formatAccountNumber(recipient);
            }
            // A recipient shorter than three characters, or an empty timeline name at the next
            // step, throws here and is sent to the catch branch.
            String recipientDigits = recipient.substring(3);
            String pattern = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 20017));
            // replaceAll treats the text as a regular expression, so every match is deleted before
            // the comparison.
            String timelineDigits = timelineName.substring(1).replaceAll(pattern, "");
            if (!recipientDigits.equals(timelineDigits)) {
                return resolveDisplayName(activity, timelineName, recipient);
            }
            return AmountFormatter.formatAccountNumber(recipient);
        } catch (StringIndexOutOfBoundsException ignored) {
            // Fallback for input that is too short to slice; resolveRecipient is called with both
            // flags false.
            return AppUtils2.resolveRecipient(activity, timelineName, recipient, activity.getResources(), false, false);
        }
    }

    /**
     * Dismisses the collect dialog and opens SelectAmountActivity2 with two false flags, one true
     * flag, the stored listener and the stored comment. The result comes back to the activity
     * under request code 1000.
     */
    public static void startPaymentFlow(BaseActivity activity) {
        collectDialog.dismiss();
        Intent intent = new Intent(activity, SelectAmountActivity2.class);
        intent.putExtra(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator2.nextInt() ^ 24013)), false);
        intent.putExtra(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 573)), false);
        // Each loop of this kind decodes an extra key: it walks the source text by code point and
        // moves each value by a key plus its position. Here the value becomes value − (shift + i),
        // so with shift s the code point at position 2 loses s + 2.
        short flagShift = (short)(SeedGenerator2.nextInt() ^ 11813);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            flagCodes[flagLength] = codec.fromValue(codec.toValue(codePoint) - (flagShift + flagLength));
            flagLength++;
        }
        intent.putExtra(new String(flagCodes, 0, flagLength), true);
        short listenerShift = (short)(RandomSource.nextInt() ^ -32082);
        int[] listenerCodes = new int["".length()];
        CodePointReader listenerReader = new CodePointReader("");
        int listenerLength = 0;
        while (listenerReader.hasNext()) {
            int codePoint = listenerReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This key adds instead: value + 2·shift + i.
            listenerCodes[listenerLength] = codec.fromValue(listenerShift + listenerShift + listenerLength + codec.toValue(codePoint));
            listenerLength++;
        }
        intent.putExtra(new String(listenerCodes, 0, listenerLength), listener);
        short payeeShift = (short)(SeedGenerator.seedInt() ^ -11627);
        short payeeOffset = (short)(SeedGenerator.seedInt() ^ -31390);
        int[] payeeCodes = new int["".length()];
        CodePointReader payeeReader = new CodePointReader("");
        int payeeLength = 0;
        while (payeeReader.hasNext()) {
            int codePoint = payeeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts both the position-dependent shift and a fixed offset: value − (shift + i)
            // − offset.
            payeeCodes[payeeLength] = codec.fromValue(codec.toValue(codePoint) - (payeeShift + payeeLength) - payeeOffset);
            payeeLength++;
        }
        intent.putExtra(new String(payeeCodes, 0, payeeLength), payeeName);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Shows a cancelable alert for a beneficiary. Cancelling logs a message and dismisses the
     * dialog. The pay button dismisses it and opens PayActivity with the listener passed in as a
     * parameter, not the static field.
     */
    public static void showBeneficiaryAlert(Activity activity, ContactLoader contactLoader, boolean isPingE, String prepopulatedAmount, ProfileSettings2 profile, boolean isAlert, Ticket listener) {
        Dialog dialog = new Dialog(activity, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.beneficiary_alert_dialog);
        // Only cancelling (back key or outside touch) runs this listener; the cancel button's
        // plain dismiss does not, so nothing is logged on that path.
        dialog.setOnCancelListener(d -> {
            short tagShift = (short)(SeedGenerator.seedInt() ^ -2981);
            short tagOffset = (short)(SeedGenerator.seedInt() ^ -25433);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Tag code points are moved up by shift + offset + position.
                tagCodes[tagLength] = codec.fromValue(tagShift + tagLength + codec.toValue(codePoint) + tagOffset);
                tagLength++;
            }
            String tag = new String(tagCodes, 0, tagLength);
            short messageShift = (short)(RandomSource.nextInt() ^ -20392);
            short messageOffset = (short)(RandomSource.nextInt() ^ -8082);
            int[] messageCodes = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Message code points become value − (shift + i) + offset.
                messageCodes[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageShift + messageLength) + messageOffset);
                messageLength++;
            }
            LogUtil.info(tag, new String(messageCodes, 0, messageLength));
            dialog.dismiss();
        });

        Button btnPay = dialog.findViewById(R.id.btn_ok);
        Button cancel = dialog.findViewById(R.id.btn_cancel);
        FrameLayout flContactAvatar = dialog.findViewById(R.id.flContactAvatar);
        ImageView imgPersonAvatar = dialog.findViewById(R.id.img_avatar);
        ImageView imgLogo = dialog.findViewById(R.id.img_logo);
        TextView txtHeader = dialog.findViewById(R.id.txtHeader);
        TextView tvView = dialog.findViewById(R.id.txtSubHeader);
        TextView txtInitialsThumbnail = dialog.findViewById(R.id.txt_initials_thumbnail);
        TextView tvContact = dialog.findViewById(R.id.tvContactInfo);
        TextView tvPayment = dialog.findViewById(R.id.tvPaymentInfo);
        TextView tvNoOfDays = dialog.findViewById(R.id.tvNoOfDays);
        LinearLayout days = dialog.findViewById(R.id.llDays);
        flContactAvatar.bringToFront();
        tvNoOfDays.setText(activity.getString(R.string.seven_days_to_collect_money, prepopulatedAmount));
        ImageUtils.bindAvatar(activity, imgPersonAvatar, txtInitialsThumbnail, contactLoader, profile, isAlert);
        // The name comes from resolveName and is then passed through resolveRecipient together
        // with the profile hint; it fills both header texts.
        String personName = AppUtils2.resolveRecipient(activity, AppUtils2.resolveName(profile, contactLoader, null), profile.getHint(), activity.getResources(), false, false);
        imgLogo.setVisibility(View.VISIBLE);
        tvView.setVisibility(View.VISIBLE);
        tvPayment.setVisibility(View.VISIBLE);
        days.setVisibility(View.GONE);
        btnPay.setText(activity.getString(R.string.ok));
        // isPingE picks the logo and the branding string that goes into the header, the contact
        // text and the payment text; the other branch uses the MPS strings.
        if (isPingE) {
            imgLogo.setImageResource(R.drawable.pingit_icn);
            txtHeader.setText(activity.getString(R.string.on_ping_it_now, personName));
            tvContact.setText(activity.getString(R.string.pingit_paym_first_reg_msg, AppUtils2.resolveDisplayName(contactLoader, profile.getName(), profile.getHint(), activity.getResources(), false, false), activity.getString(R.string.BarclaysPingit)));
            tvPayment.setText(activity.getString(R.string.beneficiary_alert_msg, activity.getString(R.string.BarclaysPingit)));
        } else {
            txtHeader.setText(activity.getString(R.string.on_paym_now, personName));
            imgLogo.setImageResource(R.drawable.paym_icn);
            tvContact.setText(activity.getString(R.string.pingit_paym_first_reg_msg, AppUtils2.resolveDisplayName(contactLoader, profile.getName(), profile.getHint(), activity.getResources(), false, false), activity.getString(R.string.MPS_and_payments)));
            tvPayment.setText(activity.getString(R.string.beneficiary_alert_msg, activity.getString(R.string.MPS_and_payments)));
        }
        btnPay.setOnClickListener(v -> {
            dialog.dismiss();
            Intent paymentActivity = new Intent(activity, PayActivity.class);
            paymentActivity.putExtra(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator2.nextInt() ^ 22934), (short)(SeedGenerator2.nextInt() ^ 15705)), true);
            short flagShift = (short)(SeedGenerator2.nextInt() ^ 21571);
            int[] flagCodes = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int codePoint = flagReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Three times the shift is taken away here: value − (3·shift + i).
                flagCodes[flagLength] = codec.fromValue(codec.toValue(codePoint) - (flagShift + flagShift + flagShift + flagLength));
                flagLength++;
            }
            paymentActivity.putExtra(new String(flagCodes, 0, flagLength), true);
            short listenerShift = (short)(SeedGenerator.seedInt() ^ -8036);
            int[] listenerCodes = new int["".length()];
            CodePointReader listenerReader = new CodePointReader("");
            int listenerLength = 0;
            while (listenerReader.hasNext()) {
                int codePoint = listenerReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // This key adds three times the shift: value + 3·shift + i.
                listenerCodes[listenerLength] = codec.fromValue(listenerShift + listenerShift + listenerShift + listenerLength + codec.toValue(codePoint));
                listenerLength++;
            }
            paymentActivity.putExtra(new String(listenerCodes, 0, listenerLength), listener);
            activity.startActivity(paymentActivity);
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Shows the collect-payment sheet. Its click paths open a link-based payment flow, a bank
     * transfer screen or an advisory screen, depending on isAlert.
     */
    public static void showCollectPaymentDialog(BaseActivity activity, ContactLoader contactLoader, ProfileSettings2 profile, boolean isPingE, Ticket paymentListener, String timelineComment, boolean isAlert) {
        // These statics are written before any listener exists, so startPaymentFlow, called from
        // the click handlers below, sees this call's values.
        listener = paymentListener;
        payeeName = timelineComment;
        // Create dialog
        collectDialog = new Dialog(activity, R.style.DialogCustomTheme);
        collectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        collectDialog.setCancelable(false);
        collectDialog.setCanceledOnTouchOutside(true);
        collectDialog.setContentView(R.layout.collect_payment_dialog);

        // Get references to views
        LinearLayout collectPaymentDialogParent = collectDialog.findViewById(R.id.collectPaymentDialogParent);
        LinearLayout choosePaymentMethodLL = collectDialog.findViewById(R.id.choosePaymentMethodLL);
        LinearLayout paymentViaLinkOnlyLL = collectDialog.findViewById(R.id.paymentViaLinkOnlyLL);
        LinearLayout paymentViaLinkLL = collectDialog.findViewById(R.id.paymentLinkLL);
        LinearLayout bankTransferLL = collectDialog.findViewById(R.id.bankTransferLL);
        AccessibleTextView howDoYouPayTV = collectDialog.findViewById(R.id.howDoYouPayTV);
        AccessibleTextView payingIsSimple = collectDialog.findViewById(R.id.payingIsSimple);
        ProgressButton okButton = collectDialog.findViewById(R.id.payingIsSimpleOkBtn);
        // Handle cancel event
        collectDialog.setOnCancelListener(d -> slideOutAndDismiss(collectDialog, collectPaymentDialogParent, activity));
        // Handle back key release
        collectDialog.setOnKeyListener((d, keyCode, event) -> {
            // Only an uncancelled release of the back key closes the sheet, and returning true
            // consumes it; every other key event is left to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                slideOutAndDismiss(collectDialog, collectPaymentDialogParent, activity);
                return true;
            }
            return false;
        });

        FrameLayout flContactAvatarCP = collectDialog.findViewById(R.id.flContactAvatarCP);
        flContactAvatarCP.bringToFront();
        IconLabelLayout pcContactAvatar = collectDialog.findViewById(R.id.pcContactAvatar);

        // Handle touch on top view (dismiss dialog)
        collectDialog.findViewById(R.id.topView).setOnTouchListener((view, motionEvent) -> {
            slideOutAndDismiss(collectDialog, collectPaymentDialogParent, activity);
            view.performClick();
            return false;
        });

        // Resolve payeeName once
        String personName = AppUtils2.resolveName(profile, contactLoader, null);
        String hintValue = profile.getHint();
        // Uses the resolved name and the hint; see resolvePayeeLabel for how the label is chosen.
        String payeeName = resolvePayeeLabel(personName, hintValue, activity);

        // Load and display avatar image
        try {
            // The avatar is filled in one of three ways. A non-blank title gives the label plus
            // the icon drawable. Otherwise a count other than −1 is used as an icon resource id,
            // and −1 falls back to the drawable with an empty label.
            ListRowItem listRowItem = AvatarFactory.imageAvatar(contactLoader, payeeName, hintValue, activity);
            if (!AppUtils2.isBlank(listRowItem.getTitle())) {
                pcContactAvatar.setLabelText(listRowItem.getTitle());
                pcContactAvatar.setIconDrawable(listRowItem.getIcon());
            } else {
                if (listRowItem.getCount() != -1) {
                    pcContactAvatar.setLabelText("");
                    pcContactAvatar.setIconResource(listRowItem.getCount());
                } else {
                    pcContactAvatar.setLabelText("");
                    pcContactAvatar.setIconDrawable(listRowItem.getIcon());
                }
            }
        } catch (Exception e) {
            // A failure while building the avatar is only reported, so the dialog still opens
            // without it.
            LogUtil.reportException(e);
        }

        // Display relevant views based on payment setup
        if (isPingE) {
            choosePaymentMethodLL.setVisibility(View.VISIBLE);
            paymentViaLinkOnlyLL.setVisibility(View.GONE);
            howDoYouPayTV.setText(activity.getResources().getString(R.string.how_do_you_want_to_pay, payeeName));
        } else {
            choosePaymentMethodLL.setVisibility(View.GONE);
            paymentViaLinkOnlyLL.setVisibility(View.VISIBLE);
            payingIsSimple.setText(activity.getResources().getString(R.string.paying_recipient_is_simple, payeeName));
        }

        // Configure the dialog window size
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = collectDialog.getWindow();
        if (window != null) {
            // Existing window attributes are copied first, so only the width and height change:
            // full width, height fitted to the content.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // Handle clicks on payment method options
        paymentViaLinkLL.setOnClickListener(v -> {
            // With isAlert set, DeadlineAdvisoryActivity opens under request code 100 instead of
            // the amount flow; the OK button below repeats the same choice.
            if (isAlert) {
                activity.startActivityForResult(new Intent(activity, DeadlineAdvisoryActivity.class), 100);
            } else {
                startPaymentFlow(activity);
            }
        });

        bankTransferLL.setOnClickListener(v -> {
            Intent intent = new Intent(activity, OneTouchActivity.class);
            Bitmap fullAvatar = AvatarFactory.loadBitmap(contactLoader, hintValue, activity);
            String base64Avatar = SecureFileUtils.bitmapToBase64(fullAvatar);
            ConfigSource conf = new ConfigSource();
            // A blank reference selects the short configuration: two entries, with the recipient
            // address value stored under the avatar key.
            boolean isEmpty = AppUtils2.isBlank(paymentListener.getReference());
            short avatarShift = (short)(SeedGenerator2.nextInt() ^ 6973);
            int[] avatarCodes = new int["".length()];
            CodePointReader avatarReader = new CodePointReader("");
            int avatarLength = 0;
            while (avatarReader.hasNext()) {
                int codePoint = avatarReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                avatarCodes[avatarLength] = codec.fromValue(avatarShift + avatarShift + avatarShift + avatarLength + codec.toValue(codePoint));
                avatarLength++;
            }
            String AVATAR = new String(avatarCodes, 0, avatarLength);
            String recipientAddress = StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ -17362));
            // A non-blank reference adds four entries: the avatar key with a decoded value, the
            // Base64 avatar, the reference and the listener details under the recipient address
            // key.
            if (!isEmpty) {
                short firstShift = (short)(RandomSource.nextInt() ^ -14407);
                int[] firstCodes = new int["".length()];
                CodePointReader firstReader = new CodePointReader("");
                int firstLength = 0;
                while (firstReader.hasNext()) {
                    int codePoint = firstReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // value + shift + i for each code point.
                    firstCodes[firstLength] = codec.fromValue(firstShift + firstLength + codec.toValue(codePoint));
                    firstLength++;
                }
                conf.put(AVATAR, new String(firstCodes, 0, firstLength));
                short secondShift = (short)(RandomSource.nextInt() ^ -3593);
                int[] secondCodes = new int["".length()];
                CodePointReader secondReader = new CodePointReader("");
                int secondLength = 0;
                while (secondReader.hasNext()) {
                    int codePoint = secondReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // value − (shift + i) for each code point.
                    secondCodes[secondLength] = codec.fromValue(codec.toValue(codePoint) - (secondShift + secondLength));
                    secondLength++;
                }
                conf.put(new String(secondCodes, 0, secondLength), base64Avatar);
                String reference = paymentListener.getReference();
                short thirdShift = (short)(RandomSource.nextInt() ^ -8297);
                int[] thirdCodes = new int["".length()];
                CodePointReader thirdReader = new CodePointReader("");
                int thirdLength = 0;
                while (thirdReader.hasNext()) {
                    int codePoint = thirdReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // value + 2·shift + i for each code point.
                    thirdCodes[thirdLength] = codec.fromValue(thirdShift + thirdShift + thirdLength + codec.toValue(codePoint));
                    thirdLength++;
                }
                conf.put(new String(thirdCodes, 0, thirdLength), reference);
                conf.put(recipientAddress, paymentListener.getDetails());
            } else {
                conf.put(AVATAR, recipientAddress);
                conf.put(recipientAddress, paymentListener.getDetails());
            }
            // The whole configuration goes to OneTouchActivity as a single string extra,
            // serialized through toString.
            String conf1 = conf.toString();
            intent.putExtra(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 31746), (short)(SeedGenerator2.nextInt() ^ 12715)), conf1);
            activity.startActivity(intent);
        });

        okButton.setOnClickListener(v -> {
            if (isAlert) {
                activity.startActivityForResult(new Intent(activity, DeadlineAdvisoryActivity.class), 100);
            } else {
                startPaymentFlow(activity);
            }
        });

        // The dialog is shown before the slide_up animation starts on its parent layout.
        collectDialog.show();
        // Animate dialog slide up
        Animation slideUpFromBottom = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
        collectPaymentDialogParent.startAnimation(slideUpFromBottom);
    }


}
