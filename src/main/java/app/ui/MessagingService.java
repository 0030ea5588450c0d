/*
 * Turns incoming push messages into high-priority notifications and keeps the push token
 * registered. onMessageReceived copies entries of the message data into a fresh CardDetails held
 * in pushData. It then calls showNotification, which picks a random notificationId and builds the
 * tap target through createTargetIntent. applyContentIntent may add view and dismiss actions
 * through attachActions. storeDataKeys then saves amount and card type under keys derived from
 * that id. Separately, fetchToken hashes the current token, posts it through RequestManager when
 * the hash differs from the stored one, and onCancel stores the new hash and account id.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.cyterex.apps.pingit.R;
import com.cyterex.pingit.ui.activity.login.AlterUserActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Registers itself as the ResponseCallback11 passed to postKeyValue, so the result of a token post
 * comes back to onCancel or onFailure on this same instance.
 */
public class MessagingService extends FirebaseMessagingService implements ResponseCallback11 {
    private ResponseCallback11 callback;
    private static final String LOG_TAG;
    private static final String CHANNEL_TAG;
    /**
     * Obtained lazily by ensurePrefs; fetchToken and storeDataKeys call it first, while
     * updateToken, saveToken and updateTokenIfChanged use the field directly and rely on an
     * earlier call.
     */
    private RequestManager prefs;
    /**
     * Last token handed to updateToken; onCancel hashes this value, so the post must have happened
     * before its callback arrives.
     */
    private String token;
    /**
     * Set by fetchToken before the asynchronous token request starts, so saveToken later stores
     * the account that asked for the token.
     */
    private int accountId;
    /**
     * Replaced for each message that carries the QR-code entry; every intent builder and
     * storeDataKeys read the fields of the current instance.
     */
    private CardDetails pushData;
    /**
     * A single value serves as notification id, PendingIntent request code, intent extra and base
     * of the stored keys; showNotification sets it before any of those uses.
     */
    private int notificationId;
    public static final String KEY_TOKEN;
    public static final String EXTRA_KEY;
    /**
     * Data of the latest message, null until the first message arrives and cleared at the start of
     * the next one.
     */
    private Map dataMap;

    public MessagingService() {
        this.callback = (ResponseCallback11) this;
        this.notificationId = 0;
        this.dataMap = null;
    }

    /**
     * A missing key yields "" instead of null, so every CardDetails setter gets a string and the
     * isBlank checks treat absent fields as blank. dataMap must already be set.
     */
    private String getDataValue(final String key) {
        final String value = (String) this.dataMap.get(key);
        return value == null ? "" : value;
    }

    /**
     * Stores the hex digest of the token rather than the token itself, along with the account id;
     * updateTokenIfChanged compares the next token's digest with this stored hash. token must be
     * non-null, because getBytes is called on it.
     */
    private void saveToken(final String token) {
        final String hash = StringUtils.toHexString(AppSession.getInstance().digest(token.getBytes()));
        this.prefs.putStored(StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0x2691), (short) (KeyProvider3.nextInt() ^ 0x6c6c)), hash);
        this.prefs.putStored(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff8d84), (short) (SeedGenerator.seedInt() ^ 0xffff9b48)), this.accountId);
    }

    /**
     * Logs bank name, value and wallet id, then chooses how the notification reacts to taps. Both
     * value and wallet id filled attaches a dismiss route to NotificationHandlerActivity2.
     * Otherwise, a bank name plus a reference or label attaches one to NotificationCancelActivity.
     * In the remaining case the given contentIntent simply becomes the tap target.
     */
    private NotificationCompat.Builder applyContentIntent(final NotificationCompat.Builder builder, final PendingIntent contentIntent) {
        final short key = (short) (KeyProvider3.nextInt() ^ 0x7228);
        final short salt = (short) (KeyProvider3.nextInt() ^ 0x34db);
        final int[] chars = new int["".length()];
        final CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.fromValue(key + index + codec.toValue(codePoint) + salt);
            index++;
        }
        // The label built by the loop above is prefixed to the bank name for the log line.
        final String statusMessage = new String(chars, 0, index) + this.pushData.getBankName();
        final String tag = StringDecryptor.decryptMask("", (short) (SeedProvider.nextSeed() ^ 0x58aa), (short) (SeedProvider.nextSeed() ^ 0x13c7));
        LogUtil.warning(tag, statusMessage);
        final short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffb99d);
        final short salt1 = (short) (SeedGenerator.seedInt() ^ 0xffffee48);
        final int[] chars1 = new int["".length()];
        final CharIterator iterator1 = new CharIterator("");
        int index1 = 0;
        while (iterator1.hasNext()) {
            final int codePoint = iterator1.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars1[index1] = codec.fromValue(key1 + index1 + codec.toValue(codePoint) - salt1);
            index1++;
        }
        LogUtil.warning(tag, new String(chars1, 0, index1) + this.pushData.getValue());
        final short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff96aa);
        final int[] chars2 = new int["".length()];
        final CharIterator iterator2 = new CharIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            final int codePoint = iterator2.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars2[index2] = codec.fromValue(codec.toValue(codePoint) - (key2 + key2 + key2 + index2));
            index2++;
        }
        LogUtil.warning(tag, new String(chars2, 0, index2) + this.pushData.getWalletId());
        // Transaction case, checked first. For example, value "50" with wallet id "w1" takes this
        // branch even if bank name and label are also set.
        if (!AppUtils2.isBlank(this.pushData.getValue()) && !AppUtils2.isBlank(this.pushData.getWalletId())) {
            final Intent mj = new Intent(this, NotificationHandlerActivity2.class);
            final short key3 = (short) (KeyProvider3.nextInt() ^ 0xd2e);
            final int[] chars3 = new int["".length()];
            final CharIterator iterator3 = new CharIterator("");
            int index3 = 0;
            while (iterator3.hasNext()) {
                final int codePoint = iterator3.next();
                final CharCodec codec = CharCodec.of(codePoint);
                chars3[index3] = codec.fromValue(key3 + key3 + key3 + index3 + codec.toValue(codePoint));
                index3++;
            }
            // The notification id is passed along so the opened screen receives the id of the
            // notification it belongs to.
            mj.putExtra(new String(chars3, 0, index3), this.notificationId);
            // CLEAR_TOP with SINGLE_TOP reuses an activity instance already on top, which then
            // gets the intent through onNewIntent instead of a new instance being stacked.
            mj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return this.attachActions(mj, contentIntent, builder);
        }
        // Message case. For example, bank name set, value blank and only a label filled lands
        // here; a bank name with neither reference nor label does not.
        if (!AppUtils2.isBlank(this.pushData.getBankName()) && (!AppUtils2.isBlank(this.pushData.getReference()) || !AppUtils2.isBlank(this.pushData.getLabel()))) {
            final Intent mj2 = new Intent(this, NotificationCancelActivity.class);
            mj2.putExtra(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc869)), this.notificationId);
            mj2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return this.attachActions(mj2, contentIntent, builder);
        }
        if (contentIntent != null) {
            return builder.setContentIntent(contentIntent);
        }
        return null;
    }

    /**
     * Fallback target when value is blank and no message match applies. Opens AlterUserActivity
     * with a true flag, the QR-code text, the notification id and the bank name as extras.
     */
    private Intent createAlterUserIntent() {
        final short key = (short) (KeyProvider.nextKey() ^ 0xffffa972);
        final int[] chars = new int["".length()];
        final CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.fromValue(key + index + codec.toValue(codePoint));
            index++;
        }
        LogUtil.warning(new String(chars, 0, index), StringDecryptor.decryptShift("", (short) (KeyProvider.nextKey() ^ 0xffffbcb6)));
        final Intent intent = new Intent(this, AlterUserActivity.class);
        intent.putExtra(StringDecryptor.decryptAndOr("", (short) (SeedProvider.nextSeed() ^ 0xd1d)), true);
        final String qrCode = this.pushData.getQrCode();
        final short key1 = (short) (SeedProvider.nextSeed() ^ 0x7c20);
        final short salt1 = (short) (SeedProvider.nextSeed() ^ 0x26e0);
        final int[] chars1 = new int["".length()];
        final CharIterator iterator1 = new CharIterator("");
        int index1 = 0;
        while (iterator1.hasNext()) {
            final int codePoint = iterator1.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars1[index1] = codec.fromValue(codec.toValue(codePoint) - (key1 + index1) - salt1);
            index1++;
        }
        intent.putExtra(new String(chars1, 0, index1), qrCode);
        final short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffa7ab);
        final short salt2 = (short) (SeedGenerator.seedInt() ^ 0xffff849b);
        final int[] chars2 = new int["".length()];
        final CharIterator iterator2 = new CharIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            final int codePoint = iterator2.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars2[index2] = codec.fromValue(key2 + index2 + codec.toValue(codePoint) + salt2);
            index2++;
        }
        intent.putExtra(new String(chars2, 0, index2), this.notificationId);
        intent.putExtra(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xfffff397), (short) (SeedGenerator.seedInt() ^ 0xffff8b44)), this.pushData.getBankName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Builds and posts one notification from pushData. The id is chosen first because
     * createTargetIntent and the PendingIntent request code both depend on it. The QR-code text
     * serves as both the short content and the expanded big text.
     */
    private void showNotification() {
        final short key = (short) (SeedProvider.nextSeed() ^ 0x2bb3);
        final int[] chars = new int["".length()];
        final CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.fromValue(key + index + codec.toValue(codePoint));
            index++;
        }
        final String tag = new String(chars, 0, index);
        final short key1 = (short) (SeedProvider.nextSeed() ^ 0x47ee);
        final int[] chars1 = new int["".length()];
        final CharIterator iterator1 = new CharIterator("");
        int index1 = 0;
        while (iterator1.hasNext()) {
            final int codePoint = iterator1.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars1[index1] = codec.fromValue(codec.toValue(codePoint) - (key1 + index1));
            index1++;
        }
        LogUtil.warning(tag, new String(chars1, 0, index1));
        // The cast requires the service name built at run time to resolve to the notification
        // service.
        final NotificationManager notificationManager = (NotificationManager) this.getSystemService(StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0x1664)));
        // SecureRandom.nextInt spans the whole int range, negatives included. Distinct ids give
        // each notification its own PendingIntent, since FLAG_UPDATE_CURRENT would otherwise
        // overwrite the extras of a PendingIntent that shares the request code.
        this.notificationId = new SecureRandom().nextInt();
        final PendingIntent activity = PendingIntent.getActivity(this, this.notificationId, this.createTargetIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id comes from StringDecryptor at run time, and the small icon is a fixed
        // drawable.
        final NotificationCompat.Builder setSmallIcon = new NotificationCompat.Builder(this, StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe7b4), (short) (SeedGenerator.seedInt() ^ 0xffff87fc))).setSmallIcon(R.drawable.notification_small_icon);
        final short key2 = (short) (KeyProvider3.nextInt() ^ 0x5e4d);
        final short salt2 = (short) (KeyProvider3.nextInt() ^ 0x3917);
        final int[] chars2 = new int["".length()];
        final CharIterator iterator2 = new CharIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            final int codePoint = iterator2.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars2[index2] = codec.fromValue(key2 + index2 + codec.toValue(codePoint) + salt2);
            index2++;
        }
        final String title = new String(chars2, 0, index2);
        // When applyContentIntent attaches actions, attachActions also replaces the content intent
        // set here with the dismiss intent. The target intent then stays reachable through the
        // view action only.
        final Notification build = this.applyContentIntent(setSmallIcon.setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle().bigText(this.pushData.getQrCode())).setContentText(this.pushData.getQrCode()), activity).build();
        // Set on the built Notification, this legacy field governs priority on platform versions
        // without notification channels.
        build.priority = Notification.PRIORITY_MAX;
        // Non-transaction notifications get only auto-cancel, so the user can swipe them away.
        // Assigning rather than OR-ing replaces any flags the builder had set.
        if (AppUtils2.isBlank(this.pushData.getValue()) || AppUtils2.isBlank(this.pushData.getWalletId())) {
            build.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(this.notificationId, build);
            return;
        }
        // Transaction notifications are auto-cancelled but cannot be cleared by the user
        build.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
        notificationManager.notify(this.notificationId, build);
    }

    /**
     * Opens PushNotificationActivity. The label is preferred over the reference as the message
     * extra, and if both are blank the message extra is left out. Notification id and bank name
     * are added either way.
     */
    private Intent createMessageIntent() {
        final short key = (short) (KeyProvider3.nextInt() ^ 0x501d);
        final short salt = (short) (KeyProvider3.nextInt() ^ 0x184);
        final int[] chars = new int["".length()];
        final CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.fromValue(key + index + codec.toValue(codePoint) - salt);
            index++;
        }
        LogUtil.warning(new String(chars, 0, index), StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffff93d1)));
        final Intent intent = new Intent(this, PushNotificationActivity.class);
        final boolean labelBlank = AppUtils2.isBlank(this.pushData.getLabel());
        final String messageKey = StringDecryptor.decryptXorMix("", (short) (KeyProvider.nextKey() ^ 0xffffc010));
        if (!labelBlank) {
            intent.putExtra(messageKey, this.pushData.getLabel());
        } else if (!AppUtils2.isBlank(this.pushData.getReference())) {
            intent.putExtra(messageKey, this.pushData.getReference());
        }
        intent.putExtra(StringDecryptor.decryptShiftSub("", (short) (KeyProvider.nextKey() ^ 0xffffc9a3)), this.notificationId);
        intent.putExtra(StringDecryptor.decryptXor("", (short) (KeyProvider.nextKey() ^ 0xffffc72b)), this.pushData.getBankName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Both amount and card type must be non-blank, or nothing is written. The two keys derive from
     * notificationId, so this must run after showNotification has assigned the id. The id is also
     * the one carried in the intents' extras.
     */
    private void storeDataKeys() {
        this.ensurePrefs();
        if (!AppUtils2.isBlank(this.pushData.getAmount()) && !AppUtils2.isBlank(this.pushData.getCardType())) {
            this.prefs.putStored(AppUtils2.intToString(this.notificationId), this.pushData.getAmount());
            this.prefs.putStored(AppUtils2.formatIndex(this.notificationId), this.pushData.getCardType());
        }
    }

    /**
     * Keeps the token for onCancel, then posts it with this instance as callback. The hash is
     * stored only once that callback reports back.
     */
    private void updateToken(final String token) {
        this.token = token;
        this.prefs.postKeyValue(token, (ResponseCallback11) this);
    }

    /**
     * Adds a view action firing the target PendingIntent and a dismiss action firing a new one for
     * the given intent. The dismiss intent also becomes the delete and tap target. Both
     * PendingIntents share the notification id as request code but wrap intents for different
     * activities, so they stay distinct. FLAG_CANCEL_CURRENT discards any earlier dismiss
     * PendingIntent with the same identity.
     */
    private NotificationCompat.Builder attachActions(final Intent intent, final PendingIntent pendingIntent, final NotificationCompat.Builder builder) {
        final PendingIntent activity = PendingIntent.getActivity(this, this.notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.addAction(0, this.getResources().getString(R.string.view_dialog), pendingIntent).addAction(0, this.getResources().getString(R.string.dismiss_dialog), activity).setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        builder.setDeleteIntent(activity);
        builder.setContentIntent(activity);
        return builder;
    }

    /**
     * Asynchronous: the listener runs after the instance id task completes, and failed tasks are
     * ignored. The account id is recorded first so the later saveToken stores the right one.
     */
    public void fetchToken(final int accountId) {
        this.accountId = accountId;
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                this.ensurePrefs();
                try {
                    this.updateTokenIfChanged(task.getResult().getToken());
                } catch (final NullPointerException ex) {
                }
            }
        });
    }

    /**
     * Fetches the RequestManager singleton on first use and reuses it afterwards.
     */
    private void ensurePrefs() {
        if (this.prefs == null) {
            this.prefs = RequestManager.getInstance();
        }
    }

    /**
     * Selects the screen a tap opens, in a fixed order. For example, bank name matching either of
     * the two strings built at run time, with value and wallet id blank, gives the message screen.
     * Any other message with a non-blank value gives the auth screen. Everything else, including a
     * matching bank name with only a wallet id, gives AlterUserActivity.
     */
    private Intent createTargetIntent() {
        // A matching bank name without transaction data opens the message screen
        if (!AppUtils2.isBlank(this.pushData.getBankName())) {
            // The first candidate comes from StringDecryptor, and the loop below builds a second
            // one when the first does not match.
            boolean matches = this.pushData.getBankName().equals(StringDecryptor.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0x2691)));
            if (!matches) {
                final short key = (short) (SeedProvider.nextSeed() ^ 0x7482);
                final int[] chars = new int["".length()];
                final CharIterator iterator = new CharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    final int codePoint = iterator.next();
                    final CharCodec codec = CharCodec.of(codePoint);
                    chars[index] = codec.fromValue(key + key + index + codec.toValue(codePoint));
                    index++;
                }
                matches = this.pushData.getBankName().equals(new String(chars, 0, index));
            }
            if (matches && AppUtils2.isBlank(this.pushData.getValue()) && AppUtils2.isBlank(this.pushData.getWalletId())) {
                return this.createMessageIntent();
            }
        }
        if (!AppUtils2.isBlank(this.pushData.getValue())) {
            return this.createAuthIntent();
        }
        return this.createAlterUserIntent();
    }

    /**
     * Posts the token only when its hex digest differs, ignoring case, from the stored hash.
     * Nothing stored reads as "", which differs from any real hash, so the first run always posts.
     * A null token gives an empty hash, and TextUtils.isEmpty then forces a post too.
     */
    private void updateTokenIfChanged(final String s) {
        String hexString;
        if (s != null) {
            hexString = StringUtils.toHexString(AppSession.getInstance().digest(s.getBytes()));
        } else {
            hexString = "";
        }
        final short key = (short) (SeedProvider.nextSeed() ^ 0x7bb1);
        final int[] chars = new int["".length()];
        final CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.fromValue(codec.toValue(codePoint) - (key + key + index));
            index++;
        }
        if (!((String) this.prefs.getStoredOrDefault(new String(chars, 0, index), "")).equalsIgnoreCase(hexString) || TextUtils.isEmpty(hexString)) {
            this.updateToken(s);
        }
    }

    /**
     * Opens NotificationHandlerActivity with the wallet id, value, notification id and a true
     * flag, for messages whose value field is filled.
     */
    private Intent createAuthIntent() {
        final short key = (short) (KeyProvider3.nextInt() ^ 0x563b);
        final short salt = (short) (KeyProvider3.nextInt() ^ 0x449b);
        final int[] chars = new int["".length()];
        final CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) - salt);
            index++;
        }
        LogUtil.warning(new String(chars, 0, index), StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x89a), (short) (KeyProvider3.nextInt() ^ 0x5c65)));
        final Intent intent = new Intent(this, NotificationHandlerActivity.class);
        intent.putExtra(StringDecryptor.decryptMask("", (short) (KeyProvider.nextKey() ^ 0xffffc4d8), (short) (KeyProvider.nextKey() ^ 0xffffe1bb)), this.pushData.getWalletId());
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedProvider.nextSeed() ^ 0x47cd), (short) (SeedProvider.nextSeed() ^ 0xee)), this.pushData.getValue());
        final short key1 = (short) (SeedProvider.nextSeed() ^ 0x787);
        final int[] chars1 = new int["".length()];
        final CharIterator iterator1 = new CharIterator("");
        int index1 = 0;
        while (iterator1.hasNext()) {
            final int codePoint = iterator1.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars1[index1] = codec.fromValue(codec.toValue(codePoint) - (key1 + key1 + key1 + index1));
            index1++;
        }
        intent.putExtra(new String(chars1, 0, index1), this.notificationId);
        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (KeyProvider.nextKey() ^ 0xffffe31e)), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Callback from the token post started in updateToken. Saving the hash here means a token
     * counts as registered only after this callback.
     */
    @Override
    public void onCancel() {
        this.saveToken(this.token);
    }

    /**
     * Nothing is stored after a failed post, so the stored hash still differs from the token's and
     * the next fetchToken posts again.
     */
    @Override
    public void onFailure(final String s, final ResultWrapper resultWrapper) {
    }

    /**
     * Handles one push message. The QR-code entry decides whether anything beyond logging happens.
     * When it is present, each data field is copied into a new CardDetails, the values are logged,
     * the notification is shown, and amount and card type are stored.
     */
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        final short key = (short) (KeyProvider.nextKey() ^ 0xffff8c80);
        final int[] chars = new int["".length()];
        final CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + index));
            index++;
        }
        final String tag = new String(chars, 0, index);
        LogUtil.warning(tag, StringDecryptor.decryptXorMix("", (short) (SeedProvider.nextSeed() ^ 0x2ab)));
        // Clears the previous message's map before the field is pointed at the new one.
        if (this.dataMap != null) {
            this.dataMap.clear();
        }
        if (remoteMessage != null) {
            this.dataMap = remoteMessage.getData();
            final short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffc6b9);
            final int[] chars1 = new int["".length()];
            final CharIterator iterator1 = new CharIterator("");
            int index1 = 0;
            while (iterator1.hasNext()) {
                final int codePoint = iterator1.next();
                final CharCodec codec = CharCodec.of(codePoint);
                chars1[index1] = codec.fromValue(codec.toValue(codePoint) - (key1 + key1 + index1));
                index1++;
            }
            LogUtil.warning(tag, new String(chars1, 0, index1) + remoteMessage.getData().toString());
        }
        final short key2 = (short) (SeedProvider.nextSeed() ^ 0x20ca);
        final int[] chars2 = new int["".length()];
        final CharIterator iterator2 = new CharIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            final int codePoint = iterator2.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars2[index2] = codec.fromValue(key2 + index2 + codec.toValue(codePoint));
            index2++;
        }
        final String qrCodeKey = new String(chars2, 0, index2);
        // A message without the QR-code entry is only logged. It posts no notification and leaves
        // the previous pushData in place.
        if (this.dataMap.get(qrCodeKey) != null) {
            // A fresh CardDetails per message, so fields left over from an earlier message cannot
            // mix with the new one.
            this.pushData = new CardDetails(this, null);
            final short key3 = (short) (KeyProvider.nextKey() ^ 0xffff974e);
            final int[] chars3 = new int["".length()];
            final CharIterator iterator3 = new CharIterator("");
            int index3 = 0;
            while (iterator3.hasNext()) {
                final int codePoint = iterator3.next();
                final CharCodec codec = CharCodec.of(codePoint);
                chars3[index3] = codec.fromValue(codec.toValue(codePoint) - (key3 + index3));
                index3++;
            }
            final String walletIdKey = new String(chars3, 0, index3);
            this.pushData.setWalletId(this.getDataValue(walletIdKey));
            final short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffb08e);
            final int[] chars4 = new int["".length()];
            final CharIterator iterator4 = new CharIterator("");
            int index4 = 0;
            while (iterator4.hasNext()) {
                final int codePoint = iterator4.next();
                final CharCodec codec = CharCodec.of(codePoint);
                chars4[index4] = codec.fromValue(key4 + key4 + index4 + codec.toValue(codePoint));
                index4++;
            }
            final String amountKey = new String(chars4, 0, index4);
            // Missing fields become "" through getDataValue. For example, a message with only the
            // QR-code entry gets blank amount, bank name and value, so createTargetIntent picks
            // AlterUserActivity.
            this.pushData.setAmount(this.getDataValue(amountKey));
            final String bankNameKey = StringDecryptor.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 0x8cd), (short) (KeyProvider3.nextInt() ^ 0x3104));
            this.pushData.setBankName(this.getDataValue(bankNameKey));
            final String referenceKey = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff56c), (short) (SeedGenerator.seedInt() ^ 0xffffda7d));
            this.pushData.setReference(this.getDataValue(referenceKey));
            final String labelKey = StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0xa17), (short) (KeyProvider3.nextInt() ^ 0x504a));
            this.pushData.setLabel(this.getDataValue(labelKey));
            this.pushData.setQrCode(this.getDataValue(qrCodeKey));
            this.pushData.setValue(this.getDataValue(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff927a), (short) (SeedGenerator.seedInt() ^ 0xffffd599))));
            final short key5 = (short) (SeedGenerator.seedInt() ^ 0xffff8cc3);
            final int[] chars5 = new int["".length()];
            final CharIterator iterator5 = new CharIterator("");
            int index5 = 0;
            while (iterator5.hasNext()) {
                final int codePoint = iterator5.next();
                final CharCodec codec = CharCodec.of(codePoint);
                chars5[index5] = codec.fromValue(codec.toValue(codePoint) - (key5 + key5 + key5 + index5));
                index5++;
            }
            this.pushData.setCardType(this.getDataValue(new String(chars5, 0, index5)));
            // Each logged field is read again from dataMap instead of from pushData, so the log
            // shows the raw message values.
            LogUtil.warning(tag, StringDecryptor.decryptXorMix("", (short) (KeyProvider.nextKey() ^ 0xffff86f0)) + this.getDataValue(walletIdKey));
            LogUtil.warning(tag, StringDecryptor.decryptShiftSub("", (short) (KeyProvider3.nextInt() ^ 0x5d6b)) + this.getDataValue(amountKey));
            LogUtil.warning(tag, StringDecryptor.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x1561)) + this.getDataValue(bankNameKey));
            LogUtil.warning(tag, StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffc201)) + this.getDataValue(referenceKey));
            LogUtil.warning(tag, StringDecryptor.decryptAndOr("", (short) (KeyProvider.nextKey() ^ 0xffffdc13)) + this.getDataValue(labelKey));
            LogUtil.warning(tag, StringDecryptor.decryptSubtract("", (short) (SeedProvider.nextSeed() ^ 0x555a), (short) (SeedProvider.nextSeed() ^ 0x1110)) + this.getDataValue(qrCodeKey));
            // showNotification must run first, because storeDataKeys derives its keys from the
            // notificationId that showNotification assigns.
            this.showNotification();
            this.storeDataKeys();
        }
    }

    static {
        // Class-level constants are produced at class load by StringDecryptor and the character
        // loop below, so their values exist only at run time.
        LOG_TAG = StringDecryptor.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x5298));
        CHANNEL_TAG = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff8c5c));
        final short key = (short) (KeyProvider3.nextInt() ^ 0x18a2);
        final int[] chars = new int["".length()];
        final CharIterator iterator = new CharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.of(codePoint);
            chars[index] = codec.fromValue(key + key + index + codec.toValue(codePoint));
            index++;
        }
        EXTRA_KEY = new String(chars, 0, index);
        KEY_TOKEN = StringDecryptor.decryptSubtract("", (short) (KeyProvider.nextKey() ^ 0xffffc013), (short) (KeyProvider.nextKey() ^ 0xffffa77d));
    }
}
