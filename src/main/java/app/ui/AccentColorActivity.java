/*
 * Lets the user pick one of twelve accent entries for an invoice, then continue, preview or skip.
 * onCreate runs three steps in order. bindViews binds the views and builds the twelve titles and
 * descriptions, populateList turns them into grid items, and setupListeners wires the click
 * handlers. The PaymentSession read from the shared params map is the state every handler reports
 * to: continue and preview give it the tapped item's key as merchant code, and skip gives it null.
 * Continue and skip close the screen and hand the session to ActionDispatcher2. Preview keeps the
 * screen open and starts InvoicePreviewActivity.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class AccentColorActivity extends BaseActivity {
    /**
     * Replaced with a new instance on each tap rather than updated, so the grid redraws with the
     * new enabled state.
     */
    private AccentColorAdapter adapter = null;
    private WrapHeightGridView accentListView = null;
    private LinearLayout continueLayout = null;
    private Button continueButton = null, previewButton = null;
    private TextView skipText = null;
    /**
     * Filled by populateList. Each entry pairs the description and title at the same index, and a
     * tap reads its key back through getEmail.
     */
    private List<AccountInfo6> items = new ArrayList<>();
    private String[] titles = null, descriptions = null;
    /**
     * Key of the last tapped item. It stays empty until a tap, and continue and preview pass on
     * whatever it holds.
     */
    private String selectedKey = "";
    /**
     * Taken from params in bindViews and may be null. Continue and skip still close and dispatch
     * without it, but preview then does nothing.
     */
    private PaymentSession listener = null;

    private void setupListeners() {
        // Marks the tapped item enabled and rebuilds the adapter over the same list so the grid
        // shows it. Items enabled by earlier taps are left as they were. It then records the
        // item's key and swaps the skip link for the continue bar.
        accentListView.setOnItemClickListener((parent, view, position, id) -> {
            items.get(position).setEnabled(true);
            adapter = new AccentColorAdapter(this, items, false, true);
            accentListView.setAdapter(adapter);
            selectedKey = items.get(position).getEmail();
            skipText.setVisibility(View.GONE);
            continueLayout.setVisibility(View.VISIBLE);
        });

        continueButton.setOnClickListener((v) -> {

            // The null check only guards the merchant code; closing and dispatching run either
            // way.
            if (listener != null){
                listener.setMerchantCode(selectedKey);
            }
            // finish() only schedules the close, so this is still a usable context for the
            // dispatch call right after it.
            closeScreen();
            // Dispatch is keyed by a string computed from a seed call, and receives this activity
            // and the session, which may be null.
            ActionDispatcher2.forActivity(this).dispatch(StringDecoder.decryptShiftSub("", (short) (SeedProvider.nextInt() ^ 0xfffff723)), this, listener);
        });

        previewButton.setOnClickListener((v) -> {
            // Preview needs a session; without one the tap is ignored.
            if (listener != null){
                listener.setMerchantCode(selectedKey);
                // decode the key of the logo parameter
                short logoKey = (short) (SeedSupplier.nextInt() ^ 0x4221);
                int[] logoCodes = new int["".length()];
                CodePointReader logoReader = new CodePointReader("");
                int logoLength = 0;
                while (logoReader.hasNext()) {
                    int ch = logoReader.next();
                    CharMapping mapping = CharMapping.of(ch);
                    logoCodes[logoLength] = mapping.fromCode(logoKey + logoLength + mapping.toCode(ch));
                    logoLength++;
                }
                // Logo bytes held in params under that key. May be null, and then no logo extra is
                // sent.
                byte[] logo = (byte[]) ((BaseActivity2) this).params.get(new String(logoCodes, 0, logoLength));
                // Same scheme but subtracting key plus position, giving the params key under which
                // the session is stored before the preview opens.
                short listenerKey = (short) (SeedSupplier.nextInt() ^ 0x2150);
                int[] listenerCodes = new int["".length()];
                CodePointReader listenerReader = new CodePointReader("");
                int listenerLength = 0;
                while (listenerReader.hasNext()) {
                    int ch = listenerReader.next();
                    CharMapping mapping = CharMapping.of(ch);
                    listenerCodes[listenerLength] = mapping.fromCode(mapping.toCode(ch) - (listenerKey + listenerLength));
                    listenerLength++;
                }
                ((BaseActivity2) this).params.put(new String(listenerCodes, 0, listenerLength), listener);

                Intent intent = new Intent(this, InvoicePreviewActivity.class);
                // Both the extra's name and its value are computed from seed calls.
                intent.putExtra(StringDecoder.decryptAndOr("", (short) (SeedSupplier.nextInt() ^ 0xea3)), StringDecoder.decryptSubtract("", (short) (SeedSupplier.nextInt() ^ 0x7323), (short) (SeedSupplier.nextInt() ^ 0x2365)));
                if (logo != null){
                    intent.putExtra(StringDecoder.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffae3d), (short) (SeedGenerator.seedInt() ^ 0xffff9397)), logo);
                }
                startActivity(intent);
            }
        });

        // Skip sends null as merchant code, so any earlier tap is discarded.
        skipText.setOnClickListener((v) -> {
            if (listener != null){
                listener.setMerchantCode(null);
            }
            closeScreen();
            ActionDispatcher2.forActivity(this).dispatch(StringDecoder.decryptMask("", (short) (SeedSupplier.nextInt() ^ 0x100f), (short) (SeedSupplier.nextInt() ^ 0x384a)), this, listener);
        });
    }

    private void bindViews() {

        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.fst_toolbar);
        setupToolbar(toolbar);

        // The status bar colour can only be set from Lollipop on; older devices keep the theme's
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        accentListView = (WrapHeightGridView) findViewById(R.id.icmvAccentColor);
        continueLayout = (LinearLayout) findViewById(R.id.llContinue);
        skipText = (TextView) findViewById(R.id.txtSkip);
        continueButton = (Button) findViewById(R.id.btnContinue);
        previewButton = (Button) findViewById(R.id.btnPreview);
        // The session is looked up in the params map reached through BaseActivity2; a missing
        // entry leaves listener null.
        listener = (PaymentSession) ((BaseActivity2) this).params.get(StringDecoder.decryptOffset("", (short) (RandomSeed.nextRandomInt() ^ 0x262f), (short) (RandomSeed.nextRandomInt() ^ 0x67d5)));

        // decode the titles
        String[] strArr = new String[12];
        // Twelve titles, one per grid item. Each comes either from a StringDecoder helper or from
        // an inline loop that moves every character code by seed-derived amounts. For title 0 the
        // loop subtracts key plus position and adds the shift: with key 10 and shift 4, position 3
        // moves down by 9.
        short title0Key = (short) (SeedSupplier.nextInt() ^ 0x72a4);
        short title0Shift = (short) (SeedSupplier.nextInt() ^ 0x740d);
        int[] title0Codes = new int["".length()];
        CodePointReader title0Reader = new CodePointReader("");
        int title0Length = 0;
        while (title0Reader.hasNext()) {
            int ch = title0Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            title0Codes[title0Length] = mapping.fromCode(mapping.toCode(ch) - (title0Key + title0Length) + title0Shift);
            title0Length++;
        }
        strArr[0] = new String(title0Codes, 0, title0Length);
        strArr[1] = StringDecoder.decryptOrAnd("", (short) (SeedProvider.nextInt() ^ 0xffffbdba), (short) (SeedProvider.nextInt() ^ 0xffff8105));
        short title2Key = (short) (SeedSupplier.nextInt() ^ 0x771);
        int[] title2Codes = new int["".length()];
        CodePointReader title2Reader = new CodePointReader("");
        int title2Length = 0;
        while (title2Reader.hasNext()) {
            int ch = title2Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            // Here the key counts three times: with key 2, position 1 subtracts 7.
            title2Codes[title2Length] = mapping.fromCode(mapping.toCode(ch) - (title2Key + title2Key + title2Key + title2Length));
            title2Length++;
        }
        strArr[2] = new String(title2Codes, 0, title2Length);
        strArr[3] = StringDecoder.decryptXorMix("", (short) (SeedProvider.nextInt() ^ 0xffffef7b));
        strArr[4] = StringDecoder.decryptShiftSub("", (short) (RandomSeed.nextRandomInt() ^ 0x1818));
        short title5Key = (short) (SeedSupplier.nextInt() ^ 0x3120);
        int[] title5Codes = new int["".length()];
        CodePointReader title5Reader = new CodePointReader("");
        int title5Length = 0;
        while (title5Reader.hasNext()) {
            int ch = title5Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            // Adds key plus position to each code.
            title5Codes[title5Length] = mapping.fromCode(title5Key + title5Length + mapping.toCode(ch));
            title5Length++;
        }
        strArr[5] = new String(title5Codes, 0, title5Length);
        short title6Key = (short) (SeedProvider.nextInt() ^ 0xffff92e4);
        int[] title6Codes = new int["".length()];
        CodePointReader title6Reader = new CodePointReader("");
        int title6Length = 0;
        while (title6Reader.hasNext()) {
            int ch = title6Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            title6Codes[title6Length] = mapping.fromCode(mapping.toCode(ch) - (title6Key + title6Length));
            title6Length++;
        }
        strArr[6] = new String(title6Codes, 0, title6Length);
        short title7Key = (short) (RandomSeed.nextRandomInt() ^ 0xc6d);
        int[] title7Codes = new int["".length()];
        CodePointReader title7Reader = new CodePointReader("");
        int title7Length = 0;
        while (title7Reader.hasNext()) {
            int ch = title7Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            // Adds the key twice plus the position.
            title7Codes[title7Length] = mapping.fromCode(title7Key + title7Key + title7Length + mapping.toCode(ch));
            title7Length++;
        }
        strArr[7] = new String(title7Codes, 0, title7Length);
        short title8Key = (short) (SeedProvider.nextInt() ^ 0xffff8f8c);
        short title8Shift = (short) (SeedProvider.nextInt() ^ 0xffff956d);
        int[] title8Codes = new int["".length()];
        CodePointReader title8Reader = new CodePointReader("");
        int title8Length = 0;
        while (title8Reader.hasNext()) {
            int ch = title8Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            // Subtracts key plus position, then the shift as well.
            title8Codes[title8Length] = mapping.fromCode(mapping.toCode(ch) - (title8Key + title8Length) - title8Shift);
            title8Length++;
        }
        strArr[8] = new String(title8Codes, 0, title8Length);
        strArr[9] = StringDecoder.decryptOffset("", (short) (RandomSeed.nextRandomInt() ^ 0xa7), (short) (RandomSeed.nextRandomInt() ^ 0x7da9));
        short title10Key = (short) (SeedSupplier.nextInt() ^ 0x7024);
        short title10Shift = (short) (SeedSupplier.nextInt() ^ 0x2229);
        // Unlike its neighbours this loop has a non-empty source, so the title gets one shifted
        // code per source character.
        int[] title10Codes = new int[";KLMNOP".length()];
        CodePointReader title10Reader = new CodePointReader(";KLMNOP");
        int title10Length = 0;
        while (title10Reader.hasNext()) {
            int ch = title10Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            title10Codes[title10Length] = mapping.fromCode(mapping.toCode(ch) - (title10Key + title10Length) + title10Shift);
            title10Length++;
        }
        strArr[10] = new String(title10Codes, 0, title10Length);
        short title11Key = (short) (SeedSupplier.nextInt() ^ 0x651);
        short title11Shift = (short) (SeedSupplier.nextInt() ^ 0x3ec3);
        int[] title11Codes = new int["".length()];
        CodePointReader title11Reader = new CodePointReader("");
        int title11Length = 0;
        while (title11Reader.hasNext()) {
            int ch = title11Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            // Adds key and position, then subtracts the shift.
            title11Codes[title11Length] = mapping.fromCode(title11Key + title11Length + mapping.toCode(ch) - title11Shift);
            title11Length++;
        }
        strArr[11] = new String(title11Codes, 0, title11Length);
        // populateList walks titles.length, so descriptions needs at least as many entries; both
        // arrays hold twelve.
        titles = strArr;

        // decode the descriptions
        String[] strArr2 = new String[12];
        // Descriptions line up by index with titles and come from the same two kinds of source.
        strArr2[0] = StringDecoder.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffd77a));
        strArr2[1] = StringDecoder.decryptXorMix("Sec", (short) (SeedSupplier.nextInt() ^ 0x135f));
        short description2Key = (short) (SeedGenerator.seedInt() ^ 0xffff90a7);
        int[] description2Codes = new int["".length()];
        CodePointReader description2Reader = new CodePointReader("");
        int description2Length = 0;
        while (description2Reader.hasNext()) {
            int ch = description2Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            // Subtracts the key twice plus the position.
            description2Codes[description2Length] = mapping.fromCode(mapping.toCode(ch) - (description2Key + description2Key + description2Length));
            description2Length++;
        }
        strArr2[2] = new String(description2Codes, 0, description2Length);
        strArr2[3] = StringDecoder.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff932));
        short description4Key = (short) (SeedSupplier.nextInt() ^ 0x65ce);
        int[] description4Codes = new int["".length()];
        CodePointReader description4Reader = new CodePointReader("");
        int description4Length = 0;
        while (description4Reader.hasNext()) {
            int ch = description4Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            description4Codes[description4Length] = mapping.fromCode(mapping.toCode(ch) - (description4Key + description4Length));
            description4Length++;
        }
        strArr2[4] = new String(description4Codes, 0, description4Length);
        strArr2[5] = StringDecoder.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffd2cb));
        short description6Key = (short) (RandomSeed.nextRandomInt() ^ 0x1913);
        short description6Shift = (short) (RandomSeed.nextRandomInt() ^ 0x302e);
        int[] description6Codes = new int["".length()];
        CodePointReader description6Reader = new CodePointReader("");
        int description6Length = 0;
        while (description6Reader.hasNext()) {
            int ch = description6Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            description6Codes[description6Length] = mapping.fromCode(mapping.toCode(ch) - (description6Key + description6Length) - description6Shift);
            description6Length++;
        }
        strArr2[6] = new String(description6Codes, 0, description6Length);
        strArr2[7] = StringDecoder.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffceb5), (short) (SeedGenerator.seedInt() ^ 0xffffe9cb));
        strArr2[8] = StringDecoder.decryptMask("", (short) (SeedProvider.nextInt() ^ 0xffffd0d2), (short) (SeedProvider.nextInt() ^ 0xfffff48e));
        short description9Key = (short) (SeedProvider.nextInt() ^ 0xffffe35a);
        short description9Shift = (short) (SeedProvider.nextInt() ^ 0xffff90e7);
        int[] description9Codes = new int["".length()];
        CodePointReader description9Reader = new CodePointReader("");
        int description9Length = 0;
        while (description9Reader.hasNext()) {
            int ch = description9Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            description9Codes[description9Length] = mapping.fromCode(description9Key + description9Length + mapping.toCode(ch) - description9Shift);
            description9Length++;
        }
        strArr2[9] = new String(description9Codes, 0, description9Length);
        short description10Key = (short) (RandomSeed.nextRandomInt() ^ 0x695c);
        int[] description10Codes = new int["".length()];
        CodePointReader description10Reader = new CodePointReader("");
        int description10Length = 0;
        while (description10Reader.hasNext()) {
            int ch = description10Reader.next();
            CharMapping mapping = CharMapping.of(ch);
            // Subtracts the key three times plus the position.
            description10Codes[description10Length] = mapping.fromCode(mapping.toCode(ch) - (description10Key + description10Key + description10Key + description10Length));
            description10Length++;
        }
        strArr2[10] = new String(description10Codes, 0, description10Length);
        strArr2[11] = StringDecoder.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb1fe));
        descriptions = strArr2;
    }

    private void populateList() {
        // The loop is bounded by titles.length; a shorter descriptions array would throw
        // ArrayIndexOutOfBoundsException. Items are appended, so a second call would duplicate
        // them.
        for (int i = 0; i < titles.length; i++){
            items.add(new AccountInfo6(descriptions[i], titles[i]));
        }

        accentListView.setWrapHeight(true);
        // The first adapter uses the two-argument constructor; after a tap the four-argument form
        // with false and true replaces it.
        adapter = new AccentColorAdapter(this, items);
        accentListView.setAdapter(adapter);

    }
    @Override
    public void onStatus(String section, ResultWrapper item) {
        super.onStatus(section, item);
        // After the base class handles the status, a section matching a computed name, ignoring
        // case, opens InvoiceFinishedActivity.
        if(StringDecoder.decryptOrAnd("", (short) (RandomSeed.nextRandomInt() ^ 0x21bd), (short) (RandomSeed.nextRandomInt() ^ 0x26dd)).equalsIgnoreCase(section)) {
            Intent intent = new Intent(this, InvoiceFinishedActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customize_invoice_select_accent_color);
        // cache views
        bindViews();
        // Must follow bindViews, which fills titles, descriptions and accentListView.
        populateList();
        // Listeners are attached last because they dereference the bound views.
        setupListeners();
        updateRegistrationPosition(70, 80);
    }

    /**
     * Single exit path shared by continue and skip.
     */
    private void closeScreen() {
        finish();
    }
}
