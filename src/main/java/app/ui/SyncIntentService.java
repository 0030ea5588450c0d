/*
 * Background service that handles one action. onHandleIntent ignores null or empty actions, reads
 * a boolean extra that defaults to false, and calls handleAction only when the action equals a
 * name derived at runtime. handleAction checks for a cached avatar image and a CachedContent:
 * reachable content that has rows but is not allowed broadcasts its own status at once, and every
 * other case goes to sendResult. sendResult picks one of three statuses from the image check, a
 * stored string and the flag. broadcastStatus sends the chosen status as an extra on a fixed
 * broadcast action.
 */
package app.ui;

import android.app.IntentService;
import android.content.Intent;

public class SyncIntentService
extends IntentService {
    /**
     * IntentService uses this name for its worker thread.
     */
    public SyncIntentService() {
        super(SyncIntentService.decodeServiceName());
    }

    // decoded in a static helper because super() has to come first
    private static String decodeServiceName() {
        short s = (short)(TrionesStringBuilder2.getNumber() ^ 0x584A);
        short s2 = (short)(TrionesStringBuilder2.getNumber() ^ 0x68E7);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes[count] = unit.decodeChar(s + count + unit.codeOf(codePoint) - s2);
            ++count;
        }
        return new String(codes, 0, count);
    }

    private void broadcastStatus(String status) {
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x66B8)));
        intent.putExtra(StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xFFFFD848)), status);
        this.sendBroadcast(intent);
    }

    /**
     * flag only changes which status sendResult broadcasts.
     */
    private void handleAction(boolean flag) {
        boolean hasImage = AvatarCache.hasCachedImage(this);
        CachedContent cachedContent = new CachedContent(this);
        if (cachedContent.isReachable()) {
            boolean hasRows = cachedContent.hasRows();
            boolean allowed = cachedContent.isAllowed();
            // Rows that are present but not allowed end here with their own status; no rows, or
            // rows that are allowed, continue to the normal result.
            if (hasRows && !allowed) {
                this.broadcastStatus(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xFFFF9C70)));
                return;
            }
            this.sendResult(hasImage, flag);
            return;
        }
        // Unreachable content skips the rows check entirely.
        this.sendResult(hasImage, flag);
    }

    private void sendResult(boolean hasImage, boolean flag) {
        String stored = AppUtils2.getStoredString();
        // Computed up front because two branches send it.
        String defaultStatus = StringDecryptor.decryptXorMix("", (short)(TrionesStringBuilder2.getNumber() ^ 0x308A));
        // A cached image together with a non-empty stored string sends one status when flag is set
        // and the default otherwise. Without both, flag picks a different status, and no flag
        // again sends the default; for example, an image with a null stored string and flag false
        // sends the default.
        if (hasImage && stored != null && !stored.isEmpty()) {
            if (flag) {
                this.broadcastStatus(StringDecryptor.decryptShiftSub("", (short)(TrionesStringBuilder2.getNumber() ^ 0x29D8)));
                return;
            }
            this.broadcastStatus(defaultStatus);
            return;
        }
        if (flag) {
            short s = (short)(SeedGenerator.seedInt() ^ 0xFFFFD734);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                codes[count] = unit.decodeChar(s + count + unit.codeOf(codePoint));
                ++count;
            }
            this.broadcastStatus(new String(codes, 0, count));
            return;
        }
        this.broadcastStatus(defaultStatus);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents are handled one at a time on the worker thread; a null intent is ignored.
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        if (action.isEmpty()) return;
        // The intent must carry an extras bundle; only the boolean inside it defaults to false
        // when absent.
        boolean flag = intent.getExtras().getBoolean(StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xFFFFAE04), (short)(RandomSource.nextInt() ^ 0xFFFFE6A8)), false);
        short s = (short)(TrionesStringBuilder2.getNumber() ^ 0x57);
        short s2 = (short)(TrionesStringBuilder2.getNumber() ^ 0x210D);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes[count] = unit.decodeChar(s + count + unit.codeOf(codePoint) + s2);
            ++count;
        }
        // Any other non-empty action is dropped without a broadcast.
        if (action.equals(new String(codes, 0, count))) {
            this.handleAction(flag);
        }
    }
}
