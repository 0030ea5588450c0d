/*
 * Reacts to finished calls in a payment request flow and drives the AmountKeyboardService
 * presenter, reaching its state and views through static accessors that take the presenter as an
 * argument. onStatus routes each result by comparing its action string with decoded action names.
 * A reset clears typed input and dispatches a settings call. Settings start the session timer and
 * dispatch either a lookup or a limit call, and the limit result lets the lookup run only within
 * the typed amount. The lookup fills the review screen, a transfer result leads to a verify or
 * send call, and those end on the success screen. onMessage reports errors, shows a toast, updates
 * flags in the shared params map and clears a stored preference; while paused, both callbacks log
 * and return without touching the presenter.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.Html;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

/**
 * Only the result callbacks and the pause switch are overridden or added here; params,
 * lastResponse, getInterval and broadcastResult are inherited from CallbackActivity.
 */
public class KeyboardReceiveActivity extends app.ui.CallbackActivity {
    /**
     * Every handler reads and writes the presenter's state through AmountKeyboardService's static
     * accessors, passing this instance as the first argument.
     */
    public final AmountKeyboardService presenter;

    /**
     * While true, onStatus and onMessage log a warning and drop the result before hiding progress
     * or updating any view; it changes only through setPaused.
     */
    private boolean paused = Boolean.FALSE.booleanValue();

    public KeyboardReceiveActivity(AmountKeyboardService amountKeyboardService) {
        this.presenter = amountKeyboardService;
    }

    /**
     * Looks up a system service by a name decoded from an embedded string and casts it to
     * InputMethodManager. It then opens the input method picker and switches back to the last
     * input method for this window.
     */
    private void showInputPicker() {
        // Decode the obfuscated service name
        short serviceKey = (short) (RandomSource.nextInt() ^ 0xffffbb6f);
        // The buffer has one slot per char of the source; code points never outnumber chars, so
        // the index stays inside it.
        int[] serviceChars = new int["".length()];
        CodePointReader serviceReader = new CodePointReader("");
        int serviceLength = 0;
        // Each code point gains twice the key plus its own index before its CharCodec re-encodes
        // it, so equal characters at different positions decode differently; with key k, the
        // character at index 2 gains 2k + 2.
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            serviceChars[serviceLength] = codec.encode(serviceKey + serviceKey + serviceLength + codec.decode(codePoint));
            serviceLength++;
        }
        // Only the first serviceLength slots form the service name, and the cast assumes that
        // service is the input method manager.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(new String(serviceChars, 0, serviceLength));
        // The token from this window's layout parameters tells switchToLastInputMethod which
        // window is asking.
        IBinder windowToken = getWindow().getAttributes().token;
        inputMethodManager.showInputMethodPicker();
        inputMethodManager.switchToLastInputMethod(windowToken);
    }

    /**
     * Registration needs no setup here; all work happens when results arrive.
     */
    @Override
    protected void onRegistered() {
    }

    /**
     * Tests run in a fixed order: reset, lookup, settings, limit, transfer, verify or send, and
     * finally ready. Each matching branch except the last returns, and an action matching none of
     * them only hides progress.
     */
    @Override
    public void onStatus(String action, ResultWrapper resultWrapper) {
        // The status is logged at verbose level before the pause check, so paused results are
        // still recorded.
        String logTag = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x4043), (short) (SeedGenerator2.nextInt() ^ 0x7b62));
        // Decode the obfuscated log message
        short logKey = (short) (RandomSource2.nextRandomInt() ^ 0xfb8);
        int[] logChars = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Decoding here goes the other way from showInputPicker: each code point at index i
            // loses three times the key plus i, e.g. 3k + 4 at index 4.
            logChars[logLength] = codec.encode(codec.decode(codePoint) - (logKey + logKey + logKey + logLength));
            logLength++;
        }
        LogUtil.verbose(logTag, new String(logChars, 0, logLength));
        // A paused activity logs a warning and stops before hideProgressFor, so the presenter's
        // views stay as they were.
        if (this.paused) {
            LogUtil.warning(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x46e1)), StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1868)));
            return;
        }
        // Progress is hidden first; branches that start another call invoke showProgressFor again
        // before dispatching.
        AmountKeyboardService.hideProgressFor(this.presenter);
        boolean isReset = action.equals(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9609)));
        // settingsAction is decoded before the reset test because the reset branch dispatches it
        // and the settings test further down compares against it.
        String settingsAction = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x6346));
        if (isReset) {
            // A reset clears the typed characters and then asks for settings again through the
            // presenter's activity, which restarts the whole chain.
            FormatUtils.clearChars(AmountKeyboardService.getTypedChars(this.presenter));
            AmountKeyboardService.showProgressFor(this.presenter, Boolean.FALSE.booleanValue());
            ActionDispatcher2.of(AmountKeyboardService.getActivity(this.presenter)).dispatch(settingsAction, AmountKeyboardService.getActivity(this.presenter), false);
            return;
        }
        // lookupAction names both the lookup result handled next and the call that the settings
        // and limit branches dispatch.
        String lookupAction = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x2bac));
        if (action.equals(lookupAction)) {
            // The payload is cast without a check, so a lookup result must carry a SessionConfig2.
            SessionConfig2 sessionConfig = (SessionConfig2) resultWrapper.getPayload();
            // A blank label falls back to the recipient phone the presenter already holds.
            String recipientPhone = AppUtils2.isBlank(sessionConfig.getLabel()) ? AmountKeyboardService.getRecipientPhone(this.presenter) : sessionConfig.getLabel();
            // Only a full number fills the transfer, tagged with a source string decoded by taking
            // the key, the index and the offset off each code point.
            if (PhoneNumbers.isFullNumber(recipientPhone)) {
                short sourceKey = (short) (RandomSource.nextInt() ^ 0xffffefd0);
                short sourceOffset = (short) (RandomSource.nextInt() ^ 0xffff82e3);
                int[] sourceChars = new int["".length()];
                CodePointReader sourceReader = new CodePointReader("");
                int sourceLength = 0;
                while (sourceReader.hasNext()) {
                    int codePoint = sourceReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    sourceChars[sourceLength] = codec.encode(codec.decode(codePoint) - (sourceKey + sourceLength) - sourceOffset);
                    sourceLength++;
                }
                AmountKeyboardService.populateTransfer(this.presenter, sessionConfig, new String(sourceChars, 0, sourceLength));
            }
            // The payment note is set from a decoded string, and the currency code from the
            // session's getUpdatedAt value, the same value compared with paymType below.
            AmountKeyboardService.setPaymentNote(this.presenter, StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x7f18), (short) (RandomSource2.nextRandomInt() ^ 0x57f1)));
            AmountKeyboardService.setCurrencyCode(this.presenter, sessionConfig.getUpdatedAt());
            // When the access key matches the pattern, the recipient name is shown if it is not
            // blank, else the key formatted as a phone number; otherwise the raw key is shown, and
            // + "" turns a null key into the text "null".
            if (AppUtils2.matchesPattern2(sessionConfig.getAccessKey())) {
                String formattedAccessKey = PhoneNumbers.formatForDisplay(sessionConfig.getAccessKey());
                if (!AppUtils2.isBlank(AmountKeyboardService.getRecipientName(this.presenter))) {
                    AmountKeyboardService.getReviewName(this.presenter).setText(AmountKeyboardService.getRecipientName(this.presenter));
                } else {
                    AmountKeyboardService.getReviewName(this.presenter).setText(formattedAccessKey);
                }
            } else {
                AmountKeyboardService.getReviewName(this.presenter).setText(sessionConfig.getAccessKey() + "");
            }
            String formattedPhone = PhoneNumbers.formatForDisplay(AmountKeyboardService.getRecipientPhone(this.presenter));
            AmountKeyboardService.getReviewPhone(this.presenter).setText(formattedPhone);
            // loaded and the paymType match together pick one of the three review message variants
            // below.
            boolean loaded = sessionConfig.isLoaded();
            short paymKey = (short) (SeedGenerator.seedInt() ^ 0xffffe6dc);
            short paymOffset = (short) (SeedGenerator.seedInt() ^ 0xffffef56);
            int[] paymChars = new int["".length()];
            CodePointReader paymReader = new CodePointReader("");
            int paymLength = 0;
            while (paymReader.hasNext()) {
                int codePoint = paymReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Each code point at index i loses key + i and gains the offset.
                paymChars[paymLength] = codec.encode(codec.decode(codePoint) - (paymKey + paymLength) + paymOffset);
                paymLength++;
            }
            String paymType = new String(paymChars, 0, paymLength);
            // Both pattern and replacement pairs are applied first-then-second to whatever name
            // heads the message, and separator joins that name to the localized HTML text.
            String secondReplacement = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffd703), (short) (RandomSource.nextInt() ^ 0xffffb16f));
            String secondPattern = StringDecryptor.decryptRotate("", (short) (SeedGenerator2.nextInt() ^ 0x2753));
            String firstReplacement = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffd57a));
            String firstPattern = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff9ba1));
            String separator = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4214));
            // A loaded session whose type is not paymType uses the first part of the access key
            // with the registered text. A paymType session uses the payee name with the paym text,
            // and anything else gets the unregistered text, which names a prefix and days.
            if (loaded && !sessionConfig.getUpdatedAt().equals(paymType)) {
                // separator is a regular expression for split and replaceAll, and only the first
                // part of the split key is kept and rewritten.
                String[] accessKeyParts = sessionConfig.getAccessKey().split(separator);
                accessKeyParts[0] = accessKeyParts[0].replaceAll(firstPattern, firstReplacement);
                accessKeyParts[0] = accessKeyParts[0].replaceAll(secondPattern, secondReplacement);
                AmountKeyboardService.getReviewMessage(this.presenter).setText(Html.fromHtml(accessKeyParts[0] + separator
                        + this.presenter.getResources().getString(R.string.keyboard_receive_message_registered_html)));
            } else if (sessionConfig.getUpdatedAt().equals(paymType)) {
                String payeeText = AmountKeyboardService.getPayeeName(this.presenter).replaceAll(firstPattern, firstReplacement).replaceAll(secondPattern, secondReplacement);
                AmountKeyboardService.getReviewMessage(this.presenter).setText(Html.fromHtml(payeeText + separator
                        + this.presenter.getResources().getString(R.string.keyboard_receive_message_paym_html)));
            } else {
                // The presenter's default send prefix is replaced by the pending request's prefix
                // when that exists and is not blank, and a warning is logged when it is.
                String sendPrefix = AmountKeyboardService.getSendPrefix(this.presenter);
                if (AmountKeyboardService.getPendingRequest(this.presenter) != null && !AppUtils2.isBlank(AmountKeyboardService.getPendingRequest(this.presenter).getPrefix())) {
                    short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xfffffab0);
                    int[] prefixChars = new int["".length()];
                    CodePointReader prefixReader = new CodePointReader("");
                    int prefixLength = 0;
                    while (prefixReader.hasNext()) {
                        int codePoint = prefixReader.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        // Each code point at index i loses key + i.
                        prefixChars[prefixLength] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixLength));
                        prefixLength++;
                    }
                    LogUtil.warning(new String(prefixChars, 0, prefixLength),
                            StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffcfb5)));
                    sendPrefix = AmountKeyboardService.getPendingRequest(this.presenter).getPrefix();
                }
                // Separator matches are stripped from the recipient name before matches, which
                // must cover the whole name. A match shows the generic recipient wording instead
                // of the rewritten payee name.
                String recipientName = AmountKeyboardService.getRecipientName(this.presenter).replaceAll(separator, "");
                short nameKey = (short) (RandomSource2.nextRandomInt() ^ 0x780);
                short nameOffset = (short) (RandomSource2.nextRandomInt() ^ 0x42f3);
                int[] nameChars = new int["".length()];
                CodePointReader nameReader = new CodePointReader("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    // Each code point at index i loses key + i and then the offset.
                    nameChars[nameLength] = codec.encode(codec.decode(codePoint) - (nameKey + nameLength) - nameOffset);
                    nameLength++;
                }
                if (recipientName.matches(new String(nameChars, 0, nameLength))) {
                    AmountKeyboardService.getReviewMessage(this.presenter).setText(Html.fromHtml(this.presenter.getResources().getString(R.string.p2p_the_recipient) + separator
                            + this.presenter.getResources().getString(R.string.keyboard_receive_message_unregistered_html,
                            sendPrefix + separator + this.presenter.getResources().getString(R.string.Days))));
                } else {
                    String payeeText = AmountKeyboardService.getPayeeName(this.presenter).replaceAll(firstPattern, firstReplacement).replaceAll(secondPattern, secondReplacement);
                    AmountKeyboardService.getReviewMessage(this.presenter).setText(Html.fromHtml(payeeText + separator
                            + this.presenter.getResources().getString(R.string.keyboard_receive_message_unregistered_html,
                            sendPrefix + separator + this.presenter.getResources().getString(R.string.Days))));
                }
            }
            // The corner radius is half the longer side, so a square bitmap becomes a circle; a
            // 120×80 bitmap gets radius max(120, 80) / 2 = 60.
            if (AmountKeyboardService.getAvatarBitmap(this.presenter) != null) {
                RoundedBitmapDrawable avatarDrawable = RoundedBitmapDrawableFactory.create(this.presenter.getResources(), AmountKeyboardService.getAvatarBitmap(this.presenter));
                avatarDrawable.setCornerRadius(((float) Math.max(AmountKeyboardService.getAvatarBitmap(this.presenter).getWidth(), AmountKeyboardService.getAvatarBitmap(this.presenter).getHeight())) / 2.0f);
                AmountKeyboardService.getAvatarImage(this.presenter).setImageDrawable(avatarDrawable);
                // The initials are cleared so they do not show over the photo.
                AmountKeyboardService.getInitialsThumbnail(this.presenter).setText("");
            } else {
                // Without a bitmap, the thumbnail shows the first character of the access key when
                // the session is loaded, otherwise of the recipient name; charAt(0) needs that
                // text to be non-empty.
                if (sessionConfig.isLoaded()) {
                    AmountKeyboardService.getInitialsThumbnail(this.presenter).setText(String.valueOf(sessionConfig.getAccessKey().charAt(0)));
                } else {
                    AmountKeyboardService.getInitialsThumbnail(this.presenter).setText(String.valueOf(AmountKeyboardService.getRecipientName(this.presenter).charAt(0)));
                }
                // The fallback avatar drawable is built by the presenter from its stored avatar
                // seed.
                AmountKeyboardService.getAvatarImage(this.presenter).setImageDrawable(AmountKeyboardService.createAvatarDrawable(this.presenter, AmountKeyboardService.getAvatarSeed(this.presenter)));
            }
            // Every lookup result ends on the amount screen, whichever message variant was chosen.
            AmountKeyboardService.showAmountScreenFor(this.presenter);
            return;
        }
        boolean isSettings = settingsAction.equals(action);
        short limitKey = (short) (RandomSource.nextInt() ^ 0xffffca38);
        short limitOffset = (short) (RandomSource.nextInt() ^ 0xffffe09e);
        int[] limitChars = new int["".length()];
        CodePointReader limitReader = new CodePointReader("");
        int limitLength = 0;
        while (limitReader.hasNext()) {
            int codePoint = limitReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point at index i gains the key, i and the offset.
            limitChars[limitLength] = codec.encode(limitKey + limitLength + codec.decode(codePoint) + limitOffset);
            limitLength++;
        }
        String limitAction = new String(limitChars, 0, limitLength);
        if (isSettings) {
            // The payload must be a SettingsHolder3. Its primary value becomes the pending
            // request, whose prefix later overrides the send prefix.
            SettingsHolder3 settings = (SettingsHolder3) resultWrapper.getPayload();
            AmountKeyboardService.setPendingRequest(this.presenter, settings.getPrimary());
            String intervalMessage = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x6a54), (short) (RandomSource2.nextRandomInt() ^ 0x6b20)) + getInterval();
            short intervalKey = (short) (RandomSource2.nextRandomInt() ^ 0x19ef);
            short intervalOffset = (short) (RandomSource2.nextRandomInt() ^ 0x337b);
            int[] intervalChars = new int["".length()];
            CodePointReader intervalReader = new CodePointReader("");
            int intervalLength = 0;
            while (intervalReader.hasNext()) {
                int codePoint = intervalReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                intervalChars[intervalLength] = codec.encode(intervalKey + intervalLength + codec.decode(codePoint) - intervalOffset);
                intervalLength++;
            }
            LogUtil.warning(new String(intervalChars, 0, intervalLength), intervalMessage);
            // One getInterval() value sets the parent layout's timeout and is used to start and
            // then restart the heartbeat timer. That timer reports to the presenter's session
            // listener.
            AmountKeyboardService.getParentLayout(this.presenter).setTimeout(getInterval());
            HeartbeatTimer.startTimer(getInterval());
            HeartbeatTimer.restartTimer(getInterval());
            HeartbeatTimer.setListener(AmountKeyboardService.getSessionListener(this.presenter));
            AmountKeyboardService.showProgressFor(this.presenter, Boolean.FALSE.booleanValue());
            // With the tertiary setting enabled, the limit check is skipped and the lookup is
            // dispatched directly with recipient phone, payment note and currency code. Otherwise
            // this activity dispatches the limit call with no arguments.
            if (settings.getTertiary().isEnabled()) {
                ActionDispatcher2.of(AmountKeyboardService.getActivity(this.presenter)).dispatch(lookupAction, AmountKeyboardService.getActivity(this.presenter), new String[]{AmountKeyboardService.getRecipientPhone(this.presenter), AmountKeyboardService.getPaymentNoteFor(this.presenter), AmountKeyboardService.getCurrencyCode(this.presenter)});
                return;
            } else {
                ActionDispatcher2.of(this).dispatch(limitAction, this, (String[]) null);
                return;
            }
        }
        if (action.equals(limitAction)) {
            // Each limit result replaces the keyboard model with a fresh ProfileData whose handler
            // is the returned AppConfig2.
            AmountKeyboardService.setKeyboardModel(this.presenter, new ProfileData());
            AmountKeyboardService.getKeyboardModel(this.presenter).setHandler((AppConfig2) resultWrapper.getPayload());
            // typedAmount stays 0.0 unless the formatted amount is a valid entry. In that case two
            // decoded substrings are removed before parsing, and Double.valueOf throws
            // NumberFormatException if anything non-numeric remains.
            Double typedAmount = Double.valueOf(0.0d);
            if (AppUtils2.isValidEntry(FormatUtils.formatCurrency(AmountKeyboardService.getTypedAmount(this.presenter)))) {
                String amountText = FormatUtils.formatCurrency(AmountKeyboardService.getTypedAmount(this.presenter));
                short amountKey = (short) (RandomSource.nextInt() ^ 0xffff91a7);
                int[] amountChars = new int["".length()];
                CodePointReader amountReader = new CodePointReader("");
                int amountLength = 0;
                while (amountReader.hasNext()) {
                    int codePoint = amountReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    // Each code point at index i loses three times the key plus i.
                    amountChars[amountLength] = codec.encode(codec.decode(codePoint) - (amountKey + amountKey + amountKey + amountLength));
                    amountLength++;
                }
                typedAmount = Double.valueOf(amountText.replace(new String(amountChars, 0, amountLength), "")
                        .replace(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9cdd)), ""));
            }
            // The lookup runs only when the handler key, parsed as a number, is at least the typed
            // amount: with key "50", a typed 49.99 proceeds and 50.01 opens the top-up panel. A
            // null handler or a blank key also opens top-up.
            if (AmountKeyboardService.getKeyboardModel(this.presenter) != null && AmountKeyboardService.getKeyboardModel(this.presenter).getHandler() != null && !AppUtils2.isBlank(AmountKeyboardService.getKeyboardModel(this.presenter).getHandler().getKey())
                    && typedAmount.doubleValue() <= Double.valueOf(AmountKeyboardService.getKeyboardModel(this.presenter).getHandler().getKey()).doubleValue()) {
                AmountKeyboardService.showProgressFor(this.presenter, Boolean.FALSE.booleanValue());
                ActionDispatcher2.of(AmountKeyboardService.getActivity(this.presenter)).dispatch(lookupAction, AmountKeyboardService.getActivity(this.presenter), new String[]{AmountKeyboardService.getRecipientPhone(this.presenter), AmountKeyboardService.getPaymentNoteFor(this.presenter), AmountKeyboardService.getCurrencyCode(this.presenter)});
            } else {
                AmountKeyboardService.showTopUpPanelFor(this.presenter);
            }
            return;
        }
        short transferKey = (short) (SeedGenerator2.nextInt() ^ 0x6216);
        int[] transferChars = new int["".length()];
        CodePointReader transferReader = new CodePointReader("");
        int transferLength = 0;
        while (transferReader.hasNext()) {
            int codePoint = transferReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point at index i loses twice the key plus i.
            transferChars[transferLength] = codec.encode(codec.decode(codePoint) - (transferKey + transferKey + transferLength));
            transferLength++;
        }
        boolean isTransfer = action.equals(new String(transferChars, 0, transferLength));
        // sendAction and verifyAction are decoded ahead of the transfer test because the transfer
        // branch dispatches them and the following test compares against them.
        short sendKey = (short) (RandomSource.nextInt() ^ 0xffffe7a0);
        int[] sendChars = new int["".length()];
        CodePointReader sendReader = new CodePointReader("");
        int sendLength = 0;
        while (sendReader.hasNext()) {
            int codePoint = sendReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point at index i gains key + i.
            sendChars[sendLength] = codec.encode(sendKey + sendLength + codec.decode(codePoint));
            sendLength++;
        }
        String sendAction = new String(sendChars, 0, sendLength);
        short verifyKey = (short) (SeedGenerator.seedInt() ^ 0xffffbbd2);
        int[] verifyChars = new int["".length()];
        CodePointReader verifyReader = new CodePointReader("");
        int verifyLength = 0;
        while (verifyReader.hasNext()) {
            int codePoint = verifyReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point at index i loses key + i.
            verifyChars[verifyLength] = codec.encode(codec.decode(codePoint) - (verifyKey + verifyLength));
            verifyLength++;
        }
        String verifyAction = new String(verifyChars, 0, verifyLength);
        if (isTransfer) {
            // The payload must be a SessionConfig2, whose key is stored on the presenter's
            // transfer request before that request is asked whether an access key is required.
            SessionConfig2 sessionConfig = (SessionConfig2) resultWrapper.getPayload();
            AmountKeyboardService.getTransferRequest(this.presenter).setAccessKey(sessionConfig.getKey());
            // When an access key is required, the verify call carries the request summary and no
            // send happens yet.
            if (AmountKeyboardService.getTransferRequest(this.presenter).isAccessKeyRequired()) {
                AmountKeyboardService.showProgressFor(this.presenter, Boolean.TRUE.booleanValue());
                ActionDispatcher2.of(AmountKeyboardService.getActivity(this.presenter)).dispatch(verifyAction, AmountKeyboardService.getActivity(this.presenter), AmountKeyboardService.getTransferRequest(this.presenter).getSummary());
                return;
            }
            // Otherwise send gets the summary plus a prefix, chosen as in the lookup message: the
            // pending request's non-blank prefix, else the presenter's send prefix.
            String[] sendArgs = new String[2];
            sendArgs[0] = AmountKeyboardService.getTransferRequest(this.presenter).getSummary();
            if (AmountKeyboardService.getPendingRequest(this.presenter) != null && !AppUtils2.isBlank(AmountKeyboardService.getPendingRequest(this.presenter).getPrefix())) {
                sendArgs[1] = AmountKeyboardService.getPendingRequest(this.presenter).getPrefix();
            } else {
                sendArgs[1] = AmountKeyboardService.getSendPrefix(this.presenter);
            }
            AmountKeyboardService.showProgressFor(this.presenter, Boolean.TRUE.booleanValue());
            ActionDispatcher2.of(AmountKeyboardService.getActivity(this.presenter)).dispatch(sendAction, AmountKeyboardService.getActivity(this.presenter), sendArgs);
            return;
        }
        if (action.equals(verifyAction) || action.equals(sendAction)) {
            if (action.equals(verifyAction)) {
                // Only a verify result saves the recipient to recents; both verify and send end on
                // the success screen.
                AmountKeyboardService.saveRecentRecipient(this.presenter);
            }
            AmountKeyboardService.showSuccessScreenFor(this.presenter);
            return;
        }
        short readyKey = (short) (SeedGenerator.seedInt() ^ 0xffffb9b6);
        int[] readyChars = new int["".length()];
        CodePointReader readyReader = new CodePointReader("");
        int readyLength = 0;
        while (readyReader.hasNext()) {
            int codePoint = readyReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point at index i gains twice the key plus i.
            readyChars[readyLength] = codec.encode(readyKey + readyKey + readyLength + codec.decode(codePoint));
            readyLength++;
        }
        // The ready result marks the presenter ready, returns it to the main screen and reloads
        // the recent recipients.
        if (action.equals(new String(readyChars, 0, readyLength))) {
            AmountKeyboardService.setReady(this.presenter, true);
            AmountKeyboardService.resetToMainScreen(this.presenter);
            AmountKeyboardService.refreshRecents(this.presenter);
        }
    }

    @Override
    public void onMessage(String action, String responseBody, ResultWrapper resultWrapper) {
        if (this.paused) {
            LogUtil.warning(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x3543), (short) (SeedGenerator2.nextInt() ^ 0x1c76)),
                    StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe107), (short) (RandomSource.nextInt() ^ 0xffff8a8e)));
            return;
        }
        AmountKeyboardService.hideProgressFor(this.presenter);
        // Decode the obfuscated success title
        short titleKey = (short) (SeedGenerator2.nextInt() ^ 0x7b7a);
        short titleOffset = (short) (SeedGenerator2.nextInt() ^ 0x5db1);
        int[] titleChars = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point at index i loses key + i and gains the offset.
            titleChars[titleLength] = codec.encode(codec.decode(codePoint) - (titleKey + titleLength) + titleOffset);
            titleLength++;
        }
        String successTitle = new String(titleChars, 0, titleLength);
        // A non-null title that differs, ignoring case, from the success title shows an error with
        // the footer, or the headline when the footer is blank, plus the secondary value as text.
        if (resultWrapper != null && resultWrapper.getTitle() != null && !resultWrapper.getTitle().equalsIgnoreCase(successTitle)) {
            AmountKeyboardService.showErrorFor(this.presenter, !AppUtils2.isBlank(resultWrapper.getFooter()) ? resultWrapper.getFooter() : resultWrapper.getHeadline(), "" + resultWrapper.getSecondary());
        }
        // The wrapper is kept in lastResponse even when it is null.
        this.lastResponse = resultWrapper;
        if (resultWrapper != null && resultWrapper.isDismissable()) {
            // The toast's default view is restyled: the layout gets a fixed background colour, and
            // its first child, taken to be the text, gets size 16 and bottom-centred gravity.
            Toast toast = Toast.makeText(this, resultWrapper.getMessage(), Toast.LENGTH_LONG);
            LinearLayout linearLayout = (LinearLayout) toast.getView();
            TextView textView = (TextView) linearLayout.getChildAt(0);
            linearLayout.setBackgroundColor(-1577058304);
            textView.setTextSize(16.0f);
            textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // An empty message is shown only if it differs from a decoded string; any other
            // message is shown directly.
            if ("".equals(resultWrapper.getMessage())) {
                String message = resultWrapper.getMessage();
                short messageKey = (short) (RandomSource.nextInt() ^ 0xffffed77);
                short messageOffset = (short) (RandomSource.nextInt() ^ 0xffff8a62);
                int[] messageChars = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    // Each code point at index i gains key + i and loses the offset.
                    messageChars[messageLength] = codec.encode(messageKey + messageLength + codec.decode(codePoint) - messageOffset);
                    messageLength++;
                }
                if (!new String(messageChars, 0, messageLength).equals(message)) {
                    toast.show();
                }
            } else {
                toast.show();
            }
        }
        // The detail text is stored in params under a decoded key, but only when both the detail
        // and params are present.
        if (resultWrapper != null && resultWrapper.getDetail() != null && this.params != null) {
            HashMap<Object, Object> params = this.params;
            String detail = resultWrapper.getDetail();
            short detailKey = (short) (SeedGenerator2.nextInt() ^ 0x5f88);
            int[] detailChars = new int["".length()];
            CodePointReader detailReader = new CodePointReader("");
            int detailLength = 0;
            while (detailReader.hasNext()) {
                int codePoint = detailReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Each code point at index i loses three times the key plus i.
                detailChars[detailLength] = codec.encode(codec.decode(codePoint) - (detailKey + detailKey + detailKey + detailLength));
                detailLength++;
            }
            params.put(new String(detailChars, 0, detailLength), detail);
        }
        // On a success title, params must hold the decoded flag, because unboxing a missing entry
        // throws NullPointerException.
        if (resultWrapper != null && resultWrapper.getTitle() != null && resultWrapper.getTitle().equalsIgnoreCase(successTitle)) {
            HashMap<Object, Object> hashMap = this.params;
            short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffff971b);
            int[] flagChars = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int codePoint = flagReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                flagChars[flagLength] = codec.encode(flagKey + flagKey + flagKey + flagLength + codec.decode(codePoint));
                flagLength++;
            }
            String flagName = new String(flagChars, 0, flagLength);
            // If that flag is true, it and a second decoded flag are reset to FALSE and a result
            // aimed at the MAIN navigation target is broadcast, so the flag guards against
            // broadcasting twice.
            if (((Boolean) hashMap.get(flagName)).booleanValue()) {
                this.params.put(flagName, Boolean.FALSE);
                short secondFlagKey = (short) (RandomSource.nextInt() ^ 0xffffbfb1);
                int[] secondFlagChars = new int["".length()];
                CodePointReader secondFlagReader = new CodePointReader("");
                int secondFlagLength = 0;
                while (secondFlagReader.hasNext()) {
                    int codePoint = secondFlagReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    // Each code point at index i loses twice the key plus i.
                    secondFlagChars[secondFlagLength] = codec.encode(codec.decode(codePoint) - (secondFlagKey + secondFlagKey + secondFlagLength));
                    secondFlagLength++;
                }
                this.params.put(new String(secondFlagChars, 0, secondFlagLength), Boolean.FALSE);
                broadcastResult(new TypedValue2(NavigationTarget.MAIN,
                        StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff990c)), null));
            }
        }
        // Processing stops unless the headline matches one of two decoded values, ignoring case.
        // On a match, a warning is logged and a decoded boolean preference is set to false.
        if (resultWrapper != null) {
            if (!resultWrapper.getHeadline().equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd43a)))) {
                String headline = resultWrapper.getHeadline();
                short headlineKey = (short) (RandomSource2.nextRandomInt() ^ 0x557d);
                int[] headlineChars = new int["".length()];
                CodePointReader headlineReader = new CodePointReader("");
                int headlineLength = 0;
                while (headlineReader.hasNext()) {
                    int codePoint = headlineReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    headlineChars[headlineLength] = codec.encode(headlineKey + headlineKey + headlineLength + codec.decode(codePoint));
                    headlineLength++;
                }
                if (!headline.equalsIgnoreCase(new String(headlineChars, 0, headlineLength))) {
                    return;
                }
            }
            LogUtil.warning(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffbd58), (short) (RandomSource.nextInt() ^ 0xffffa02c)),
                    StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff82c3), (short) (SeedGenerator.seedInt() ^ 0xffffd413)));
            SharedPreferences.Editor editor = AmountKeyboardService.getPrefs(this.presenter).edit();
            short prefKey = (short) (SeedGenerator2.nextInt() ^ 0x60e4);
            short prefOffset = (short) (SeedGenerator2.nextInt() ^ 0x487c);
            int[] prefChars = new int["".length()];
            CodePointReader prefReader = new CodePointReader("");
            int prefLength = 0;
            while (prefReader.hasNext()) {
                int codePoint = prefReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Each code point at index i loses key + i and gains the offset.
                prefChars[prefLength] = codec.encode(codec.decode(codePoint) - (prefKey + prefLength) + prefOffset);
                prefLength++;
            }
            // commit writes the preference synchronously before onMessage returns.
            editor.putBoolean(new String(prefChars, 0, prefLength), Boolean.FALSE.booleanValue()).commit();
        }
    }

    /**
     * Toggles the pause flag that both result callbacks check first.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
