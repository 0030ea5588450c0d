/*
 * Screen that lists delivery rows and collection rows for an option object held in the shared
 * params map, lets the user pick one, and on Continue writes the pick back into params and
 * finishes with result 837. onCreate inflates the layout, then findViews binds the widgets and
 * creates the row list, and populateOptions builds the rows. Which params entry is read, and how
 * it is cast, depends on comparing the stored config URL with strings built at runtime. Rows
 * receive click listeners, and selectOptionAt lets other classes reach selectOption.
 */
package app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DeliveryOptionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number format whose pattern is built at runtime; it formats every price parsed from an
     * option footer.
     */
    private DecimalFormat ft = new DecimalFormat(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff1d4)));
    /**
     * Position in addviews of the chosen row. It is read directly by onClick and starts at 0.
     */
    private int selectedIndex;
    /**
     * Options from the chosen params entry. Null means there is nothing to show: Continue stays
     * disabled and back press sets result 147.
     */
    private Vector<ServerConfig7> items;
    /**
     * Every row in creation order. Each row's index equals its position here, because
     * setIndex(addviews.size()) runs just before add.
     */
    private ArrayList<DeliveryOptionRow> addviews;
    private TextView deliveryHeading, collectionHeading, collectionSubHeading;
    private LinearLayout listDeliveryOption, listCollectionOption;
    private Button btnContinue;
    private RelativeLayout rl2;
    private ServerInfo choosenOption;

    /**
     * Must run before populateOptions, which relies on these widgets and on addviews being
     * non-null.
     */
    private void findViews() {

        deliveryHeading = (TextView) findViewById(R.id.deliveryHeading);
        collectionHeading = (TextView) findViewById(R.id.collectionHeading);
        collectionSubHeading = (TextView) findViewById(R.id.collectionSubHeading);
        btnContinue = (Button) findViewById(R.id.btnContinue);
        listDeliveryOption = (LinearLayout) findViewById(R.id.listDeliveryOptions);
        listCollectionOption = (LinearLayout) findViewById(R.id.listCollectionOptions);
        rl2 = (RelativeLayout) findViewById(R.id.rlDeliveryLayout);

        addviews = new ArrayList<DeliveryOptionRow>();
        btnContinue.setOnClickListener(this);

    }

    private void populateOptions() {

        // The params key is rebuilt from a literal: each code point is decoded, reduced by twice
        // configKeyShift plus its position, then re-encoded.
        short configKeyShift = (short) (SeedGenerator.seedInt() ^ 0xffff9126);
        int[] configKeyChars = new int["".length()];
        CodePointReader configKeyReader = new CodePointReader("");
        int configKeyLength = 0;
        while (configKeyReader.hasNext()) {
            int codePoint = configKeyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            configKeyChars[configKeyLength] = codec.encode(codec.decode(codePoint) - (configKeyShift + configKeyShift + configKeyLength));
            configKeyLength++;
        }
        // If params has no entry under this key, config is null and the next line throws a
        // NullPointerException.
        ServerConfig6 config = (ServerConfig6) params.get(new String(configKeyChars, 0, configKeyLength));
        String cfgUrl = config.getUrl();

        short expectedShift = (short) (SeedGenerator2.nextInt() ^ 0x5f3d);
        int[] expectedChars = new int["".length()];
        CodePointReader expectedReader = new CodePointReader("");
        int expectedLength = 0;
        while (expectedReader.hasNext()) {
            int codePoint = expectedReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            expectedChars[expectedLength] = codec.encode(expectedShift + expectedLength + codec.decode(codePoint));
            expectedLength++;
        }
        // A case-insensitive match here picks the branch that casts the options entry to
        // ServerInfo. The branch below casts it to AccountDetails7 instead.
        boolean urlMatches = cfgUrl.equalsIgnoreCase(new String(expectedChars, 0, expectedLength));
        // The same options key serves both branches, so only the cast differs.
        String optionsKey = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x238f));

        if (urlMatches) {
            choosenOption = (ServerInfo) params.get(optionsKey);
            items = choosenOption.getItems();
            if (items == null) {
                rl2.setVisibility(View.GONE);
            } else {
                rl2.setVisibility(View.VISIBLE);
            }
        } else {
            // The second branch is taken when the URL matches either of two other runtime strings.
            // The second string is built only if the first comparison fails.
            boolean altMatches = config.getUrl().equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x781a)));
            if (!altMatches) {
                short altShift = (short) (SeedGenerator2.nextInt() ^ 0x51b2);
                short altOffset = (short) (SeedGenerator2.nextInt() ^ 0x3cff);
                int[] altChars = new int["".length()];
                CodePointReader altReader = new CodePointReader("");
                int altLength = 0;
                while (altReader.hasNext()) {
                    int codePoint = altReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    altChars[altLength] = codec.encode(codec.decode(codePoint) - (altShift + altLength) - altOffset);
                    altLength++;
                }
                altMatches = config.getUrl().equalsIgnoreCase(new String(altChars, 0, altLength));
            }
            if (altMatches) {
                choosenOption = (AccountDetails7) params.get(optionsKey);
                items = choosenOption.getItems();

                if (items == null) {
                    rl2.setVisibility(View.GONE);
                } else {
                    rl2.setVisibility(View.VISIBLE);
                }
            }
        }
        // If no URL comparison matched, items keeps its earlier value, which is null on the first
        // call, so Continue is disabled and no rows are built.
        if (items == null) {
            btnContinue.setEnabled(false);
            return;
        }
        // One item with no entries is shown as a single delivery row. It is preselected, its
        // selection control is hidden, it gets no click listener, and the heading text is
        // switched.
        if (items.size() == 1 && items.get(0).getEntries().size() == 0) {

            DeliveryOptionRow addview = new DeliveryOptionRow(this);
            addview.setIndex(addviews.size());
            addview.setDeliveryMode(true);
            addview.setOption(items.get(0));
            addview.setOptionId(items.get(0).getTitle());
            // The footer is parsed with Double.valueOf, so a null or non-numeric footer throws.
            // Delivery prices carry the currency prefix from R.string.Pound.
            addview.setPrice(getString(R.string.Pound) + ft.format(Double.valueOf(items.get(0).getFooter())));
            addview.setTitle(items.get(0).getSubtitle());
            addview.setDetails(items.get(0).getUrl());
            addview.setSelectionVisible(false);
            addview.setSelected(true);
            btnContinue.setEnabled(true);

            listDeliveryOption.addView(addview);
            View view01 = new View(this);
            view01.setBackgroundResource(R.drawable.dotted_separator);
            listDeliveryOption.addView(view01, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addviews.add(addview);
            deliveryHeading.setTypeface(null, Typeface.NORMAL);

            deliveryHeading.setText(getString(R.string.deliveryHeading01));
        } else {

            // Otherwise each item with no entries becomes one delivery row, and each item with
            // entries becomes a collection section with one row per entry.
            for (int i = 0; i < items.size(); i++) {

                if (items.get(i).getEntries().size() == 0) {

                    DeliveryOptionRow addview = new DeliveryOptionRow(this);

                    addview.setIndex(addviews.size());
                    addview.setDeliveryMode(true);
                    addview.setOption(items.get(i));
                    addview.setOptionId(items.get(i).getTitle());
                    addview.setPrice(getString(R.string.Pound) + ft.format(Double.valueOf(items.get(i).getFooter())));
                    addview.setTitle(items.get(i).getSubtitle());
                    addview.setDetails(items.get(i).getUrl());

                    // A delivery row is preselected when its title equals the option's target,
                    // ignoring case. Because each non-matching row disables Continue, the last
                    // delivery row processed decides the button state. Collection rows leave it
                    // unchanged.
                    if (items.get(i).getTitle().equalsIgnoreCase(choosenOption.getTarget())) {
                        addview.setSelected(true);
                        selectedIndex = addview.getIndex();
                        btnContinue.setEnabled(true);
                    } else {
                        btnContinue.setEnabled(false);
                    }

                    // The separator test uses the item position i, not a count of delivery rows
                    // already added.
                    if (i != 0) {
                        View view01 = new View(this);
                        view01.setBackgroundResource(R.drawable.dotted_separator);
                        listDeliveryOption.addView(view01, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    listDeliveryOption.addView(addview);
                    addviews.add(addview);


                    View.OnClickListener click = new SelectClickListener(this, addview);
                    addview.setOnClickListener(click);

                } else if (items.get(i).getEntries().size() > 0) {
                    // The collection headings are overwritten for each item that has entries, so
                    // the last such item's subtitle and URL remain.
                    collectionHeading.setVisibility(View.VISIBLE);
                    collectionSubHeading.setVisibility(View.VISIBLE);
                    collectionHeading.setText(items.get(i).getSubtitle());
                    collectionSubHeading.setText(items.get(i).getUrl());
                    List<Settings2> subitems = items.get(i).getEntries();
                    // Iterates a copy, so later changes to the item's own entry list do not affect
                    // this loop.
                    subitems = new ArrayList<Settings2>(subitems);
                    for (int j = 0; j < subitems.size(); j++) {

                        DeliveryOptionRow addview = new DeliveryOptionRow(this);

                        addview.setIndex(addviews.size());
                        addview.setCollectionMode(true);
                        addview.setOption(items.get(i));
                        addview.setOptionId(items.get(i).getTitle());
                        addview.setNote(subitems.get(j).getHeader());
                        // The address starts with the label when it is not blank. Each non-blank
                        // field among message, token, code, footer, subtitle and hint is then
                        // appended, each preceded by the separator. Example: label "A", message
                        // "B", hint "C" give "A"+sep+"B"+sep+"C". With a blank label the text
                        // begins with the separator.
                        String text = "";
                        if (!AppUtils2.isBlank(subitems.get(j).getLabel()))
                            text = subitems.get(j).getLabel();
                        boolean messageBlank = AppUtils2.isBlank(subitems.get(j).getMessage());
                        // The separator is rebuilt for every row: each code point of the literal
                        // is decoded, shifted by separatorShift plus its position plus
                        // separatorOffset, and re-encoded.
                        short separatorShift = (short) (RandomSource.nextInt() ^ 0xffffb025);
                        short separatorOffset = (short) (RandomSource.nextInt() ^ 0xffffcdaf);
                        int[] separatorChars = new int["".length()];
                        CodePointReader separatorReader = new CodePointReader("");
                        int separatorLength = 0;
                        while (separatorReader.hasNext()) {
                            int codePoint = separatorReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            separatorChars[separatorLength] = codec.encode(separatorShift + separatorLength + codec.decode(codePoint) + separatorOffset);
                            separatorLength++;
                        }
                        String separator = new String(separatorChars, 0, separatorLength);
                        if (!messageBlank) {
                            text += separator + subitems.get(j).getMessage();
                        }
                        if (!AppUtils2.isBlank(subitems.get(j).getToken())) {
                            text += separator + subitems.get(j).getToken();
                        }
                        if (!AppUtils2.isBlank(subitems.get(j).getCode())) {
                            text += separator + subitems.get(j).getCode();
                        }
                        if (!AppUtils2.isBlank(subitems.get(j).getFooter())) {
                            text += separator + subitems.get(j).getFooter();
                        }
                        if (!AppUtils2.isBlank(subitems.get(j).getSubtitle())) {
                            text += separator + subitems.get(j).getSubtitle();
                        }
                        if (!AppUtils2.isBlank(subitems.get(j).getHint())) {
                            text += separator + subitems.get(j).getHint();
                        }
                        addview.setAddress(text);
                        addview.setLocationName(subitems.get(j).getUrl());

                        addview.setDistance(subitems.get(j).getTitle());
                        // Unlike delivery rows, collection prices carry no currency prefix. They
                        // still use the parent item's footer, so every row in a section shows the
                        // same price.
                        addview.setPrice(String.valueOf(ft.format(Double.valueOf(items.get(i).getFooter()))));
                        addview.setTitle(items.get(i).getSubtitle());

                        if (j != 0) {
                            View view01 = new View(this);
                            view01.setBackgroundResource(R.drawable.dotted_separator);
                            listCollectionOption.addView(view01, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        listCollectionOption.addView(addview);
                        listCollectionOption.setVisibility(View.VISIBLE);
                        addviews.add(addview);


                        View.OnClickListener click = new ItemClickListener3(this, addview);
                        addview.setOnClickListener(click);
                    }

                }
            }
        }

    }

    /**
     * Records the choice and clears the selection of every other row. The row at index is left as
     * it is. Continue is then enabled.
     */
    private void selectOption(int index) {
        selectedIndex = index;
        for (int i = 0; i < addviews.size(); i++) {
            DeliveryOptionRow addviewTemp = addviews.get(i);
            if (addviewTemp.getIndex() != index)
                addviewTemp.setSelected(false);
        }
        btnContinue.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Result 147 is set only when no options were loaded; otherwise no result is set here
        // before the activity closes.
        if (items == null)
            setResult(147);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the Continue button is handled; clicks from any other view are ignored.
        int id = v.getId();
        if (id == R.id.btnContinue) {
            // The config is looked up again under a key built at runtime, and the following
            // comparisons pick which values are stored.
            ServerConfig6 config = (ServerConfig6) params.get(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff9581), (short) (SeedGenerator.seedInt() ^ 0xffff995c)));
            String cfgUrl = config.getUrl();
            short expectedShift = (short) (RandomSource.nextInt() ^ 0xffffb774);
            short expectedOffset = (short) (RandomSource.nextInt() ^ 0xffffa817);
            int[] expectedChars = new int["".length()];
            CodePointReader expectedReader = new CodePointReader("");
            int expectedLength = 0;
            while (expectedReader.hasNext()) {
                int codePoint = expectedReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                expectedChars[expectedLength] = codec.encode(expectedShift + expectedLength + codec.decode(codePoint) - expectedOffset);
                expectedLength++;
            }
            boolean urlMatches = cfgUrl.equalsIgnoreCase(new String(expectedChars, 0, expectedLength));

            String optionKey = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffb26f));
            String optionIdKey = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x28f));
            short noteKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x2437);
            int[] noteKeyChars = new int["".length()];
            CodePointReader noteKeyReader = new CodePointReader("");
            int noteKeyLength = 0;
            while (noteKeyReader.hasNext()) {
                int codePoint = noteKeyReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                noteKeyChars[noteKeyLength] = codec.encode(codec.decode(codePoint) - (noteKeyShift + noteKeyShift + noteKeyLength));
                noteKeyLength++;
            }
            String noteKey = new String(noteKeyChars, 0, noteKeyLength);
            if (urlMatches) {
                // The selected row is read through addviews.get(selectedIndex), which relies on
                // each row's index matching its list position.
                params.put(noteKey, addviews.get(selectedIndex).getNote());
                params.put(optionIdKey, addviews.get(selectedIndex).getOptionId());
                params.put(optionKey, addviews.get(selectedIndex).getOption());

                // Result 837 is set before finish so it reaches the calling activity.
                this.setResult(837);
                finish();
            } else {
                String url = config.getUrl();
                short altShift = (short) (RandomSource.nextInt() ^ 0xffffc51e);
                int[] altChars = new int["".length()];
                CodePointReader altReader = new CodePointReader("");
                int altLength = 0;
                while (altReader.hasNext()) {
                    int codePoint = altReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    altChars[altLength] = codec.encode(altShift + altLength + codec.decode(codePoint));
                    altLength++;
                }
                // In this branch the title, price and location name of the selected row are also
                // stored, in addition to note, option id and option.
                if (url.equalsIgnoreCase(new String(altChars, 0, altLength))
                        || config.getUrl().equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x477)))) {
                    params.put(noteKey, addviews.get(selectedIndex).getNote());
                    params.put(optionIdKey, addviews.get(selectedIndex).getOptionId());
                    params.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa03c)), addviews.get(selectedIndex).getTitle());
                    params.put(optionKey, addviews.get(selectedIndex).getOption());
                    params.put(StringDecryptor.decryptXorSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x29d4), (short) (SeedGenerator2.nextInt() ^ 0x1b5)), addviews.get(selectedIndex).getPrice());

                    if (addviews.get(selectedIndex).getNote() == null) {
                        String note = addviews.get(selectedIndex).getNote();
                        short noteShift = (short) (RandomSource.nextInt() ^ 0xffffeed0);
                        short noteOffset = (short) (RandomSource.nextInt() ^ 0xffffebc5);
                        int[] noteChars = new int["".length()];
                        CodePointReader noteReader = new CodePointReader("");
                        int noteLength = 0;
                        while (noteReader.hasNext()) {
                            int codePoint = noteReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            noteChars[noteLength] = codec.encode(noteShift + noteLength + codec.decode(codePoint) + noteOffset);
                            noteLength++;
                        }
                        if (!new String(noteChars, 0, noteLength).equalsIgnoreCase(note)) {
                            params.put(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffbb5d), (short) (RandomSource.nextInt() ^ 0xffffcd3d)), addviews.get(selectedIndex).getLocationName());
                        }
                    } else {
                        params.put(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffbb5d), (short) (RandomSource.nextInt() ^ 0xffffcd3d)), addviews.get(selectedIndex).getLocationName());
                    }

                    this.setResult(837);
                    finish();
                    choosenOption = (AccountDetails7) params.get(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x36a2), (short) (RandomSource2.nextRandomInt() ^ 0x4106)));
                    items = choosenOption.getItems();

                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_it_delivery_options);
        findViews();
        populateOptions();
    }

    /**
     * Static entry point that lets other classes call the private selectOption on a given
     * instance.
     */
    public static void selectOptionAt(DeliveryOptionsActivity instance,
                                      int position) {
        instance.selectOption(position);

    }

}
