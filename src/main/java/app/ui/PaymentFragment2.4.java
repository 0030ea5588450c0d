package app.ui;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import com.cyterex.apps.pingit.R;
import java.util.HashMap;

public class PaymentFragment2 extends BaseFragment2 implements View.OnClickListener, View.OnLongClickListener {
    private ProfileSettings2 payment;
    private boolean accepted;
    private int entryMode;
    private View rootView;
    private boolean editable;

    private FrameLayout amountFrame;
    private TextView balanceView;
    private Button payButton;
    private CursorEditText amountInput2;
    private EditText amountInput;
    private EditText messageInput;
    private ImageView attachButton;
    private ImageView flagIcon;

    private String currency;
    private Uri imageUri;
    private String hintText;
    private RecordStore amountFormatter;

    private PayActivity hostActivity;
    private ProgressBar progressBar;

    private final int maxLength;
    private final int pollIntervalMs;

    private InputFilter lengthFilter;
    private NumberKeyListener amountKeyListener2;
    private String title;

    private final TextWatcher amountWatcher;
    private final int index;

    /**
     * Updates the payee name, avatar, reference field hints and filters and the
     * button label from the selected payment profile.
     */
    private void updateView() {
        String fallback = payment.getFallback();
        String primaryFallback = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0xfcb));
        boolean isPrimary = primaryFallback.equals(fallback);
        short defaultKey = (short) (SeedGenerator.seedInt() ^ 0xffff8b50);
        int[] defaultCodes = new int["".length()];
        CodePointIterator defaultIterator = new CodePointIterator("");
        int defaultLength = 0;
        while (defaultIterator.hasNext()) {
            int codePoint = defaultIterator.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            defaultCodes[defaultLength] = type.decodeChar(type.cipherKey(codePoint) - (defaultKey + defaultLength));
            defaultLength++;
        }
        String decodedDefault = new String(defaultCodes, 0, defaultLength);

        if (isPrimary) {
            String proxy = hostActivity.toProxyText.getText().toString().trim();
            String name = payment.getName();
            if (this.payment != null) {
                if (name.length() != 0 && !proxy.equalsIgnoreCase(name)) {
                    hostActivity.payeeNameText.setText(name);
                } else if (proxy.equalsIgnoreCase(name)) {
                    // No separate name given: fall back to the contact name for the proxy
                    String contactName = hostActivity.imageLoader.lookupContactName(proxy);
                    if (!AppUtils2.isNullOrEmpty(contactName)) {
                        hostActivity.payeeNameText.setText(contactName);
                        name = contactName;
                    } else {
                        hostActivity.payeeNameText.setVisibility(8);
                    }
                } else {
                    hostActivity.payeeNameText.setVisibility(8);
                }

                if (payment.getDefaultValue().equals(decodedDefault)
                        || payment.getDefaultValue().equals(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x1261)))
                        || payment.getDefaultValue().equals(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffe50b), (short) (SeedGenerator.seedInt() ^ 0xffffcb26)))) {
                    Bitmap photo = hostActivity.imageLoader.loadContactPhoto(hostActivity.imageLoader.findContact(proxy));

                    if (photo != null) {
                        setRoundedImage(photo);
                    } else if (!AppUtils2.isNullOrEmpty(name) && !AppUtils2.isNumeric(name) && !proxy.equals(name)) {
                        showContactInitial(name, proxy);
                    } else {
                        hostActivity.avatarImage.setImageResource(R.drawable.avatar_contacts);
                        hostActivity.avatarImage.setBackgroundResource(R.drawable.circle_blue);
                    }
                }
            }
        }
        if (payment.getHint() == null) {
            payment.setHint(hostActivity.toProxyText.getText().toString().trim());
        }

        boolean isPrimaryNow = primaryFallback.equals(payment.getFallback());
        String beforeKeyword = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5716), (short) (SeedGenerator2.nextInt() ^ 0x6fee));

        short postKey = (short) (SeedGenerator.seedInt() ^ 0xffffc7cc);
        short postShift = (short) (SeedGenerator.seedInt() ^ 0xffffe037);
        int[] postCodes = new int["".length()];
        CodePointIterator postIterator = new CodePointIterator("");
        int postLength = 0;
        while (postIterator.hasNext()) {
            int codePoint = postIterator.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            postCodes[postLength] = type.decodeChar(type.cipherKey(codePoint) - (postKey + postLength) + postShift);
            postLength++;
        }
        String postKeyword = new String(postCodes, 0, postLength);

        short occasionKey = (short) (SeedGenerator2.nextInt() ^ 0x2ae2);
        short occasionShift = (short) (SeedGenerator2.nextInt() ^ 0x44d6);
        int[] occasionCodes = new int["".length()];
        CodePointIterator occasionIterator = new CodePointIterator("");
        int occasionLength = 0;
        while (occasionIterator.hasNext()) {
            int codePoint = occasionIterator.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            occasionCodes[occasionLength] = type.decodeChar(occasionKey + occasionLength + type.cipherKey(codePoint) - occasionShift);
            occasionLength++;
        }
        String occasionReference = new String(occasionCodes, 0, occasionLength);

        short occasionKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x84);
        int[] occasionCodes2 = new int["".length()];
        CodePointIterator occasionIterator2 = new CodePointIterator("");
        int occasionLength2 = 0;
        while (occasionIterator2.hasNext()) {
            int codePoint = occasionIterator2.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            occasionCodes2[occasionLength2] = type.decodeChar(type.cipherKey(codePoint) - (occasionKey2 + occasionKey2 + occasionKey2 + occasionLength2));
            occasionLength2++;
        }
        String occasionReference2 = new String(occasionCodes2, 0, occasionLength2);

        String notesPostKeyword = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffee71));

        if (isPrimaryNow) {
            int mode = this.entryMode;
            if (mode != 0) {
                if (mode == 1 || mode == 2) {
                    amountInput.setHint(R.string.PayRefHint);
                }
            } else {
                amountInput.setHint(R.string.EnterMsgOptional);
            }
            if (this.accepted) {
                amountInput.setFilters(new InputFilter[0]);
            } else {
                InputFilter.LengthFilter filter = new InputFilter.LengthFilter(this.payment.getLimit());
                amountInput.setFilters(new InputFilter[]{filter});
            }
            if (payment.getDefaultValue().equals(notesPostKeyword) || payment.getDefaultValue().equals(occasionReference)
                    || payment.getDefaultValue().equals(postKeyword) || payment.getDefaultValue().equals(beforeKeyword)
                    || payment.getDefaultValue().equals(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2e0f)))
                    || payment.getDefaultValue().equals(occasionReference2)) {
                if (this.payment.getLimit() <= 11) {
                    amountInput.setHint(R.string.PayRefHintOptional);
                } else if (this.payment.getLimit() <= 18) {
                    amountInput.setHint(R.string.PayRefHintRequired);
                }
            }
            this.updateFormVisibility();

        } else {
            String currentFallback = this.payment.getFallback();
            boolean reviewPage = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x4844)).equals(currentFallback);
            String secondaryFallback = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff9d2e));

            if (reviewPage) {
                if (secondaryFallback.equalsIgnoreCase(this.payment.getDefaultValue())) {
                    HashMap<Object, Object> map = this.params;
                    short pathKey = (short) (RandomSource.nextInt() ^ 0xffff87bd);
                    int[] pathCodes = new int["".length()];
                    CodePointIterator pathIterator = new CodePointIterator("");
                    int pathLength = 0;
                    while (pathIterator.hasNext()) {
                        int codePoint = pathIterator.next();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        pathCodes[pathLength] = type.decodeChar(pathKey + pathKey + pathLength + type.cipherKey(codePoint));
                        pathLength++;
                    }
                    String path = (String) map.get(new String(pathCodes, 0, pathLength));
                    if (path != null && !path.equals("")) {
                        this.payment.setPath(path);
                    }
                }

                if (this.payment.getLimit() <= 11) {
                    amountInput.setHint(R.string.PayRefHintOptional);
                } else if (this.payment.getLimit() <= 18) {
                    amountInput.setHint(R.string.PayRefHintRequired);
                }
                if (this.accepted) {
                    amountInput.setFilters(new InputFilter[0]);
                } else {
                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(this.payment.getLimit());
                    amountInput.setFilters(new InputFilter[]{filter});
                }

                hostActivity.payeeNameText.setText(payment.getName());
                resetPhoto();
                payment.setLocked(false);
                attachButton.setVisibility(8);

                String defaultValue = this.payment.getDefaultValue();
                short lockKey = (short) (RandomSource2.nextRandomInt() ^ 0x2568);
                short lockShift = (short) (RandomSource2.nextRandomInt() ^ 0x687f);
                int[] lockCodes = new int["".length()];
                CodePointIterator lockIterator = new CodePointIterator("");
                int lockLength = 0;
                while (lockIterator.hasNext()) {
                    int codePoint = lockIterator.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    lockCodes[lockLength] = type.decodeChar(type.cipherKey(codePoint) - (lockKey + lockLength) - lockShift);
                    lockLength++;
                }
                if (new String(lockCodes, 0, lockLength).equalsIgnoreCase(defaultValue)) {
                    disableEditing();
                }

                this.updateFormVisibility();

            } else {
                String fallbackType = this.payment.getFallback();
                short extraKey = (short) (SeedGenerator.seedInt() ^ 0xffffd731);
                short extraShift = (short) (SeedGenerator.seedInt() ^ 0xffffd028);
                int[] extraCodes = new int["".length()];
                CodePointIterator extraIterator = new CodePointIterator("");
                int extraLength = 0;
                while (extraIterator.hasNext()) {
                    int codePoint = extraIterator.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    extraCodes[extraLength] = type.decodeChar(extraKey + extraLength + type.cipherKey(codePoint) + extraShift);
                    extraLength++;
                }

                if (new String(extraCodes, 0, extraLength).equals(fallbackType)) {
                    String defaultValue = this.payment.getDefaultValue();
                    String extra = this.payment.getExtra();
                    int limit = this.payment.getLimit();

                    if (extra != null && extra.length() > limit) {
                        amountInput.setText(extra.substring(0, limit));
                    } else {
                        amountInput.setText(extra);
                    }
                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(limit);
                    amountInput.setFilters(new InputFilter[]{filter});
                    this.payment.setExtra(this.amountInput.getText().toString());

                    if (notesPostKeyword.equals(defaultValue) || occasionReference2.equals(defaultValue)) {
                        amountInput.setKeyListener(amountKeyListener2);
                    }

                    int mode = this.entryMode;
                    hints:
                    {
                        if (mode == 0) {
                            if (decodedDefault.equals(defaultValue)) {
                                amountInput.setHint(R.string.EnterMsgOptional);
                                break hints;
                            }
                            short messageKey = (short) (SeedGenerator2.nextInt() ^ 0x3219);
                            short messageShift = (short) (SeedGenerator2.nextInt() ^ 0x4e65);
                            int[] messageCodes = new int["".length()];
                            CodePointIterator messageIterator = new CodePointIterator("");
                            int messageLength = 0;
                            while (messageIterator.hasNext()) {
                                int codePoint = messageIterator.next();
                                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                                messageCodes[messageLength] = type.decodeChar(type.cipherKey(codePoint) - (messageKey + messageLength) + messageShift);
                                messageLength++;
                            }
                            if (new String(messageCodes, 0, messageLength).equals(defaultValue)
                                    || StringDecryptor.decryptShiftOff("", (short) (SeedGenerator.seedInt() ^ 0xffffd373),
                                    (short) (SeedGenerator.seedInt() ^ 0xffffcf60)).equals(defaultValue)) {
                                amountInput.setHint(R.string.EnterMsgOptional);
                                break hints;
                            }
                        } else if (mode != 1 && mode != 2) {
                            break hints;
                        }

                        if (!postKeyword.equals(defaultValue) && !beforeKeyword.equals(defaultValue) && !notesPostKeyword.equals(defaultValue)
                                && !occasionReference.equals(defaultValue) && !secondaryFallback.equals(defaultValue)) {
                            short referenceKey = (short) (RandomSource.nextInt() ^ 0xffff9cfa);
                            int[] referenceCodes = new int["".length()];
                            CodePointIterator referenceIterator = new CodePointIterator("");
                            int referenceLength = 0;
                            while (referenceIterator.hasNext()) {
                                int codePoint = referenceIterator.next();
                                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                                referenceCodes[referenceLength] = type.decodeChar(type.cipherKey(codePoint) - (referenceKey + referenceKey + referenceKey + referenceLength));
                                referenceLength++;
                            }
                            if (!new String(referenceCodes, 0, referenceLength).equals(defaultValue) && !occasionReference2.equals(defaultValue)) {
                                short otherKey = (short) (RandomSource.nextInt() ^ 0xfffff2fa);
                                int[] otherCodes = new int["".length()];
                                CodePointIterator otherIterator = new CodePointIterator("");
                                int otherLength = 0;
                                while (otherIterator.hasNext()) {
                                    int codePoint = otherIterator.next();
                                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                                    otherCodes[otherLength] = type.decodeChar(otherKey + otherKey + otherKey + otherLength + type.cipherKey(codePoint));
                                    otherLength++;
                                }
                                if (!new String(otherCodes, 0, otherLength).equals(defaultValue)) {
                                    String currentDefault = this.payment.getDefaultValue();
                                    if (StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff848c)).equalsIgnoreCase(currentDefault)) {
                                        amountInput.setHint(R.string.PayRefHintRequired);
                                        ProfileSettings2 current = this.payment;
                                        if (current != null) {
                                            // The profile decides which of the two inputs stay editable
                                            if (current.getEditableState() == 0) {
                                                amountInput.setEnabled(true);
                                                amountInput2.setEnabled(true);
                                            } else if (this.payment.getEditableState() == 1) {
                                                amountInput.setEnabled(false);
                                                amountInput2.setEnabled(true);
                                                amountInput2.setImeOptions(6);
                                            } else if (this.payment.getEditableState() == 2) {
                                                amountInput.setEnabled(true);
                                                amountInput2.setEnabled(false);
                                                amountFrame.setEnabled(false);
                                                balanceView.setEnabled(false);
                                            } else if (this.payment.getEditableState() == 3) {
                                                amountInput.setEnabled(false);
                                                amountInput2.setEnabled(false);
                                                amountFrame.setEnabled(false);
                                                balanceView.setEnabled(false);
                                            }
                                        }
                                        break hints;
                                    }
                                    if (this.entryMode == 0) {
                                        if (this.payment.getLimit() == 18) {
                                            amountInput.setHint(R.string.PayRefHintRequired);
                                        } else {
                                            amountInput.setHint(R.string.PayRefHintOptional);
                                        }
                                        amountInput.setEnabled(true);
                                        break hints;
                                    }
                                    amountInput.setHint(R.string.PayRefHint);
                                    amountInput.setEnabled(true);
                                    break hints;
                                }
                            }
                        }
                        if (this.payment.getLimit() <= 11) {
                            amountInput.setHint(R.string.PayRefHintOptional);
                        } else if (this.payment.getLimit() <= 18) {
                            amountInput.setHint(R.string.PayRefHintRequired);
                        }
                        if (!AppUtils2.isNullOrEmpty(this.payment.getExtra())) {
                            amountInput.setEnabled(false);
                            amountInput2.setImeOptions(6);
                        } else {
                            amountInput.setEnabled(true);
                        }
                    }

                    this.hostActivity.payeeNameText.setVisibility(0);
                    this.hostActivity.payeeNameText.setText(this.payment.getName());
                    this.updateFormVisibility();

                    ProfileSettings2 current = this.payment;
                    if (current == null || current.getHint() == null || !PhoneNumbers.isValidNumber(this.payment.getHint())) {
                        resetPhoto();
                        this.payment.setLocked(false);
                        attachButton.setVisibility(8);
                    }

                } else if (secondaryFallback.equals(this.payment.getFallback())) {
                    int mode = this.entryMode;
                    if (mode == 0 || mode == 1 || mode == 2) {
                        if (this.payment.getLimit() <= 11) {
                            this.amountInput.setHint(R.string.PayRefHintOptional);
                        } else if (this.payment.getLimit() <= 18) {
                            this.amountInput.setHint(R.string.PayRefHintRequired);
                        }
                    }

                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(this.payment.getLimit());
                    amountInput.setFilters(new InputFilter[]{filter});

                    hostActivity.payeeNameText.setText(payment.getName());

                    resetPhoto();
                    payment.setLocked(false);
                    this.updateFormVisibility();
                }
            }
        }

        updateTypeIcon();

        if (!"".equalsIgnoreCase(payment.getAlias()) && !"".equalsIgnoreCase(payment.getReason())) {
            payButton.setText(com.cyterex.apps.pingit.R.string.review_refund);
            amountInput.setFilters(new InputFilter[]{lengthFilter});
            payment.setLimit(11);
            attachButton.setVisibility(View.GONE);
        }

        if (amountInput.getText().toString().length() > payment.getLimit()) {
            EditText input = amountInput;
            input.setText(input.getText().toString().substring(0, payment.getLimit()));
        }

        hostActivity.reviewProgressBar.setVisibility(View.GONE);
    }

    private void showImageSourceDialog() {
        String[] options = new String[]{StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4819)), StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x38a0))};

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item, options);
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);

        builder.setTitle(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffbc7b)));
        builder.setAdapter(adapter, (dialogInterface, which) -> {
            if (which == 0) {
                this.ensurePermissions();
            } else {
                this.checkPermissionAndUpload();
            }
        });
        AlertDialog dialog = builder.create();
        if (!hostActivity.isInstantTransition()) {
            this.attachButton.setOnClickListener(view -> {
                String storageState = Environment.getExternalStorageState();
                short stateKey = (short) (SeedGenerator.seedInt() ^ 0xffff998b);
                short stateShift = (short) (SeedGenerator.seedInt() ^ 0xffff8778);
                int[] stateCodes = new int["".length()];
                CodePointIterator stateIterator = new CodePointIterator("");
                int stateLength = 0;
                while (stateIterator.hasNext()) {
                    int codePoint = stateIterator.next();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    stateCodes[stateLength] = type.decodeChar(stateKey + stateLength + type.cipherKey(codePoint) - stateShift);
                    stateLength++;
                }
                String stateCheck = new String(stateCodes, 0, stateLength);

                if (!(stateCheck.equals(storageState))) {
                    Toast.makeText(getActivity(), StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4bbf)), 1).show();
                    return;
                }

                AppUtils2.doNothing(getActivity());
                if (!payment.isLocked()) {
                    if (AppUtils2.isTestEnvironment()) {
                        ensurePermissions();
                    } else {
                        dialog.show();
                        if (super.settings.isAccessibilityEnabled()) {
                            AccessibilityHelper.announce(hostActivity, StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa1d6)));
                        }
                    }
                } else {
                    launchImageActivity(payment.getCount());
                }
            });
        } else {
            attachButton.setVisibility(View.GONE);
        }
    }

    public static EditText getMessageInput(PaymentFragment2 fragment) {
        return fragment.messageInput;
    }
}
