/*
 * Dispatches clicks on the make-request screen by view id. It can focus text fields and show the
 * keyboard, open branch search, ID or split-bill screens, pick or clear a contact, or send the
 * request. It reads and changes the screen's state only through static accessors on
 * MakeRequestActivity. Payment either goes to a separate activity for request code 2, or is
 * prepared, confirmed with an alert and finished directly, depending on whether the session
 * handler is available.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

public class PayScreenClickListener implements View.OnClickListener {

    public final MakeRequestActivity screen;

    public PayScreenClickListener(MakeRequestActivity screen) {
        this.screen = screen;
    }


    /**
     * 오버라이드.
     */
    @Override
    public void onClick(View v) {

        // The service name is built once per click and shared by every keyboard case; the result
        // of getSystemService is cast to InputMethodManager, so the name must be that service's.
        String context = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 5576), (short) (RandomSource2.nextRandomInt() ^ 14107));

        switch (v.getId()) {
            // SHOW_FORCED asks the input method to stay open until it is closed explicitly.
            case R.id.contactNumberName:
                MakeRequestActivity.getContactNameInput(screen).requestFocus();
                ((InputMethodManager) MakeRequestActivity.getNameActivity(screen).getSystemService(context)).showSoftInput(MakeRequestActivity.getContactNameInput(screen), InputMethodManager.SHOW_FORCED);
                break;

            case R.id.btnFindBranch:
                // The extra's key is built here and its value is true.
                Intent findBranch = new Intent(this.screen, LocationSearchActivity.class);
                short branchKey = (short) (RandomSource.nextInt() ^ 30859);
                int[] branchCodes = new int["".length()];
                CodePointReader branchReader = new CodePointReader("");
                int branchCount = 0;
                while (branchReader.hasNext()) {
                    int codePoint = branchReader.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    // Each unit rises by twice the key plus its position, so at position 0 it
                    // rises by 2·key.
                    branchCodes[branchCount] = type.decodeChar(branchKey + branchKey + branchCount + type.encodeChar(codePoint));
                    branchCount++;
                }
                String key1 = new String(branchCodes, 0, branchCount);
                findBranch.putExtra(key1, true);
                this.screen.startActivity(findBranch);
                break;

            case R.id.btnWhatToBring:


                // Opens RequestIdActivity with one string extra whose key and value are both built
                // in this case.
                Intent requestId = new Intent(this.screen, RequestIdActivity.class);
                short requestKey = (short) (SeedGenerator.seedInt() ^ 0xffff93d6);
                int[] requestCodes = new int["".length()];
                CodePointReader requestReader = new CodePointReader("");
                int requestCount = 0;
                while (requestReader.hasNext()) {
                    int codePoint = requestReader.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    requestCodes[requestCount] = type.decodeChar(requestKey + requestCount + type.encodeChar(codePoint));
                    requestCount++;
                }
                String key2 = new String(requestCodes, 0, requestCount);
                String transactionId = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 31980));
                requestId.putExtra(key2, transactionId);
                this.screen.startActivity(requestId);
                break;

            case R.id.contactNumberButton:

                // In recipient mode the button clears the chosen contact. Name and number are
                // emptied, the search icon and its description are restored, the mode is switched
                // off, and the message input type and hint are reset.
                if (MakeRequestActivity.isInRecipientMode(screen)) {
                    MakeRequestActivity.getContactNameInput(screen).setText("");
                    MakeRequestActivity.getContactNumberValue(screen).setText("");
                    MakeRequestActivity.getContactIcon(screen).setBackgroundResource(R.drawable.icn_search_add);
                    MakeRequestActivity.getContactIcon(screen).setContentDescription(screen.getString(R.string.cdContactsList));
                    MakeRequestActivity.setRecipientMode(screen, false);
                    MakeRequestActivity.getMessageView(screen).setInputType(262288);
                    MakeRequestActivity.resetContactHint(screen);
                } else {

                    // The permission name is built here and used both for the check and for any
                    // request.
                    short permissionKey = (short) (RandomSource.nextInt() ^ 0x1104);
                    int[] permissionCodes = new int["".length()];
                    CodePointReader permissionReader = new CodePointReader("");
                    int permissionCount = 0;
                    while (permissionReader.hasNext()) {
                        int codePoint = permissionReader.next();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        permissionCodes[permissionCount] = type.decodeChar(type.encodeChar(codePoint) - (permissionKey + permissionKey + permissionCount));
                        permissionCount++;
                    }
                    String permission = new String(permissionCodes, 0, permissionCount);
                    // The permission is re-checked on every click and cached on the screen. If it
                    // is missing, a request with rationale is made using PERMISSION_REQUEST; if
                    // granted, the contact picker opens.
                    int permissionCheck = ContextCompat.checkSelfPermission(this.screen, permission);
                    MakeRequestActivity.setContactPermission(screen, permissionCheck == PackageManager.PERMISSION_GRANTED);

                    if (!MakeRequestActivity.hasContactAccess(screen)) {
                        AppUtils2.requestPermissionWithRationale(this.screen, permission, ConfigValues3.PERMISSION_REQUEST);
                    } else {
                        MakeRequestActivity.openContactPicker(screen);
                    }
                }
                break;

            // Focuses the name field like contactNumberName, but gets the service through the
            // name-row context.
            case R.id.rlName:
                MakeRequestActivity.getContactNameInput(screen).requestFocus();
                ((InputMethodManager) MakeRequestActivity.getNameRowContext(screen).getSystemService(context)).showSoftInput(MakeRequestActivity.getContactNameInput(screen), InputMethodManager.SHOW_FORCED);
                break;


            case R.id.rlMessage:


                // The message field gets focus and keyboard only while it is enabled.
                if (MakeRequestActivity.getMessageView(screen).isEnabled()) {
                    MakeRequestActivity.getMessageView(screen).requestFocus();
                    ((InputMethodManager) MakeRequestActivity.getMessageActivity(screen).getSystemService(context)).showSoftInput(MakeRequestActivity.getMessageView(screen), InputMethodManager.SHOW_FORCED);
                }
                break;

            case R.id.tvMessage:


                // Same rule as rlMessage, reached from the message text view.
                if (MakeRequestActivity.getMessageView(screen).isEnabled()) {
                    MakeRequestActivity.getMessageView(screen).requestFocus();
                    ((InputMethodManager) MakeRequestActivity.getAppContext(screen).getSystemService(context)).showSoftInput(MakeRequestActivity.getMessageView(screen), InputMethodManager.SHOW_FORCED);
                }
                break;

            case R.id.PayButton:
                // The recipients container is enabled again before either payment path runs.
                MakeRequestActivity.getRecipientsContainer(screen).setEnabled(true);

                // With an available handler, the payment intent is started for result code 2.
                // Otherwise the request is prepared, an alert with the RequestSend text is shown,
                // and the request is finished, in that order.
                if (SessionConfig3.getInstance().getHandler().isAvailable()) {

                    screen.startActivityForResult(
                            MakeRequestActivity.buildPaymentIntent(screen),
                            2);

                } else {

                    MakeRequestActivity.prepareRequest(screen);
                    screen.showAlert("", MakeRequestActivity.getActivity(screen).getResources().
                            getString(R.string.RequestSend), false);
                    MakeRequestActivity.finishRequest(screen);
                }
                break;

            // Starts another payment on the screen.
            case R.id.AnotherPaymentButton:
                MakeRequestActivity.startAnotherPayment(screen);
                break;

            case R.id.ibSplitTheBill:

                // When the split-bill button is visible another payment starts first; the
                // split-bill screen opens in both cases.
                if (MakeRequestActivity.getSplitBillButton(screen).getVisibility() == View.VISIBLE) {
                    MakeRequestActivity.startAnotherPayment(screen);
                }

                short labelKey = (short) (RandomSource.nextInt() ^ 0x694f);
                int[] labelCodes = new int["".length()];
                CodePointReader labelReader = new CodePointReader("");
                int labelCount = 0;
                while (labelReader.hasNext()) {
                    int codePoint = labelReader.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    // Each unit drops by three times the key plus its position; the result becomes
                    // the button's content description.
                    labelCodes[labelCount] = type.decodeChar(type.encodeChar(codePoint) - (labelKey + labelKey + labelKey + labelCount));
                    labelCount++;
                }
                String key = new String(labelCodes, 0, labelCount);
                MakeRequestActivity.getSplitBillButton(screen).setContentDescription(key);
                Intent i = new Intent(this.screen, SplitBillActivity.class);
                // The amount text is sent as a string extra to SplitBillActivity, which is started
                // for result code 2.
                String value = MakeRequestActivity.getAmountTextView(screen).getText().toString();

                short amountKey = (short) (RandomSource2.nextRandomInt() ^ 0x30d9);
                int[] amountCodes = new int["".length()];
                CodePointReader amountReader = new CodePointReader("");
                int amountCount = 0;
                while (amountReader.hasNext()) {
                    int codePoint = amountReader.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    amountCodes[amountCount] = type.decodeChar(amountKey + amountKey + amountKey + amountCount + type.encodeChar(codePoint));
                    amountCount++;
                }
                String key0 = new String(amountCodes, 0, amountCount);
                i.putExtra(key0, value);
                // No break follows, so control reaches default, which only breaks; the effect is
                // the same as ending the case here.
                this.screen.startActivityForResult(i, 2);

            default:
                break;
        }

    }

}
