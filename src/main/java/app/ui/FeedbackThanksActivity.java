/*
 * Screen whose send button launches an Intent carrying a composed message. onCreate sets the
 * layout, then initViews fills the shared fields: details from the item list in params, recipient
 * from the profile handler's names, and message from the launching Intent. bindListeners then
 * attaches the click handler. On a send click, buildEmailIntent combines those fields with the
 * session user id, device model, OS release, locale and app version into the Intent's data URI,
 * and startActivity launches it; a failure shows a toast and is reported. Text literals are
 * rebuilt at runtime either by per-character shift loops or by StringDecoder calls.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class FeedbackThanksActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Display name that onClick passes as the first argument of buildEmailIntent; set in initViews
     * from the profile handler, and left at its default null when params has no profile or the
     * profile has no handler.
     */
    private String recipient;
    /**
     * Read from the launching Intent's extra in initViews; placed in the message text just before
     * the device block.
     */
    private String message;
    /**
     * Assigned in initViews, so bindListeners must run after initViews or setOnClickListener would
     * be called on null.
     */
    private Button sendButton = null;
    /**
     * Starts empty rather than null so the first += in initViews does not put the text null in
     * front of the first item.
     */
    private String details = "";

    /**
     * Builds the outgoing Intent. A device block is gathered in builder: name line, model, OS
     * release, display country and app version, each with its label. The data URI then joins the
     * encoded address, the encoded second argument and one encoded message. That message holds the
     * first argument, the user handle, details, the message extra and the device block. The first
     * argument, which onClick fills with the recipient name, appears after namePrefix both in
     * builder and in the message.
     */
    private Intent buildEmailIntent(String emailSubject, String emailBody) {
        // Each loop below decodes a masked literal character by character.
        short prefixKey = (short) (OffsetSeed.get() ^ 0x4fdd);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixChars = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixChars.hasNext()) {
            int c = prefixChars.next();
            CharMapper mapper = CharMapper.of(c);
            // The shift is applied to mapper.codeOf(c) and the result is passed back through
            // mapper.charOf; at position 2 with key k the stored value is charOf(codeOf(c) - (2k +
            // 2)).
            prefixCodes[prefixLength] = mapper.charOf(mapper.codeOf(c) - (prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        // Only the first prefixLength slots are used, so unfilled array entries never reach the
        // string.
        String namePrefix = new String(prefixCodes, 0, prefixLength);
        // Same scheme, but adding instead of subtracting: each code is raised by the key plus its
        // position.
        short separatorKey = (short) (KeySeed.get() ^ 0xffffc760);
        int[] separatorCodes = new int["\r".length()];
        CodePointIterator separatorChars = new CodePointIterator("\r");
        int separatorLength = 0;
        while (separatorChars.hasNext()) {
            int c = separatorChars.next();
            CharMapper mapper = CharMapper.of(c);
            separatorCodes[separatorLength] = mapper.charOf(separatorKey + separatorLength + mapper.codeOf(c));
            separatorLength++;
        }
        String separator = new String(separatorCodes, 0, separatorLength);
        // Country line for logging only: a decoded label followed by the default locale's ISO
        // country code, such as GB.
        String countryLine = StringDecoder.decode("", (short) (KeySeed.get() ^ 0xffffc48c))
                + Locale.getDefault().getCountry();
        short tagKey = (short) (KeySeed.get() ^ 0xffffeb6c);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagChars = new CodePointIterator("");
        int tagLength = 0;
        while (tagChars.hasNext()) {
            int c = tagChars.next();
            CharMapper mapper = CharMapper.of(c);
            // Code plus twice the key plus the position.
            tagCodes[tagLength] = mapper.charOf(tagKey + tagKey + tagLength + mapper.codeOf(c));
            tagLength++;
        }
        String logTag = new String(tagCodes, 0, tagLength);
        // Logs the country code and then the display country under the same tag; neither call
        // changes the Intent.
        LogUtil.warning(logTag, countryLine);
        LogUtil.warning(logTag, StringDecoder.decodePair("", (short) (KeySeed.get() ^ 0xffff9e99),
                (short) (KeySeed.get() ^ 0xffff8fd7)) + Locale.getDefault().getDisplayCountry());
        StringBuilder builder = new StringBuilder();
        try {
            // Only versionName is read from the result; everything in builder is appended after
            // this call, so it must succeed first.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            short headerKey = (short) (KeySeed.get() ^ 0xffffb4ea);
            short headerShift = (short) (KeySeed.get() ^ 0xffff875b);
            int[] headerCodes = new int["".length()];
            CodePointIterator headerChars = new CodePointIterator("");
            int headerLength = 0;
            while (headerChars.hasNext()) {
                int c = headerChars.next();
                CharMapper mapper = CharMapper.of(c);
                // Both a key and a shift are added along with the position: code + key + index +
                // shift.
                headerCodes[headerLength] = mapper.charOf(headerKey + headerLength + mapper.codeOf(c) + headerShift);
                headerLength++;
            }
            String header = new String(headerCodes, 0, headerLength);
            builder.append(header);
            // decipherPair takes two short keys derived in the same way as the loop keys.
            String nameLabel = StringDecoder.decipherPair("",
                    (short) (SeedGenerator2.nextInt() ^ 0x5361), (short) (SeedGenerator2.nextInt() ^ 0x4a69));
            builder.append(nameLabel);
            // namePrefix was computed before the try because the message text built after the try
            // reuses it.
            builder.append(namePrefix);
            builder.append(emailSubject);
            // The same separator ends the name, model, OS and country lines.
            builder.append(separator);
            short deviceKey = (short) (KeySeed.get() ^ 0xfffff7ab);
            short deviceShift = (short) (KeySeed.get() ^ 0xffff92ef);
            int[] deviceCodes = new int["".length()];
            CodePointIterator deviceChars = new CodePointIterator("");
            int deviceLength = 0;
            while (deviceChars.hasNext()) {
                int c = deviceChars.next();
                CharMapper mapper = CharMapper.of(c);
                // Subtracts the shift instead of adding it: code + key + index - shift.
                deviceCodes[deviceLength] = mapper.charOf(deviceKey + deviceLength + mapper.codeOf(c) - deviceShift);
                deviceLength++;
            }
            String deviceHeader = new String(deviceCodes, 0, deviceLength);
            builder.append(deviceHeader);
            short modelKey = (short) (ShiftSeed.get() ^ 0xffffe6bc);
            int[] modelCodes = new int["".length()];
            CodePointIterator modelChars = new CodePointIterator("");
            int modelLength = 0;
            while (modelChars.hasNext()) {
                int c = modelChars.next();
                CharMapper mapper = CharMapper.of(c);
                // Three times the key plus the position is removed from each code.
                modelCodes[modelLength] = mapper.charOf(mapper.codeOf(c) - (modelKey + modelKey + modelKey + modelLength));
                modelLength++;
            }
            String modelLabel = new String(modelCodes, 0, modelLength);
            builder.append(modelLabel);
            builder.append(Build.MODEL);
            builder.append(separator);
            short osKey = (short) (KeySeed.get() ^ 0xffffb6e2);
            int[] osCodes = new int["".length()];
            CodePointIterator osChars = new CodePointIterator("");
            int osLength = 0;
            while (osChars.hasNext()) {
                int c = osChars.next();
                CharMapper mapper = CharMapper.of(c);
                osCodes[osLength] = mapper.charOf(osKey + osKey + osKey + osLength + mapper.codeOf(c));
                osLength++;
            }
            String osLabel = new String(osCodes, 0, osLength);
            builder.append(osLabel);
            // Build.VERSION.RELEASE is the user-visible Android release string, such as 13.
            builder.append(Build.VERSION.RELEASE);
            builder.append(separator);
            String countryLabel = StringDecoder.decipher("", (short) (SeedGenerator2.nextInt() ^ 0xee2));
            builder.append(countryLabel);
            // The display country is the country name localized for the default locale, unlike the
            // ISO code logged earlier.
            builder.append(Locale.getDefault().getDisplayCountry());
            builder.append(separator);
            short versionKey = (short) (SeedGenerator2.nextInt() ^ 0x4669);
            int[] versionCodes = new int["".length()];
            CodePointIterator versionChars = new CodePointIterator("");
            int versionLength = 0;
            while (versionChars.hasNext()) {
                int c = versionChars.next();
                CharMapper mapper = CharMapper.of(c);
                versionCodes[versionLength] = mapper.charOf(versionKey + versionLength + mapper.codeOf(c));
                versionLength++;
            }
            String versionLabel = new String(versionCodes, 0, versionLength);
            builder.append(versionLabel);
            // versionName comes from the package manifest; if it is null, StringBuilder appends
            // the text null.
            builder.append(packageInfo.versionName);
            short closingKey = (short) (ShiftSeed.get() ^ 0xfffff1bd);
            int[] closingCodes = new int["".length()];
            CodePointIterator closingChars = new CodePointIterator("");
            int closingLength = 0;
            while (closingChars.hasNext()) {
                int c = closingChars.next();
                CharMapper mapper = CharMapper.of(c);
                // Code minus the sum of key and position.
                closingCodes[closingLength] = mapper.charOf(mapper.codeOf(c) - (closingKey + closingLength));
                closingLength++;
            }
            String closing = new String(closingCodes, 0, closingLength);
            builder.append(closing);
            short trailerKey = (short) (SeedGenerator2.nextInt() ^ 0x5720);
            int[] trailerCodes = new int["".length()];
            CodePointIterator trailerChars = new CodePointIterator("");
            int trailerLength = 0;
            while (trailerChars.hasNext()) {
                int c = trailerChars.next();
                CharMapper mapper = CharMapper.of(c);
                // Code plus twice the key plus the position.
                trailerCodes[trailerLength] = mapper.charOf(trailerKey + trailerKey + trailerLength + mapper.codeOf(c));
                trailerLength++;
            }
            String trailer = new String(trailerCodes, 0, trailerLength);
            builder.append(trailer);
            String footer = StringDecoder.decodePair("",
                    (short) (SeedGenerator2.nextInt() ^ 0x5f5e), (short) (SeedGenerator2.nextInt() ^ 0x6685));
            builder.append(footer);
        } catch (PackageManager.NameNotFoundException ex) {
            builder.append("");
            LogUtil.reportException(ex);
        }
        // Destination address, later passed through Uri.encode so reserved characters cannot split
        // the URI.
        String address = StringDecoder.unmaskPair("", (short) (ShiftSeed.get() ^ 0xffffe567),
                (short) (ShiftSeed.get() ^ 0xffffbd55));
        // The Intent action string is rebuilt at runtime like the other literals.
        Intent intent = new Intent(StringDecoder.decipherPair("", (short) (KeySeed.get() ^ 0xffffec72),
                (short) (KeySeed.get() ^ 0xffffa885)));
        short typeKey = (short) (KeySeed.get() ^ 0xffffdab3);
        short typeShift = (short) (KeySeed.get() ^ 0xffffd5f5);
        int[] typeCodes = new int["".length()];
        CodePointIterator typeChars = new CodePointIterator("");
        int typeLength = 0;
        while (typeChars.hasNext()) {
            int c = typeChars.next();
            CharMapper mapper = CharMapper.of(c);
            // Key plus position plus code, minus the shift.
            typeCodes[typeLength] = mapper.charOf(typeKey + typeLength + mapper.codeOf(c) - typeShift);
            typeLength++;
        }
        intent.setType(new String(typeCodes, 0, typeLength));
        // Reads the user id from the session singleton; a non-null value is needed because replace
        // is called on it directly.
        String userHandle = AppSession.getInstance().getSession().getUserId();
        short targetKey = (short) (OffsetSeed.get() ^ 0x50d5);
        int[] targetCodes = new int["".length()];
        CodePointIterator targetChars = new CodePointIterator("");
        int targetLength = 0;
        while (targetChars.hasNext()) {
            int c = targetChars.next();
            CharMapper mapper = CharMapper.of(c);
            // Three times the key plus the position is removed from each code.
            targetCodes[targetLength] = mapper.charOf(mapper.codeOf(c) - (targetKey + targetKey + targetKey + targetLength));
            targetLength++;
        }
        String target = new String(targetCodes, 0, targetLength);
        short replacementKey = (short) (KeySeed.get() ^ 0xffff8943);
        int[] replacementCodes = new int["".length()];
        CodePointIterator replacementChars = new CodePointIterator("");
        int replacementLength = 0;
        while (replacementChars.hasNext()) {
            int c = replacementChars.next();
            CharMapper mapper = CharMapper.of(c);
            replacementCodes[replacementLength] = mapper.charOf(replacementKey + replacementKey + replacementKey + replacementLength + mapper.codeOf(c));
            replacementLength++;
        }
        // String.replace swaps every non-overlapping occurrence scanning left to right; replacing
        // aa in aaa changes only the first two characters.
        String formattedHandle = userHandle.replace(target, new String(replacementCodes, 0, replacementLength));
        // uriBuilder collects the scheme, encoded address, encoded second argument and encoded
        // message, in that order.
        StringBuilder uriBuilder = new StringBuilder();
        short schemeKey = (short) (OffsetSeed.get() ^ 0x7b27);
        int[] schemeCodes = new int["".length()];
        CodePointIterator schemeChars = new CodePointIterator("");
        int schemeLength = 0;
        while (schemeChars.hasNext()) {
            int c = schemeChars.next();
            CharMapper mapper = CharMapper.of(c);
            schemeCodes[schemeLength] = mapper.charOf(mapper.codeOf(c) - (schemeKey + schemeKey + schemeLength));
            schemeLength++;
        }
        // StringBuilder.append returns the same instance, so append and later append2 are further
        // names for uriBuilder.
        StringBuilder append = uriBuilder.append(new String(schemeCodes, 0, schemeLength)).append(Uri.encode(address));
        short subjectKey = (short) (ShiftSeed.get() ^ 0xfffff83a);
        int[] subjectCodes = new int["".length()];
        CodePointIterator subjectChars = new CodePointIterator("");
        int subjectLength = 0;
        while (subjectChars.hasNext()) {
            int c = subjectChars.next();
            CharMapper mapper = CharMapper.of(c);
            subjectCodes[subjectLength] = mapper.charOf(subjectKey + subjectLength + mapper.codeOf(c));
            subjectLength++;
        }
        // The second argument is URI-encoded and followed by a decoded literal that precedes the
        // message part.
        StringBuilder append2 = append.append(new String(subjectCodes, 0, subjectLength)).append(Uri.encode(emailBody))
                .append(StringDecoder.decode("", (short) (ShiftSeed.get() ^ 0xffff95e6)));
        // A separate builder for the message text; append3 and append4 both refer to it.
        StringBuilder append3 = new StringBuilder().append(namePrefix).append(emailSubject);
        short handleKey = (short) (KeySeed.get() ^ 0xffffb9ce);
        int[] handleCodes = new int["".length()];
        CodePointIterator handleChars = new CodePointIterator("");
        int handleLength = 0;
        while (handleChars.hasNext()) {
            int c = handleChars.next();
            CharMapper mapper = CharMapper.of(c);
            handleCodes[handleLength] = mapper.charOf(handleKey + handleKey + handleLength + mapper.codeOf(c));
            handleLength++;
        }
        // Message order so far: namePrefix, first argument, handle label, formatted user handle,
        // decoded label, accumulated item details.
        StringBuilder append4 = append3.append(new String(handleCodes, 0, handleLength)).append(formattedHandle)
                .append(StringDecoder.decodePair("", (short) (KeySeed.get() ^ 0xffffca3a), (short) (KeySeed.get() ^ 0xfffff17a)))
                .append(this.details);
        short messageKey = (short) (SeedGenerator2.nextInt() ^ 0x3245);
        short messageShift = (short) (SeedGenerator2.nextInt() ^ 0x3791);
        int[] messageCodes = new int["".length()];
        CodePointIterator messageChars = new CodePointIterator("");
        int messageLength = 0;
        while (messageChars.hasNext()) {
            int c = messageChars.next();
            CharMapper mapper = CharMapper.of(c);
            messageCodes[messageLength] = mapper.charOf(messageKey + messageLength + mapper.codeOf(c) + messageShift);
            messageLength++;
        }
        // The message builder gets a decoded lead-in, the message extra, the separator and the
        // device block. It is URI-encoded as a whole before joining uriBuilder, and Uri.parse then
        // reads the complete string.
        intent.setData(Uri.parse(append2.append(Uri.encode(append4.append(new String(messageCodes, 0, messageLength))
                .append(this.message).append(separator).append(builder.toString()).toString())).toString()));
        // setFlags replaces every flag, so it has to come before addFlags or
        // FLAG_ACTIVITY_NEW_TASK would be wiped.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Reads everything the screen needs from params and the launching Intent; it calls
     * findViewById, so it must run after setContentView.
     */
    private void initViews() {
        int i = 0;
        while (true) {
            HashMap<Object, Object> map = super.params;
            // The key is rebuilt and the list fetched again on each pass, so the loop stops once i
            // reaches the list's current size; if the key were absent, get would return null and
            // size() would throw.
            String itemsKey = StringDecoder.decipherPair("", (short) (KeySeed.get() ^ 0xffffb7d6),
                    (short) (KeySeed.get() ^ 0xffffe4f9));
            if (i >= ((List) map.get(itemsKey)).size()) {
                break;
            }
            // Elements are cast to NamedItem; any other element type throws ClassCastException.
            String text = ((NamedItem) ((List) super.params.get(itemsKey)).get(i)).getText();
            short itemTagKey = (short) (SeedGenerator2.nextInt() ^ 0x36d8);
            short itemTagShift = (short) (SeedGenerator2.nextInt() ^ 0x3666);
            int[] itemTagCodes = new int["".length()];
            CodePointIterator itemTagChars = new CodePointIterator("");
            int itemTagLength = 0;
            while (itemTagChars.hasNext()) {
                int c = itemTagChars.next();
                CharMapper mapper = CharMapper.of(c);
                // Key plus position plus code, minus the shift.
                itemTagCodes[itemTagLength] = mapper.charOf(itemTagKey + itemTagLength + mapper.codeOf(c) - itemTagShift);
                itemTagLength++;
            }
            // Each item's text is logged before it is added to details.
            LogUtil.warning(new String(itemTagCodes, 0, itemTagLength), text);
            // Each text is followed by a decoded suffix s, so items a and b leave details as a, s,
            // b, s in sequence.
            this.details += ((NamedItem) ((List) super.params.get(itemsKey)).get(i)).getText()
                    + StringDecoder.unmask("", (short) (KeySeed.get() ^ 0xffffd56a));
            i++;
        }
        // The profile may be absent; the null checks below then leave recipient unchanged.
        ProfileData profile = (ProfileData) super.params
                .get(StringDecoder.unscramble("", (short) (ShiftSeed.get() ^ 0xffffa477)));
        if (profile != null && profile.getHandler() != null) {
            String fullName = profile.getHandler().getFullName();
            // The full name is preferred and title-cased by AppUtils2; only when it is null does
            // the code fall back to the first and last names.
            this.recipient = fullName;
            if (fullName != null) {
                this.recipient = AppUtils2.toTitleCaseName(fullName);
            } else {
                String firstName = profile.getHandler().getFirstName();
                String lastName = profile.getHandler().getLastName();
                // Both name parts are required; if either is null the recipient becomes the empty
                // string.
                if (firstName == null || lastName == null) {
                    this.recipient = "";
                } else {
                    // First and last names are joined by a decoded separator before title-casing.
                    this.recipient = AppUtils2.toTitleCaseName(firstName
                            + StringDecoder.decipher("", (short) (OffsetSeed.get() ^ 0x15b5)) + lastName);
                }
            }
        }
        // Requires the layout set in onCreate.
        this.sendButton = (Button) findViewById(R.id.btn_send);
        // Looks up the extra by a decoded key; the result is null when the Intent lacks that
        // extra.
        this.message = getIntent().getStringExtra(StringDecoder.reveal("", (short) (KeySeed.get() ^ 0xffff9584)));
    }

    private void bindListeners() {
        // The activity itself handles the click, dispatching on view id in onClick.
        this.sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the send button is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.btn_send) {
            String name = this.recipient;
            short subjectKey = (short) (KeySeed.get() ^ 0xffffd5e7);
            int[] subjectCodes = new int["".length()];
            CodePointIterator subjectChars = new CodePointIterator("");
            int subjectLength = 0;
            while (subjectChars.hasNext()) {
                int c = subjectChars.next();
                CharMapper mapper = CharMapper.of(c);
                // Code minus the sum of key and position.
                subjectCodes[subjectLength] = mapper.charOf(mapper.codeOf(c) - (subjectKey + subjectLength));
                subjectLength++;
            }
            // The recipient name goes in as the first argument and a decoded literal as the
            // second.
            Intent buildEmailIntent = buildEmailIntent(name, new String(subjectCodes, 0, subjectLength));
            try {
                // startActivity throws when no app can handle the Intent; every exception is
                // caught, so the screen stays open and shows a long toast.
                startActivity(buildEmailIntent);
            } catch (Exception e) {
                short toastKey = (short) (KeySeed.get() ^ 0xfffff06b);
                int[] toastCodes = new int["".length()];
                CodePointIterator toastChars = new CodePointIterator("");
                int toastLength = 0;
                while (toastChars.hasNext()) {
                    int c = toastChars.next();
                    CharMapper mapper = CharMapper.of(c);
                    toastCodes[toastLength] = mapper.charOf(toastKey + toastKey + toastLength + mapper.codeOf(c));
                    toastLength++;
                }
                Toast.makeText(this, new String(toastCodes, 0, toastLength), Toast.LENGTH_LONG).show();
                LogUtil.reportException(e);
                short errorTagKey = (short) (KeySeed.get() ^ 0xfffff60e);
                short errorTagShift = (short) (KeySeed.get() ^ 0xffffb6d1);
                int[] errorTagCodes = new int["".length()];
                CodePointIterator errorTagChars = new CodePointIterator("");
                int errorTagLength = 0;
                while (errorTagChars.hasNext()) {
                    int c = errorTagChars.next();
                    CharMapper mapper = CharMapper.of(c);
                    // Here both are subtracted: code - (key + index) - shift.
                    errorTagCodes[errorTagLength] = mapper.charOf(mapper.codeOf(c) - (errorTagKey + errorTagLength) - errorTagShift);
                    errorTagLength++;
                }
                LogUtil.warning(new String(errorTagCodes, 0, errorTagLength),
                        StringDecoder.unmaskPair("", (short) (ShiftSeed.get() ^ 0xffff8608),
                                (short) (ShiftSeed.get() ^ 0xfffff923)));
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout must exist before initViews looks up btn_send, and initViews must assign the
        // button before bindListeners uses it.
        super.onCreate(bundle);
        setContentView(R.layout.activity_suggest_ideas_thanks);
        initViews();
        bindListeners();
    }
}
