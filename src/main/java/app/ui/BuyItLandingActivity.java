/*
 * Decides what a checkout-style screen shows at launch by reading an action string from an intent
 * extra and values from the params map inherited from BaseActivity. Depending on the action, it
 * either stacks a BasketFragment in R.id.container or builds a BasketItemFragment through
 * showFragment in one of four modes. loadItems and findMatchingItem fill the pending fields and
 * selectedIndex, so they must run before showFragment reads them. Static fields on this class, and
 * static flags on BasketItemFragment and BasketFragment, carry state beyond one instance.
 * onActivityResult passes four child result codes back to the caller and finishes, and onDestroy
 * may set result 1121 from a value held in params.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

/**
 * The four MODE constants get the values 1 to 4 in the static block, and showFragment compares
 * against them. onCreate passes the same numbers as literals, so the two must stay in step.
 */
public class BuyItLandingActivity extends BaseActivity { private static final int MODE_THIRD;
    /**
     * Picked from items by loadItems. onCreate casts it to AvatarInfo when isValid() is false and
     * to CarouselCardItem otherwise, so every list element must be one of those two types.
     */
    private Validatable2 currentItem;
    /**
     * Assigned once in the static initializer; nothing in this class reads it.
     */
    public static final String dataKey;
    private String pendingId;
    /**
     * Static, so the last launch action stays visible to other code after this activity is gone.
     * onCreate writes it first, then compares it against the candidate actions.
     */
    public static String launchAction;
    /**
     * Replaced by the list held in params each time findMatchingItem finds its key there.
     */
    private ArrayList<NamedHandler> entries;
    /**
     * Reset to false by every showFragment call. It is written through this, but the field is
     * shared across all instances.
     */
    public static boolean dialogShown;
    /**
     * Set only in the card branch of onCreate, from the card title. Only mode 3 of showFragment
     * passes it on.
     */
    private String pendingToken;
    private String pendingName;
    /**
     * Starts as true in the static block. Only the entry-type branch of onCreate recomputes it.
     */
    public static boolean sameAccount;
    private static final int MODE_SECOND;
    private static final int MODE_FIRST;
    private ArrayList<Validatable2> items;
    private BranchDetails currentEntry;
    /**
     * Index of the first entry whose name matches, ignoring case. When nothing matches, it keeps
     * its earlier value, which is 0 on a new instance.
     */
    private int selectedIndex;
    private String userNumber;
    private static final int MODE_FOURTH;
    public int itemCount;
    /**
     * True only after the latest findMatchingItem call found a match.
     */
    public static boolean found;
    public static final String stateKey;

    /**
     * Loads the item list from params and selects one by position. The list must be present,
     * because the size call for the log runs on whatever the map returned.
     */
    private void loadItems() {
        // decode the key under which the item list is stored
        short itemsKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x20ca);
        short itemsKeyOffset = (short) (SeedGenerator2.nextInt() ^ 0x6d34);
        // Sized from the source's char length. That is an upper bound on the number of code
        // points, so new String copies only the first itemsKeyLength slots.
        int[] itemsKeyCodes = new int["".length()];
        CodePointReader itemsKeyReader = new CodePointReader("");
        int itemsKeyLength = 0;
        while (itemsKeyReader.hasNext()) {
            int codePoint = itemsKeyReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            // Each code point is turned into a codec index, shifted by itemsKeyShift plus its
            // position minus itemsKeyOffset, and turned back. For example, with shift 5 and offset
            // 2, index 10 at position 3 becomes 16. The position term means equal characters map
            // to different results.
            itemsKeyCodes[itemsKeyLength] = codec.fromIndex(itemsKeyShift + itemsKeyLength + codec.toIndex(codePoint) - itemsKeyOffset);
            itemsKeyLength++;
        }
        Object stored = this.params.get(new String(itemsKeyCodes, 0, itemsKeyLength));
        this.items = ((ArrayList<Validatable2>) stored);
        // Logs the item count. A missing list fails here, before any item is selected.
        LogUtil.verbose(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x1026)), String.valueOf(this.items.size()));
        // The position comes from an int extra that defaults to 0. An index outside the list
        // throws, and so does an empty list with the default.
        this.currentItem = this.items.get(this.getIntent().getIntExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffba4f)), 0));
    }

    /**
     * Builds a new BasketItemFragment, removes any fragment already held under the same tag, and
     * fills the new one according to mode and label. It then attaches an argument bundle and adds
     * the fragment without a back-stack entry.
     */
    private void showFragment(int mode, String label) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out, R.anim.push_up_in, R.anim.push_down_out);
        BasketItemFragment fragment = new BasketItemFragment();
        this.dialogShown = false;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        String tag = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x6ca5));
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        // The old fragment is removed before the new one is added under the same tag, so a later
        // lookup finds only the newest one. Errors are swallowed so that a failed removal never
        // blocks the add below.
        if (existing != null) {
            try {
                this.getSupportFragmentManager().beginTransaction().remove(existing).commit();
                // popBackStack is queued, not run at once, so it takes effect after this method
                // returns.
                this.getSupportFragmentManager().popBackStack();
            } catch (Exception ignored) {
            }
        }

        // decode the intent extra keys handed to the fragment
        short thirdKeyShift = (short) (RandomSource.nextInt() ^ 0xffffa9c1);
        int[] thirdKeyCodes = new int["".length()];
        CodePointReader thirdKeyReader = new CodePointReader("");
        int thirdKeyLength = 0;
        while (thirdKeyReader.hasNext()) {
            int codePoint = thirdKeyReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            // Adds thirdKeyShift and the position to each index. For example, shift 7 turns index
            // 4 at position 2 into 13.
            thirdKeyCodes[thirdKeyLength] = codec.fromIndex(thirdKeyShift + thirdKeyLength + codec.toIndex(codePoint));
            thirdKeyLength++;
        }
        // The three extra keys are only used by modes 1 and 4, which copy those intent extras into
        // the fragment.
        String thirdExtraKey = new String(thirdKeyCodes, 0, thirdKeyLength);
        String secondExtraKey = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x49cf));
        String firstExtraKey = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffcb4e));
        {
            // Mode 1 and mode 4 both call setPaymentDetails from the intent extras. Mode 2 calls
            // configureBasic and mode 3 calls configure. Any other value configures nothing, but
            // the fragment is still added below.
            if (mode != MODE_FIRST) {
                short logShift = (short) (SeedGenerator2.nextInt() ^ 0x26d4);
                short logOffset = (short) (SeedGenerator2.nextInt() ^ 0x623f);
                int[] logCodes = new int["".length()];
                CodePointReader logReader = new CodePointReader("");
                int logLength = 0;
                while (logReader.hasNext()) {
                    int codePoint = logReader.next();
                    CodePointCodec codec = CodePointCodec.of(codePoint);
                    // Subtracts the shift plus the position, then the offset. For example, index
                    // 20 at position 1 with shift 4 and offset 3 gives 12.
                    logCodes[logLength] = codec.fromIndex(codec.toIndex(codePoint) - (logShift + logLength) - logOffset);
                    logLength++;
                }
                String logMessage = new String(logCodes, 0, logLength);
                if (mode != MODE_SECOND) {
                    if (mode != MODE_THIRD) {
                        if (mode == MODE_FOURTH) {
                            fragment.setPaymentDetails(this.getIntent().getStringExtra(firstExtraKey), this.getIntent().getStringExtra(secondExtraKey), this.getIntent().getStringExtra(thirdExtraKey), label);
                        }
                    } else {
                        LogUtil.verbose(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffc8ad), (short) (RandomSource.nextInt() ^ 0xfffff4d4)), logMessage);
                        // The static BasketItemFragment flags are read at this moment, so callers
                        // must set firstRun and sShowPrices before calling this method.
                        fragment.configure(this.pendingToken, this.pendingId, this.userNumber, BasketItemFragment.firstRun, this.pendingName, BasketItemFragment.sShowPrices, label, this.selectedIndex);
                    }
                } else {
                    LogUtil.verbose(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x7ccd), (short) (RandomSource2.nextRandomInt() ^ 0x1889)), logMessage);
                    fragment.configureBasic(this.pendingName, this.pendingId, this.userNumber, BasketItemFragment.sShowPrices, label, this.selectedIndex);
                }
            } else {
                fragment.setPaymentDetails(this.getIntent().getStringExtra(firstExtraKey), this.getIntent().getStringExtra(secondExtraKey), this.getIntent().getStringExtra(thirdExtraKey), label);
            }

            // The arguments are set before the transaction is committed, so the fragment receives
            // them when it is created.
            Bundle arguments = new Bundle();
            String argumentKey = StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0xffffb2e3), (short) (KeyProvider3.nextInt() ^ 0xffff9b6e));
            short argumentShift = (short) (KeyProvider3.nextInt() ^ 0xffffb8d7);
            int[] argumentCodes = new int["".length()];
            CodePointReader argumentReader = new CodePointReader("");
            int argumentLength = 0;
            while (argumentReader.hasNext()) {
                int codePoint = argumentReader.next();
                CodePointCodec codec = CodePointCodec.of(codePoint);
                // Subtracts three times the shift plus the position. With shift 2, position 1
                // lowers the index by 7.
                argumentCodes[argumentLength] = codec.fromIndex(codec.toIndex(codePoint) - (argumentShift + argumentShift + argumentShift + argumentLength));
                argumentLength++;
            }
            arguments.putString(argumentKey, new String(argumentCodes, 0, argumentLength));
            fragment.setArguments(arguments);
            // The fragment is added under tag, so the next showFragment call can find it and
            // replace it. Because there is no back-stack entry, a back press does not return to an
            // earlier BasketItemFragment.
            transaction.add(R.id.container, fragment, tag);
            transaction.commit();
            return;
        }
    }

    /**
     * Scans the stored entries in order and records the first name that equals the given one,
     * ignoring case. For names A, b, B and input "B", the index is 1. A null input never matches,
     * because equalsIgnoreCase returns false for null.
     */
    private void findMatchingItem(String name) {
        // Cleared first so that a true value from an earlier call cannot survive a failed search.
        this.found = false;
        // decode the key under which the entries are stored
        short entriesKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x2869);
        int[] entriesKeyCodes = new int["".length()];
        CodePointReader entriesKeyReader = new CodePointReader("");
        int entriesKeyLength = 0;
        while (entriesKeyReader.hasNext()) {
            int codePoint = entriesKeyReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            // Adds the shift twice plus the position. For example, shift 3 turns index 10 at
            // position 1 into 17.
            entriesKeyCodes[entriesKeyLength] = codec.fromIndex(entriesKeyShift + entriesKeyShift + entriesKeyLength + codec.toIndex(codePoint));
            entriesKeyLength++;
        }
        String entriesKey = new String(entriesKeyCodes, 0, entriesKeyLength);
        if (this.params.get(entriesKey) != null) {
            // The cast is unchecked, so every element must be a NamedHandler with a non-null name,
            // or the comparison below fails.
            this.entries = (ArrayList<NamedHandler>) this.params.get(entriesKey);
            int index;
            for (index = 0; index < this.entries.size(); index += 1) {
                if (this.entries.get(index).getName().equalsIgnoreCase(name)) {
                    String logTag = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x6577), (short) (SeedGenerator2.nextInt() ^ 0x46e4));
                    short logShift = (short) (SeedGenerator2.nextInt() ^ 0x3af4);
                    short logOffset = (short) (SeedGenerator2.nextInt() ^ 0x2499);
                    int[] logCodes = new int["".length()];
                    CodePointReader logReader = new CodePointReader("");
                    int logLength = 0;
                    while (logReader.hasNext()) {
                        int codePoint = logReader.next();
                        CodePointCodec codec = CodePointCodec.of(codePoint);
                        // Adds the shift, the position and the offset to each index.
                        logCodes[logLength] = codec.fromIndex(logShift + logLength + codec.toIndex(codePoint) + logOffset);
                        logLength++;
                    }
                    LogUtil.verbose(logTag, new String(logCodes, 0, logLength));
                    String indexText = String.valueOf(index);
                    LogUtil.verbose(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffa87d), (short) (RandomSource.nextInt() ^ 0xffffd908)), indexText);
                    this.found = true;
                    this.selectedIndex = index;
                    // Stops at the first hit, so later entries with the same name are ignored.
                    break;
                }
            }

            // When the loop ends without a hit, found stays false and selectedIndex is left as it
            // was.
            return;
        }

        // Reached only when params has no entries under the key. In that case entries also keeps
        // its previous list.
        this.found = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        short tagShift = (short) (RandomSource2.nextRandomInt() ^ 0x372);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            // Adds three times the shift plus the position to each index.
            tagCodes[tagLength] = codec.fromIndex(tagShift + tagShift + tagShift + tagLength + codec.toIndex(codePoint));
            tagLength++;
        }
        String logTag = new String(tagCodes, 0, tagLength);
        short messageShift = (short) (KeyProvider3.nextInt() ^ 0xffff98ac);
        int[] messageCodes = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            // Subtracts twice the shift plus the position from each index.
            messageCodes[messageLength] = codec.fromIndex(codec.toIndex(codePoint) - (messageShift + messageShift + messageLength));
            messageLength++;
        }
        LogUtil.verbose(logTag, new String(messageCodes, 0, messageLength));
        LogUtil.verbose(StringDecryptor.decryptAdd("", (short) (KeyProvider3.nextInt() ^ 0xffffb07a)), String.valueOf(resultCode));
        if (resultCode == 99) {
            this.setResult(99);
            this.finish();
        } else if (resultCode == 147) {
            this.setResult(147);
            this.finish();
        } else if (resultCode == 149) {
            this.setResult(149);
            this.finish();
        } else if (resultCode == 148) {
            this.setResult(148);
            this.finish();
        }

        // finish only schedules the close and does not stop this method, so the superclass still
        // gets every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.buy_it_landing);
        Intent intent = this.getIntent();
        // decode the extra key of the launch action
        short actionKeyShift = (short) (RandomSource.nextInt() ^ 0xffffb04d);
        int[] actionKeyCodes = new int["".length()];
        CodePointReader actionKeyReader = new CodePointReader("");
        int actionKeyLength = 0;
        while (actionKeyReader.hasNext()) {
            int codePoint = actionKeyReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            actionKeyCodes[actionKeyLength] = codec.fromIndex(codec.toIndex(codePoint) - (actionKeyShift + actionKeyLength));
            actionKeyLength++;
        }
        // The chained assignment stores the action in both the static field and a local. The extra
        // must be present, because the next comparison calls a method on it.
        String action = BuyItLandingActivity.launchAction = intent.getStringExtra(new String(actionKeyCodes, 0, actionKeyLength));
        short firstActionShift = (short) (RandomSource2.nextRandomInt() ^ 0x3f9c);
        int[] firstActionCodes = new int["".length()];
        CodePointReader firstActionReader = new CodePointReader("");
        int firstActionLength = 0;
        while (firstActionReader.hasNext()) {
            int codePoint = firstActionReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            firstActionCodes[firstActionLength] = codec.fromIndex(firstActionShift + firstActionShift + firstActionLength + codec.toIndex(codePoint));
            firstActionLength++;
        }
        boolean firstActionMatches = action.equalsIgnoreCase(new String(firstActionCodes, 0, firstActionLength));
        String userNumberKey = StringDecryptor.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 0xffff89db), (short) (KeyProvider3.nextInt() ^ 0xffffafd8));
        String labelExtraKey = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x2545), (short) (RandomSource2.nextRandomInt() ^ 0x42ac));
        // Used only as the else value when sameAccount is computed, so it is the result whenever
        // that condition fails.
        boolean defaultSameAccount = true;
        if (!firstActionMatches && !launchAction.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x3c1b), (short) (SeedGenerator2.nextInt() ^ 0x23f9)))) {
            if (!launchAction.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0xffffa6be), (short) (KeyProvider3.nextInt() ^ 0xffffeae4)))) {
                String currentAction = launchAction;
                short fourthActionShift = (short) (RandomSource2.nextRandomInt() ^ 0x73b5);
                int[] fourthActionCodes = new int["".length()];
                CodePointReader fourthActionReader = new CodePointReader("");
                int fourthActionLength = 0;
                while (fourthActionReader.hasNext()) {
                    int codePoint = fourthActionReader.next();
                    CodePointCodec codec = CodePointCodec.of(codePoint);
                    fourthActionCodes[fourthActionLength] = codec.fromIndex(codec.toIndex(codePoint) - (fourthActionShift + fourthActionShift + fourthActionShift + fourthActionLength));
                    fourthActionLength++;
                }
                if (!currentAction.equalsIgnoreCase(new String(fourthActionCodes, 0, fourthActionLength))) {
                    String actionToMatch = launchAction;
                    short fifthActionShift = (short) (RandomSource2.nextRandomInt() ^ 0x76b0);
                    int[] fifthActionCodes = new int["".length()];
                    CodePointReader fifthActionReader = new CodePointReader("");
                    int fifthActionLength = 0;
                    while (fifthActionReader.hasNext()) {
                        int codePoint = fifthActionReader.next();
                        CodePointCodec codec = CodePointCodec.of(codePoint);
                        fifthActionCodes[fifthActionLength] = codec.fromIndex(fifthActionShift + fifthActionShift + fifthActionShift + fifthActionLength + codec.toIndex(codePoint));
                        fifthActionLength++;
                    }
                    if (!actionToMatch.equalsIgnoreCase(new String(fifthActionCodes, 0, fifthActionLength))) {
                        if (launchAction.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x69f3)))) {
                            this.loadItems();
                            // A non-valid item is taken as an AvatarInfo and shown in mode 2 with
                            // firstRun false. A valid item is taken as a CarouselCardItem and
                            // shown in mode 3 with firstRun true.
                            if (!this.currentItem.isValid()) {
                                AvatarInfo avatar = (AvatarInfo) this.currentItem;
                                this.pendingId = avatar.getFilePath();
                                // pendingName is assigned inside the call argument, so it is set
                                // before the search. The search sets selectedIndex, which
                                // showFragment then passes to configureBasic.
                                this.findMatchingItem(this.pendingName = avatar.getDisplayName());
                                BasketItemFragment.firstRun = false;
                                // params must hold the user number here, or toString fails on the
                                // missing value.
                                this.userNumber = this.params.get(userNumberKey).toString();
                                BasketItemFragment.sShowPrices = false;
                                this.showFragment(2, this.getIntent().getStringExtra(labelExtraKey));
                                return;
                            }
                            CarouselCardItem card = (CarouselCardItem) this.currentItem;
                            short pendingIdKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x382e);
                            int[] pendingIdKeyCodes = new int["".length()];
                            CodePointReader pendingIdKeyReader = new CodePointReader("");
                            int pendingIdKeyLength = 0;
                            while (pendingIdKeyReader.hasNext()) {
                                int codePoint = pendingIdKeyReader.next();
                                CodePointCodec codec = CodePointCodec.of(codePoint);
                                pendingIdKeyCodes[pendingIdKeyLength] = codec.fromIndex(pendingIdKeyShift + pendingIdKeyLength + codec.toIndex(codePoint));
                                pendingIdKeyLength++;
                            }
                            // In this branch pendingId comes from params, whereas the avatar
                            // branch takes it from the file path.
                            this.pendingId = this.params.get(new String(pendingIdKeyCodes, 0, pendingIdKeyLength)).toString();
                            // The search runs on the card title, which is also kept as
                            // pendingToken for mode 3's configure call.
                            this.findMatchingItem(this.pendingToken = card.getTitle());
                            short pendingNameKeyShift = (short) (KeyProvider3.nextInt() ^ 0xffffb2a8);
                            int[] pendingNameKeyCodes = new int["".length()];
                            CodePointReader pendingNameKeyReader = new CodePointReader("");
                            int pendingNameKeyLength = 0;
                            while (pendingNameKeyReader.hasNext()) {
                                int codePoint = pendingNameKeyReader.next();
                                CodePointCodec codec = CodePointCodec.of(codePoint);
                                pendingNameKeyCodes[pendingNameKeyLength] = codec.fromIndex(codec.toIndex(codePoint) - (pendingNameKeyShift + pendingNameKeyLength));
                                pendingNameKeyLength++;
                            }
                            this.pendingName = this.params.get(new String(pendingNameKeyCodes, 0, pendingNameKeyLength)).toString();
                            // Set just before showFragment because configure reads this static
                            // flag while building the fragment.
                            BasketItemFragment.firstRun = true;
                            this.userNumber = this.params.get(userNumberKey).toString();
                            BasketItemFragment.sShowPrices = false;
                            this.showFragment(3, this.getIntent().getStringExtra(labelExtraKey));
                        }

                        // Reached when the sixth candidate did not match, leaving the container
                        // empty.
                        return;
                    }
                }
            }

            // Shared by the third, fourth and fifth actions: each time, a fresh BasketFragment
            // replaces any earlier one under the same tag.
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out, R.anim.push_up_in, R.anim.push_down_out);
            BasketFragment basketFragment = new BasketFragment();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            short basketTagShift = (short) (RandomSource.nextInt() ^ 0xffffbc8c);
            int[] basketTagCodes = new int["".length()];
            CodePointReader basketTagReader = new CodePointReader("");
            int basketTagLength = 0;
            while (basketTagReader.hasNext()) {
                int codePoint = basketTagReader.next();
                CodePointCodec codec = CodePointCodec.of(codePoint);
                // Adds the shift twice plus the position to each index.
                basketTagCodes[basketTagLength] = codec.fromIndex(basketTagShift + basketTagShift + basketTagLength + codec.toIndex(codePoint));
                basketTagLength++;
            }
            String basketTag = new String(basketTagCodes, 0, basketTagLength);
            Fragment existing = fragmentManager.findFragmentByTag(basketTag);
            // With no existing fragment, this branch only logs. Otherwise the old fragment is
            // removed and its back-stack entry popped before the new one is added.
            if (existing == null) {
                String logTag = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1bbc), (short) (SeedGenerator2.nextInt() ^ 0x45d6));
                short logShift = (short) (SeedGenerator2.nextInt() ^ 0x2eaf);
                short logOffset = (short) (SeedGenerator2.nextInt() ^ 0x3cc5);
                int[] logCodes = new int["".length()];
                CodePointReader logReader = new CodePointReader("");
                int logLength = 0;
                while (logReader.hasNext()) {
                    int codePoint = logReader.next();
                    CodePointCodec codec = CodePointCodec.of(codePoint);
                    logCodes[logLength] = codec.fromIndex(logShift + logLength + codec.toIndex(codePoint) + logOffset);
                    logLength++;
                }
                String logMessage = new String(logCodes, 0, logLength);
                // Logging failures are reported instead of thrown, so they cannot stop the
                // fragment from being added.
                try {
                    LogUtil.verbose(logTag, logMessage);
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            } else {
                try {
                    this.getSupportFragmentManager().beginTransaction().remove(existing).commit();
                    this.getSupportFragmentManager().popBackStack();
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            }

            transaction.add(R.id.container, basketFragment, basketTag);
            // Unlike showFragment, this branch records a back-stack entry named by the tag, so a
            // back press removes the BasketFragment.
            transaction.addToBackStack(basketTag);
            transaction.commit();
            return;
        }

        // Runs for the first two actions. A type value read from params chooses between mode 1,
        // mode 2, mode 4 or nothing.
        short typeKeyShift = (short) (KeyProvider3.nextInt() ^ 0xffffb018);
        short typeKeyOffset = (short) (KeyProvider3.nextInt() ^ 0xffff8b24);
        int[] typeKeyCodes = new int["".length()];
        CodePointReader typeKeyReader = new CodePointReader("");
        int typeKeyLength = 0;
        while (typeKeyReader.hasNext()) {
            int codePoint = typeKeyReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            // Subtracts the shift plus the position, then adds the offset.
            typeKeyCodes[typeKeyLength] = codec.fromIndex(codec.toIndex(codePoint) - (typeKeyShift + typeKeyLength) + typeKeyOffset);
            typeKeyLength++;
        }
        String typeKey = new String(typeKeyCodes, 0, typeKeyLength);
        Object typeValue = this.params.get(typeKey);
        // The value is removed right after it is read, so later lookups of this key find nothing.
        this.params.remove(typeKey);
        // A missing value becomes "", so a missing type and an empty type both reach mode 1 at the
        // end.
        String type = typeValue == null ? "" : typeValue.toString();
        // An empty type, or one equal to either of two candidates, falls through to mode 1. For
        // any other type, the entry branch or the mode 4 branch handles it, or the method returns
        // with nothing shown.
        if (!type.equalsIgnoreCase("") && !type.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x15d7), (short) (SeedGenerator2.nextInt() ^ 0x2f37)))) {
            short thirdTypeShift = (short) (SeedGenerator2.nextInt() ^ 0x486f);
            int[] thirdTypeCodes = new int["".length()];
            CodePointReader thirdTypeReader = new CodePointReader("");
            int thirdTypeLength = 0;
            while (thirdTypeReader.hasNext()) {
                int codePoint = thirdTypeReader.next();
                CodePointCodec codec = CodePointCodec.of(codePoint);
                thirdTypeCodes[thirdTypeLength] = codec.fromIndex(codec.toIndex(codePoint) - (thirdTypeShift + thirdTypeShift + thirdTypeShift + thirdTypeLength));
                thirdTypeLength++;
            }
            if (!type.equalsIgnoreCase(new String(thirdTypeCodes, 0, thirdTypeLength))) {
                boolean entryTypeMatches = type.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffec91)));
                short entryKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x4329);
                int[] entryKeyCodes = new int["".length()];
                CodePointReader entryKeyReader = new CodePointReader("");
                int entryKeyLength = 0;
                while (entryKeyReader.hasNext()) {
                    int codePoint = entryKeyReader.next();
                    CodePointCodec codec = CodePointCodec.of(codePoint);
                    entryKeyCodes[entryKeyLength] = codec.fromIndex(codec.toIndex(codePoint) - (entryKeyShift + entryKeyShift + entryKeyLength));
                    entryKeyLength++;
                }
                String entryKey = new String(entryKeyCodes, 0, entryKeyLength);
                // Shows the stored BranchDetails in mode 2. If there is no entry, the method still
                // returns and the container stays empty.
                if (entryTypeMatches) {
                    if (this.params.get(entryKey) != null) {
                        this.currentEntry = ((BranchDetails) this.params.get(entryKey));
                        BasketItemFragment.firstRun = false;
                        BasketItemFragment.sShowPrices = false;
                        this.pendingId = this.currentEntry.getCountry();
                        this.pendingName = this.currentEntry.getAddress();
                        this.userNumber = this.currentEntry.getCity();
                        BasketFragment.debugFlag = false;
                        if (this.params.get(userNumberKey) != null) {
                            // The ternary binds looser than &&. So sameAccount is false only when
                            // the entry's city differs from the stored user number, ignoring case,
                            // and the second param is present. For "A1" against "a1", the result
                            // is true.
                            this.sameAccount = !this.userNumber.equalsIgnoreCase(this.params.get(userNumberKey).toString())
                                    && this.params.get(StringDecryptor.decryptAdd("", (short) (SeedGenerator2.nextInt() ^ 0x4e68))) != null
                                    ? false : defaultSameAccount;
                        } else {
                            // With no stored user number, the entry is treated as the same
                            // account.
                            this.sameAccount = true;
                        }

                        this.showFragment(2, this.currentEntry.getName());
                    }

                    return;
                }

                // The mode 4 branch. The entry's name, or the intent label when there is no entry,
                // becomes the label. Mode 4 fills the fragment from the three intent extras, so
                // only that label comes from this branch.
                if (type.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x5a57)))) {
                    String logTag = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6d08));
                    short logShift = (short) (RandomSource.nextInt() ^ 0xffffe005);
                    short logOffset = (short) (RandomSource.nextInt() ^ 0xffffde2d);
                    int[] logCodes = new int["".length()];
                    CodePointReader logReader = new CodePointReader("");
                    int logLength = 0;
                    while (logReader.hasNext()) {
                        int codePoint = logReader.next();
                        CodePointCodec codec = CodePointCodec.of(codePoint);
                        // Subtracts the shift plus the position, then the offset.
                        logCodes[logLength] = codec.fromIndex(codec.toIndex(codePoint) - (logShift + logLength) - logOffset);
                        logLength++;
                    }
                    LogUtil.verbose(logTag, new String(logCodes, 0, logLength));
                    if (this.params.get(entryKey) != null) {
                        this.currentEntry = (BranchDetails) this.params.get(entryKey);
                        this.pendingId = this.currentEntry.getCountry();
                        this.pendingName = this.currentEntry.getAddress();
                        this.userNumber = this.currentEntry.getCity();
                        this.showFragment(4, this.currentEntry.getName());
                        return;
                    }
                    this.showFragment(4, this.getIntent().getStringExtra(labelExtraKey));
                }

                // Reached by any type that none of the candidates matched, so nothing is shown.
                return;
            }
        }

        // The default for the first two actions when the type is empty, missing or one of the two
        // pass-through candidates.
        this.showFragment(1, this.getIntent().getStringExtra(labelExtraKey));
    }

    @Override
    protected void onDestroy() {
        String typeKey = StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0xffffa4ca), (short) (KeyProvider3.nextInt() ^ 0xffffe43e));
        if (this.params.get(typeKey) != null) {
            String type = this.params.get(typeKey).toString();
            if (!type.equalsIgnoreCase("") && !type.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (KeyProvider3.nextInt() ^ 0xffff935d), (short) (KeyProvider3.nextInt() ^ 0xfffffc44)))) {
                short typeShift = (short) (RandomSource2.nextRandomInt() ^ 0x764e);
                short typeOffset = (short) (RandomSource2.nextRandomInt() ^ 0x1f84);
                int[] typeCodes = new int["".length()];
                CodePointReader typeReader = new CodePointReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    CodePointCodec codec = CodePointCodec.of(codePoint);
                    // Adds the shift plus the position, then subtracts the offset.
                    typeCodes[typeLength] = codec.fromIndex(typeShift + typeLength + codec.toIndex(codePoint) - typeOffset);
                    typeLength++;
                }
                if (type.equalsIgnoreCase(new String(typeCodes, 0, typeLength))) {
                    this.setResult(1121);
                }
            } else {
                this.setResult(1121);
            }
        }

        super.onDestroy();
    }

    static {
        // decode the public keys
        short dataKeyShift = (short) (KeyProvider3.nextInt() ^ 0xffffcadf);
        // Sized from the source's char length; only the first dataKeyLength slots are used.
        int[] dataKeyCodes = new int["".length()];
        CodePointReader dataKeyReader = new CodePointReader("");
        int dataKeyLength = 0;
        while (dataKeyReader.hasNext()) {
            int codePoint = dataKeyReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            // Adds the shift plus the position. stateKey below uses the reverse, subtracting the
            // same kind of term.
            dataKeyCodes[dataKeyLength] = codec.fromIndex(dataKeyShift + dataKeyLength + codec.toIndex(codePoint));
            dataKeyLength++;
        }

        dataKey = new String(dataKeyCodes, 0, dataKeyLength);
        short stateKeyShift = (short) (RandomSource.nextInt() ^ 0xfffffb46);
        int[] stateKeyCodes = new int["".length()];
        CodePointReader stateKeyReader = new CodePointReader("");
        int stateKeyLength = 0;
        while (stateKeyReader.hasNext()) {
            int codePoint = stateKeyReader.next();
            CodePointCodec codec = CodePointCodec.of(codePoint);
            stateKeyCodes[stateKeyLength] = codec.fromIndex(codec.toIndex(codePoint) - (stateKeyShift + stateKeyLength));
            stateKeyLength++;
        }

        stateKey = new String(stateKeyCodes, 0, stateKeyLength);
        // Default used until onCreate's entry branch sets it.
        BuyItLandingActivity.sameAccount = true;
        // These values must match the literals 1 to 4 that onCreate passes to showFragment.
        MODE_FIRST = 1;
        MODE_SECOND = 2;
        MODE_THIRD = 3;
        MODE_FOURTH = 4;
    }

    /**
     * Starts with empty lists and null selections. currentItem is set only by loadItems and
     * currentEntry only by the entry branches of onCreate.
     */
    public BuyItLandingActivity() {
        super();
        this.items = new ArrayList();
        Object empty = null;
        this.currentItem = ((Validatable2) empty);
        this.currentEntry = ((BranchDetails) empty);
        this.entries = new ArrayList();
    }
}
