/*
 * Shows a grid of group categories and, once a category is chosen, opens
 * GroupRequestAmountActivity with that category's details. Each grid cell at position i pairs
 * CATEGORY_NAMES[i] with ILLUSTRATIONS[i], and CATEGORY_KEYS[i] goes along with the choice, so the
 * three arrays must keep the same length and order. onCreate builds the toolbar and grid, reads an
 * optional beneficiary list from the launching intent and passes it to a new ServiceStarterTask
 * together with a shared instance and this activity. A tap is sent to the TaskController stored by
 * setPresenter. onItemsChanged then packs the beneficiaries, name and key for the given position
 * into the next screen's intent.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

/**
 * Implementing ItemsListener lets this screen receive onItemsChanged, which is where navigation to
 * the next step happens.
 */
public class ChooseCategoryActivity extends BaseActivity implements ItemsListener {

    /**
     * Display names shown in the grid and sent to the next screen, filled once by the static block
     * below; index i must describe the same category as ILLUSTRATIONS[i] and CATEGORY_KEYS[i].
     */
    private static final String[] CATEGORY_NAMES;


    /**
     * Drawable ids for the grid cells in category order; there are twelve, matching the twelve
     * entries built for CATEGORY_NAMES and CATEGORY_KEYS, and the adapter and onItemsChanged both
     * index by the same grid position.
     */
    public static final Integer[] ILLUSTRATIONS = {
            R.drawable.category_illustration_bills,
            R.drawable.category_illustration_goingout,
            R.drawable.category_illustration_event,
            R.drawable.category_illustration_travel,
            R.drawable.category_illustration_celebration,
            R.drawable.category_illustration_gift,
            R.drawable.category_illustration_wedding,
            R.drawable.category_illustration_stag,
            R.drawable.category_illustration_sports,
            R.drawable.category_illustration_shopping,
            R.drawable.category_illustration_lottery,
            R.drawable.category_illustration_other
    };

    /**
     * Category keys in grid order, assigned in the static block and sent to
     * GroupRequestAmountActivity next to the display name for the same index.
     */
    public static final String[] CATEGORY_KEYS;

    static {
        // Category keys and display names are decoded when the class loads
        String firstKey = StringDecoder.unscramble("", (short) (SeedGenerator2.nextInt() ^ 0x97));
        // Each key is built either by a StringDecoder helper or by an inline loop; in both cases a
        // short parameter is formed by XORing a generator value with a constant, and the cast to
        // short keeps only the low 16 bits of that result.
        String secondKey = StringDecoder.reveal("", (short) (SeedGenerator.seedInt() ^ 0xffffbde0));
        // The shift for this loop is fixed before the loop starts, so every character of this
        // string is offset from the same base.
        short thirdKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x60c9);
        // The buffer has one slot per char of the source string and the loop writes one slot for
        // each value the reader yields; thirdKeyLength counts the slots actually filled.
        int[] thirdKeyChars = new int["".length()];
        CharReader thirdKeyReader = new CharReader("");
        int thirdKeyLength = 0;
        while (thirdKeyReader.hasNext()) {
            int nextChar = thirdKeyReader.nextChar();
            // CodeUnitType is chosen for each value separately, so cipherKey and decodeChar may
            // use a different mapping from one character to the next.
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // The added amount grows with the position: with shift s, the character at index 0
            // gets s added and the one at index 2 gets s + 2, so equal input characters at
            // different positions give different results.
            thirdKeyChars[thirdKeyLength] = unitType.decodeChar(thirdKeyShift + thirdKeyLength + unitType.cipherKey(nextChar));
            thirdKeyLength++;
        }
        // The int[] constructor of String treats each entry as a code point and only takes the
        // first thirdKeyLength entries, so unused buffer slots are ignored.
        String thirdKey = new String(thirdKeyChars, 0, thirdKeyLength);
        short fourthKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x4ec8);
        int[] fourthKeyChars = new int["".length()];
        CharReader fourthKeyReader = new CharReader("");
        int fourthKeyLength = 0;
        while (fourthKeyReader.hasNext()) {
            int nextChar = fourthKeyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // Same pattern as above but subtracting: the shift plus the position is taken away
            // from the cipherKey value, e.g. with shift s the character at index 3 loses s + 3.
            fourthKeyChars[fourthKeyLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (fourthKeyShift + fourthKeyLength));
            fourthKeyLength++;
        }
        String fourthKey = new String(fourthKeyChars, 0, fourthKeyLength);
        short fifthKeyShift = (short) (RandomSource.nextInt() ^ 0xffffd75e);
        int[] fifthKeyChars = new int["".length()];
        CharReader fifthKeyReader = new CharReader("");
        int fifthKeyLength = 0;
        while (fifthKeyReader.hasNext()) {
            int nextChar = fifthKeyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // Here the shift is counted twice, so index 1 gets 2s + 1 added.
            fifthKeyChars[fifthKeyLength] = unitType.decodeChar(fifthKeyShift + fifthKeyShift + fifthKeyLength + unitType.cipherKey(nextChar));
            fifthKeyLength++;
        }
        String fifthKey = new String(fifthKeyChars, 0, fifthKeyLength);
        short sixthKeyShift = (short) (SeedGenerator.seedInt() ^ 0xffff9253);
        short sixthKeyOffset = (short) (SeedGenerator.seedInt() ^ 0xffff93c2);
        int[] sixthKeyChars = new int["".length()];
        CharReader sixthKeyReader = new CharReader("");
        int sixthKeyLength = 0;
        while (sixthKeyReader.hasNext()) {
            int nextChar = sixthKeyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // Two separate terms are subtracted: the position-dependent shift and a fixed offset,
            // e.g. index 2 loses s + 2 + o.
            sixthKeyChars[sixthKeyLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (sixthKeyShift + sixthKeyLength) - sixthKeyOffset);
            sixthKeyLength++;
        }
        String sixthKey = new String(sixthKeyChars, 0, sixthKeyLength);
        short seventhKeyShift = (short) (RandomSource.nextInt() ^ 0xffff997f);
        short seventhKeyOffset = (short) (RandomSource.nextInt() ^ 0xffffb7d3);
        int[] seventhKeyChars = new int["".length()];
        CharReader seventhKeyReader = new CharReader("");
        int seventhKeyLength = 0;
        while (seventhKeyReader.hasNext()) {
            int nextChar = seventhKeyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // Both the position-dependent shift and the fixed offset are added here, so index 2
            // gains s + 2 + o.
            seventhKeyChars[seventhKeyLength] = unitType.decodeChar(seventhKeyShift + seventhKeyLength + unitType.cipherKey(nextChar) + seventhKeyOffset);
            seventhKeyLength++;
        }
        String seventhKey = new String(seventhKeyChars, 0, seventhKeyLength);
        short eighthKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x2c47);
        short eighthKeyOffset = (short) (SeedGenerator2.nextInt() ^ 0x7ed3);
        int[] eighthKeyChars = new int["".length()];
        CharReader eighthKeyReader = new CharReader("");
        int eighthKeyLength = 0;
        while (eighthKeyReader.hasNext()) {
            int nextChar = eighthKeyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // The position-dependent shift is subtracted while the fixed offset is added back, so
            // index 2 ends at cipherKey − (s + 2) + o.
            eighthKeyChars[eighthKeyLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (eighthKeyShift + eighthKeyLength) + eighthKeyOffset);
            eighthKeyLength++;
        }
        String eighthKey = new String(eighthKeyChars, 0, eighthKeyLength);
        // Unlike the single-parameter helpers used elsewhere, this decode call takes two short
        // parameters.
        String ninthKey = StringDecoder.decode("", (short) (SeedGenerator.seedInt() ^ 0xffff8137), (short) (SeedGenerator.seedInt() ^ 0xffffe191));
        String tenthKey = StringDecoder.decipher("", (short) (SeedGenerator2.nextInt() ^ 0x2eaf));
        String eleventhKey = StringDecoder.unscramble("", (short) (SeedGenerator2.nextInt() ^ 0xc1c));
        short twelfthKeyShift = (short) (RandomSource.nextInt() ^ 0xffffe774);
        int[] twelfthKeyChars = new int["".length()];
        CharReader twelfthKeyReader = new CharReader("");
        int twelfthKeyLength = 0;
        while (twelfthKeyReader.hasNext()) {
            int nextChar = twelfthKeyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // The shift is doubled and the position added before subtracting, so index 1 loses 2s
            // + 1.
            twelfthKeyChars[twelfthKeyLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (twelfthKeyShift + twelfthKeyShift + twelfthKeyLength));
            twelfthKeyLength++;
        }
        String twelfthKey = new String(twelfthKeyChars, 0, twelfthKeyLength);
        // The order of this array is the category order; changing it changes which key goes with
        // which name and illustration.
        CATEGORY_KEYS = new String[]{firstKey, secondKey, thirdKey, fourthKey, fifthKey, sixthKey, seventhKey,
                eighthKey, ninthKey, tenthKey, eleventhKey, twelfthKey};

        // The display names are built with the same per-character loops as the keys, each with its
        // own shift and, where present, offset.
        short firstNameShift = (short) (RandomSource.nextInt() ^ 0xffff9937);
        int[] firstNameChars = new int["".length()];
        CharReader firstNameReader = new CharReader("");
        int firstNameLength = 0;
        while (firstNameReader.hasNext()) {
            int nextChar = firstNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            firstNameChars[firstNameLength] = unitType.decodeChar(firstNameShift + firstNameLength + unitType.cipherKey(nextChar));
            firstNameLength++;
        }
        String firstName = new String(firstNameChars, 0, firstNameLength);
        short secondNameShift = (short) (RandomSource.nextInt() ^ 0xffffaa37);
        int[] secondNameChars = new int["".length()];
        CharReader secondNameReader = new CharReader("");
        int secondNameLength = 0;
        while (secondNameReader.hasNext()) {
            int nextChar = secondNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            secondNameChars[secondNameLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (secondNameShift + secondNameLength));
            secondNameLength++;
        }
        String secondName = new String(secondNameChars, 0, secondNameLength);
        short thirdNameShift = (short) (SeedGenerator.seedInt() ^ 0xffffe234);
        int[] thirdNameChars = new int["".length()];
        CharReader thirdNameReader = new CharReader("");
        int thirdNameLength = 0;
        while (thirdNameReader.hasNext()) {
            int nextChar = thirdNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // The shift is doubled here, so index 0 gets 2s added.
            thirdNameChars[thirdNameLength] = unitType.decodeChar(thirdNameShift + thirdNameShift + thirdNameLength + unitType.cipherKey(nextChar));
            thirdNameLength++;
        }
        String thirdName = new String(thirdNameChars, 0, thirdNameLength);
        short fourthNameShift = (short) (SeedGenerator.seedInt() ^ 0xffffff99);
        short fourthNameOffset = (short) (SeedGenerator.seedInt() ^ 0xfffff2e6);
        int[] fourthNameChars = new int["".length()];
        CharReader fourthNameReader = new CharReader("");
        int fourthNameLength = 0;
        while (fourthNameReader.hasNext()) {
            int nextChar = fourthNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            fourthNameChars[fourthNameLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (fourthNameShift + fourthNameLength) - fourthNameOffset);
            fourthNameLength++;
        }
        String fourthName = new String(fourthNameChars, 0, fourthNameLength);
        short fifthNameShift = (short) (SeedGenerator.seedInt() ^ 0xffffb0ad);
        short fifthNameOffset = (short) (SeedGenerator.seedInt() ^ 0xffffecdd);
        int[] fifthNameChars = new int["".length()];
        CharReader fifthNameReader = new CharReader("");
        int fifthNameLength = 0;
        while (fifthNameReader.hasNext()) {
            int nextChar = fifthNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            fifthNameChars[fifthNameLength] = unitType.decodeChar(fifthNameShift + fifthNameLength + unitType.cipherKey(nextChar) + fifthNameOffset);
            fifthNameLength++;
        }
        String fifthName = new String(fifthNameChars, 0, fifthNameLength);
        short sixthNameShift = (short) (SeedGenerator.seedInt() ^ 0xffffea09);
        short sixthNameOffset = (short) (SeedGenerator.seedInt() ^ 0xffff9e16);
        int[] sixthNameChars = new int["".length()];
        CharReader sixthNameReader = new CharReader("");
        int sixthNameLength = 0;
        while (sixthNameReader.hasNext()) {
            int nextChar = sixthNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            sixthNameChars[sixthNameLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (sixthNameShift + sixthNameLength) + sixthNameOffset);
            sixthNameLength++;
        }
        String sixthName = new String(sixthNameChars, 0, sixthNameLength);
        short seventhNameShift = (short) (SeedGenerator.seedInt() ^ 0xffff8047);
        short seventhNameOffset = (short) (SeedGenerator.seedInt() ^ 0xffffaae1);
        int[] seventhNameChars = new int["".length()];
        CharReader seventhNameReader = new CharReader("");
        int seventhNameLength = 0;
        while (seventhNameReader.hasNext()) {
            int nextChar = seventhNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            seventhNameChars[seventhNameLength] = unitType.decodeChar(seventhNameShift + seventhNameLength + unitType.cipherKey(nextChar) - seventhNameOffset);
            seventhNameLength++;
        }
        String seventhName = new String(seventhNameChars, 0, seventhNameLength);
        short eighthNameShift = (short) (SeedGenerator.seedInt() ^ 0xffff9c2c);
        int[] eighthNameChars = new int["".length()];
        CharReader eighthNameReader = new CharReader("");
        int eighthNameLength = 0;
        while (eighthNameReader.hasNext()) {
            int nextChar = eighthNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            // The shift is counted three times, so index 1 loses 3s + 1.
            eighthNameChars[eighthNameLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (eighthNameShift + eighthNameShift + eighthNameShift + eighthNameLength));
            eighthNameLength++;
        }
        String eighthName = new String(eighthNameChars, 0, eighthNameLength);
        String ninthName = StringDecoder.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x40c9));
        short tenthNameShift = (short) (SeedGenerator.seedInt() ^ 0xffffbc30);
        int[] tenthNameChars = new int["".length()];
        CharReader tenthNameReader = new CharReader("");
        int tenthNameLength = 0;
        while (tenthNameReader.hasNext()) {
            int nextChar = tenthNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            tenthNameChars[tenthNameLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (tenthNameShift + tenthNameShift + tenthNameLength));
            tenthNameLength++;
        }
        String tenthName = new String(tenthNameChars, 0, tenthNameLength);
        short eleventhNameShift = (short) (RandomSource2.nextRandomInt() ^ 0x74ec);
        int[] eleventhNameChars = new int["".length()];
        CharReader eleventhNameReader = new CharReader("");
        int eleventhNameLength = 0;
        while (eleventhNameReader.hasNext()) {
            int nextChar = eleventhNameReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            eleventhNameChars[eleventhNameLength] = unitType.decodeChar(eleventhNameShift + eleventhNameLength + unitType.cipherKey(nextChar));
            eleventhNameLength++;
        }
        String eleventhName = new String(eleventhNameChars, 0, eleventhNameLength);
        String twelfthName = StringDecoder.unpack("", (short) (RandomSource.nextInt() ^ 0xffffb083));
        // Names follow the same order as CATEGORY_KEYS and ILLUSTRATIONS; the grid and
        // onItemsChanged both rely on that.
        CATEGORY_NAMES = new String[]{firstName, secondName, thirdName, fourthName, fifthName, sixthName,
                seventhName, eighthName, ninthName, tenthName, eleventhName, twelfthName};
    }

    /**
     * Stays null until setPresenter is called; the grid's click handler calls it without a null
     * check.
     */
    private TaskController presenter;

    /**
     * Binds the names and illustrations to the grid and routes every tap to the presenter, first
     * speaking an announcement when accessibility is on.
     */
    private void setUpGrid() {
        GridView gridView = findViewById(R.id.categoryGridView);
        // The adapter receives the shared static arrays themselves, so the grid shows them in
        // their stored order.
        gridView.setAdapter(new GroupCategoryAdapter(this,CATEGORY_NAMES, ILLUSTRATIONS));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The accessibility state is read through a cast to BaseLoginActivity; the
            // announcement is only built and spoken when that state reports accessibility as
            // enabled.
            if (((BaseLoginActivity) this).viewState.isAccessibilityEnabled()) {
                StringBuilder announcement = new StringBuilder().append(getResources().getString(R.string.group_category))
                        .append(position + 1);
                short suffixShift = (short) (SeedGenerator2.nextInt() ^ 0x3214);
                int[] suffixChars = new int["".length()];
                CharReader suffixReader = new CharReader("");
                int suffixLength = 0;
                while (suffixReader.hasNext()) {
                    int nextChar = suffixReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
                    suffixChars[suffixLength] = unitType.decodeChar(suffixShift + suffixShift + suffixLength + unitType.cipherKey(nextChar));
                    suffixLength++;
                }
                // The decoded suffix is appended last, then the full text is passed to
                // AccessibilityHelper.announce.
                AccessibilityHelper.announce(this, announcement.append(new String(suffixChars, 0, suffixLength)).toString());
            }
            // Runs for every tap, whether or not an announcement was made, passing the 0-based
            // grid position.
            presenter.execute(position);
        });
    }

    /**
     * Sets up the toolbar with a back icon and makes that icon act like the system back button.
     */
    private void setUpToolbar() {
        CustomToolbar toolbar = findViewById(R.id.group_choose_category_screen_toolbar);
        toolbar.setLeftIconResource(R.drawable.back_icn);

        setBackNavigationEnabled(true);
        setSupportActionBar(toolbar);

        // The click listener is attached to the left icon view, so only that icon triggers
        // onBackPressed.
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onItemsChanged(int position, ArrayList<Beneficiary> beneficiaries) {
        // Builds the request for the next screen; position indexes both static arrays, so a value
        // outside 0 to 11 makes the lookups throw ArrayIndexOutOfBoundsException before any
        // activity starts.
        Intent intent = new Intent(this, GroupRequestAmountActivity.class);
        short extraShift = (short) (RandomSource2.nextRandomInt() ^ 0x297f);
        short extraOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3cfa);
        int[] extraChars = new int["".length()];
        CharReader extraReader = new CharReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int nextChar = extraReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(nextChar);
            extraChars[extraLength] = unitType.decodeChar(unitType.cipherKey(nextChar) - (extraShift + extraLength) - extraOffset);
            extraLength++;
        }
        // The beneficiaries list is passed unchanged under a runtime-built extra name.
        intent.putExtra(new String(extraChars, 0, extraLength), beneficiaries);
        // Name and key are read from the same index, so the next screen always gets a matching
        // pair.
        String categoryName = CATEGORY_NAMES[position];
        intent.putExtra(StringDecoder.unmask("", (short) (SeedGenerator.seedInt() ^ 0xffffb4c1), (short) (SeedGenerator.seedInt() ^ 0xffffdbaf)), categoryName);
        String categoryKey = CATEGORY_KEYS[position];
        intent.putExtra(StringDecoder.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x4269), (short) (RandomSource2.nextRandomInt() ^ 0x6595)), categoryKey);
        // startActivity is called only after all three extras are in place.
        startActivity(intent);
    }


    /**
     * Order matters here: setContentView must run before setUpToolbar and setUpGrid, because both
     * look up views by id and would get null without the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_choose_category);
        setUpToolbar();
        setUpGrid();

        // getExtras returns null when the launching intent carried no extras; prefilledItems then
        // stays null and null is handed to ServiceStarterTask.
        Bundle receivedData = getIntent().getExtras();
        ArrayList<Beneficiary> prefilledItems = null;
        if (receivedData != null)
            prefilledItems = receivedData.getParcelableArrayList(StringDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xffff9ed3), (short) (RandomSource.nextInt() ^ 0xffffac1b)));
        // The task object is created and not stored; this activity is passed to it along with the
        // shared instance and the optional list.
        new ServiceStarterTask(
                SharedInstance3.getInstance(), this,prefilledItems);

    }

    /**
     * Stores the controller that grid taps are sent to; it must be set before the first tap.
     */
    @Override
    public void setPresenter(TaskController presenter) {
        this.presenter = presenter;
    }
}
