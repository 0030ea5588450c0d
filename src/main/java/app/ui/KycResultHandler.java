/*
 * Handles a failed server response by choosing screens from the response's id and summary, each
 * compared case-insensitively against keys built by shifting code points of literals. The checks
 * form no else chain, so one response can open several screens, in the order written. In the
 * licence and KYC cases it appends a localized message to the response's items, stores the
 * response in the session under one shared attribute key, then opens the same screen. A result
 * only calls the activity's onLoading.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public final class KycResultHandler implements DownloadListener2 {
    public final BaseActivity activity;
    public final boolean retryEnabled;
    public final Session navigator;

    public KycResultHandler(BaseActivity baseActivity, boolean retryEnabled, Session navigator) {
        this.activity = baseActivity;
        this.retryEnabled = retryEnabled;
        this.navigator = navigator;
    }

    @Override
    public void onFailure(ParsedResponse parsedResponse) {
        // onLoading is called before any check, so it runs even when no navigation follows.
        this.activity.onLoading();
        String summary = parsedResponse.getSummary();
        String id = parsedResponse.getId();
        // openGScreen needs both parts: the id must match one of three keys and the summary a
        // fourth.
        if ((id.equalsIgnoreCase(StringDecoder.decodePaired("", (short) (CipherMask.value() ^ 0x5f05), (short) (CipherMask.value() ^ 0x2b3a)))
                || id.equalsIgnoreCase(StringDecoder.decodeKeyed("", (short) (CipherKey.value() ^ 0xfffff45c)))
                || id.equalsIgnoreCase(StringDecoder.decodeSalted("", (short) (CipherShift.value() ^ 0x20de))))
                && summary.equalsIgnoreCase(StringDecoder.decodeMasked("", (short) (CipherKey.value() ^ 0xffffae75)))) {
            Navigator.openGScreen(this.activity);
        }
        // This check runs even if the one above already navigated.
        if (summary.equalsIgnoreCase(StringDecoder.decodeOffset("", (short) (CipherKey.value() ^ 0xffff849e)))
                || summary.equalsIgnoreCase(StringDecoder.decodeShifted("", (short) (CipherShift.value() ^ 0x97e)))) {
            Navigator.openYvSetup(this.activity);
        }
        // Home key: each code point's index in its CodePointShifter rises by twice homeBase plus
        // its position; if homeBase were 4, index 10 at position 2 would become 20.
        short homeBase = (short) (CipherShift.value() ^ 0x10d8);
        // One slot per UTF-16 unit of the literal, enough because a code point takes at least one
        // unit; only the first homeLength slots form the key.
        int[] homeChars = new int["".length()];
        CodePointCursor homeCursor = new CodePointCursor("");
        int homeLength = 0;
        while (homeCursor.hasNext()) {
            int codePoint = homeCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            homeChars[homeLength] = shifter.fromIndex(homeBase + homeBase + homeLength + shifter.toIndex(codePoint));
            homeLength++;
        }
        // Two summaries lead to openHome, one through the else branch and one through the inner
        // check, so openHome runs at most once here.
        if (!summary.equalsIgnoreCase(new String(homeChars, 0, homeLength))) {
            short otherBase = (short) (CipherShift.value() ^ 0x4429);
            short otherOffset = (short) (CipherShift.value() ^ 0x610b);
            int[] otherChars = new int["".length()];
            CodePointCursor otherCursor = new CodePointCursor("");
            int otherLength = 0;
            while (otherCursor.hasNext()) {
                int codePoint = otherCursor.next();
                CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
                // The second key shifts the other way: its index drops by otherBase, its position
                // and otherOffset.
                otherChars[otherLength] = shifter.fromIndex(shifter.toIndex(codePoint) - (otherBase + otherLength) - otherOffset);
                otherLength++;
            }
            if (summary.equalsIgnoreCase(new String(otherChars, 0, otherLength))) {
                Navigator.openHome(this.activity, this.retryEnabled);
            }
        } else {
            Navigator.openHome(this.activity, this.retryEnabled);
        }
        // Both the licence and KYC branches store under this one attribute key, so if both ran,
        // the later value would replace the earlier.
        boolean missingLicence = id.equalsIgnoreCase(StringDecoder.decodeBiased("", (short) (CipherKey.value() ^ 0xffffc875),
                (short) (CipherKey.value() ^ 0xffffe666)));
        String attributeKey = StringDecoder.decodeSpread("",
                (short) (CipherShift.value() ^ 0x4482), (short) (CipherShift.value() ^ 0x69f6));
        if (missingLicence) {
            AccountInfo4 info = new AccountInfo4();
            List<String> messages = new ArrayList<>();
            // The existing items are copied into a new list first, so the localized message always
            // comes last.
            messages.addAll(parsedResponse.getItems());
            messages.add(this.activity.getResources().getString(R.string.no_driving_licence));
            parsedResponse.setItems(messages);
            info.setSettings(parsedResponse);
            this.navigator.setAttribute(attributeKey, info);
            Navigator.openCmlScreen(this.activity);
        }
        // KYC key: index plus kycBase and position, minus kycOffset.
        short kycBase = (short) (CipherKey.value() ^ 0xfffff296);
        short kycOffset = (short) (CipherKey.value() ^ 0xffffabdc);
        int[] kycChars = new int["".length()];
        CodePointCursor kycCursor = new CodePointCursor("");
        int kycLength = 0;
        while (kycCursor.hasNext()) {
            int codePoint = kycCursor.next();
            CodePointShifter shifter = CodePointShifter.forCodePoint(codePoint);
            kycChars[kycLength] = shifter.fromIndex(kycBase + kycLength + shifter.toIndex(codePoint) - kycOffset);
            kycLength++;
        }
        if (id.equalsIgnoreCase(new String(kycChars, 0, kycLength))) {
            AccountInfo4 info = new AccountInfo4();
            List<String> messages = new ArrayList<>();
            // setItems above changes parsedResponse itself, so if the licence branch also ran,
            // these items already carry its message.
            messages.addAll(parsedResponse.getItems());
            messages.add(this.activity.getResources().getString(R.string.no_kyc_documents));
            parsedResponse.setItems(messages);
            info.setSettings(parsedResponse);
            this.navigator.setAttribute(attributeKey, info);
            Navigator.openCmlScreen(this.activity);
        }
        // This last check opens the TeL screen after any navigation above.
        if (id.equalsIgnoreCase(StringDecoder.decodeKeyed("", (short) (CipherMask.value() ^ 0x2efb)))) {
            Navigator.openTeLScreen(this.activity);
        }
    }

    @Override
    public void onResult(String str, ResultWrapper resultWrapper) {
        // A result does nothing beyond this call.
        this.activity.onLoading();
    }
}
