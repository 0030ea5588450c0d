/*
 * Presenter for editing a page that comes either from a MenuEntry draft or from an Album. It
 * drives a PlayerView2 and sends requests through ApiClient5. start chooses the page, its title
 * and its id; the track methods check input and route saves to saveDraft when a draft exists,
 * otherwise to savePage when an album exists. The flags priceInvalid, canSave and pageLocked carry
 * validation and lock state between calls. In the album case, page is set only in start, so
 * methods that dereference it must run after start.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.util.HashMap;

public class PageEditorPresenter extends ActionHandler3 implements AnalyticsTracker {
    private final String placeholderText = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x6b58));
    private final String fallbackText = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd758));
    private final String tagTwo;
    private final String tagOne;

    /**
     * View this presenter drives; the constructor hands this presenter to it through setPresenter.
     */
    private PlayerView2 navigator;
    /**
     * When true, hasUnsavedChanges compares the page's stored values with the current input
     * instead of returning canSave.
     */
    private boolean isEditMode;
    /**
     * Set by trackScreen: true only when both texts are non-blank and priceInvalid is false.
     */
    private boolean canSave;
    private MenuEntry draft;
    /**
     * Set by trackTransfer when the amount text is blank or out of range; while true, trackScreen
     * keeps canSave false.
     */
    private boolean priceInvalid;
    /**
     * Set in refreshPage for a verified page of a non-matching type; trackLogin then saves instead
     * of calling navigator.play.
     */
    private boolean pageLocked;
    private ApiClient5 view;
    /**
     * Amount text: set in start for drafts and replaced by trackTransfer whenever an amount is
     * accepted. Both save methods send it in addition to their amount argument.
     */
    private String amount;
    /**
     * For a draft, its timestamp as decimal text; for an album, the chosen page's reference.
     */
    private String pageId;
    private Album pageSet;
    /**
     * Page under edit in the album case, taken from the cover or else the first page; never
     * assigned in the draft case except through setPage.
     */
    private PaymentItem page;
    /**
     * Title passed to navigator.setTitle: the draft title or the page name. trackTransfer shows it
     * again after it accepts an amount.
     */
    private String pageUrl;

    /**
     * Flags are reset and fields assigned before navigator.setPresenter, so the view receives a
     * presenter whose fields are already set.
     */
    public PageEditorPresenter(ApiClient5 view, PlayerView2 navigator, MenuEntry draft, Album pageSet, boolean isEditMode) {
        super(view, navigator);
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 9122);
        int[] chars = new int["".length()];
        CharReader r = new CharReader("");
        int i = 0;
        while (r.hasNext()) {
            final int c = r.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            // Each code point goes through its own CodeUnitType: its cipherKey plus key- and
            // position-based offsets is passed to decodeChar, which wraps the value into that
            // codec's range. Only the first i entries become the string.
            chars[i] = codec.decodeChar((key1 + key1 + i + codec.cipherKey(c)));
            i++;
        }
        tagOne = new String(chars, 0, i);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff964a);
        short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffbba6);
        int[] chars2 = new int["".length()];
        CharReader r2 = new CharReader("");
        int i2 = 0;
        while (r2.hasNext()) {
            final int c = r2.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars2[i2] = codec.decodeChar((codec.cipherKey(c) - (key2 + i2) - key3));
            i2++;
        }
        tagTwo = new String(chars2, 0, i2);
        priceInvalid = false;
        canSave = false;
        pageLocked = false;
        this.view = view;
        this.navigator = navigator;
        this.draft = draft;
        this.pageSet = pageSet;
        pageLocked = false;
        this.isEditMode = isEditMode;
        navigator.setPresenter(this);
    }

    /**
     * Resets the view, fills a parameter map whose keys are built as in the constructor, and posts
     * it with a RequestCallback6 that holds this presenter and the pageId argument. Amount and
     * page id are put twice, once from the fields and once from the arguments; if two built keys
     * are equal, the later put replaces the earlier value.
     */
    private void saveDraft(String title, String description, String pageCategory, String amount, String pageId) {
        navigator.resetState();
        HashMap<String, String> parameters = new HashMap<String, String>();
        short key5 = (short) (RandomSource2.nextRandomInt() ^ 0x4714);
        short key6 = (short) (RandomSource2.nextRandomInt() ^ 0x2e43);
        int[] chars6 = new int["".length()];
        CharReader r6 = new CharReader("");
        int i6 = 0;
        while (r6.hasNext()) {
            final int c = r6.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars6[i6] = codec.decodeChar((key5 + i6 + codec.cipherKey(c) + key6));
            i6++;
        }
        parameters.put(new String(chars6, 0, i6), title);
        short key7 = (short) (SeedGenerator2.nextInt() ^ 30587);
        short key8 = (short) (SeedGenerator2.nextInt() ^ 23429);
        int[] chars7 = new int["".length()];
        CharReader r7 = new CharReader("");
        int i7 = 0;
        while (r7.hasNext()) {
            final int c = r7.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars7[i7] = codec.decodeChar((codec.cipherKey(c) - (key7 + i7) + key8));
            i7++;
        }
        parameters.put(new String(chars7, 0, i7), description);
        String amount1 = this.amount;
        short key9 = (short) (SeedGenerator.seedInt() ^ 0xffffecd1);
        short key10 = (short) (SeedGenerator.seedInt() ^ 0xffffb7cc);
        int[] chars8 = new int["".length()];
        CharReader r8 = new CharReader("");
        int i8 = 0;
        while (r8.hasNext()) {
            final int c = r8.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars8[i8] = codec.decodeChar((key9 + i8 + codec.cipherKey(c) - key10));
            i8++;
        }
        parameters.put(new String(chars8, 0, i8), amount1);
        parameters.put(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 1473)), this.pageId);
        short key11 = (short) (RandomSource2.nextRandomInt() ^ 27055);
        int[] chars12 = new int["".length()];
        CharReader r12 = new CharReader("");
        int i12 = 0;
        while (r12.hasNext()) {
            final int c = r12.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars12[i12] = codec.decodeChar((key11 + key11 + key11 + i12 + codec.cipherKey(c)));
            i12++;
        }
        parameters.put(new String(chars12, 0, i12), pageCategory);
        short key13 = (short) (SeedGenerator2.nextInt() ^ 0x84a);
        int[] chars14 = new int["".length()];
        CharReader r14 = new CharReader("");
        int i14 = 0;
        while (r14.hasNext()) {
            final int c = r14.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars14[i14] = codec.decodeChar((codec.cipherKey(c) - (key13 + key13 + i14)));
            i14++;
        }
        parameters.put(new String(chars14, 0, i14), amount);
        parameters.put(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0xbf7)), pageId);
        // The request is sent only after every parameter is in the map.
        view.postWithParams(parameters, new RequestCallback6(this, pageId));
    }

    /**
     * Does anything only in the album case, where start has already set page. A page whose type is
     * not the fixed type gets an error shown; if it is also verified, pageLocked is set and the
     * controls are hidden.
     */
    private void refreshPage() {
        if (pageSet != null) {
            navigator.showItem(pageSet, page);
            if (!(page.getType().equals(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 20114))))) {
                navigator.showError();
                if (page.isVerified()) {
                    pageLocked = true;
                    navigator.hideControls();
                }
            }
        }
    }

    /**
     * This and the other static accessors give code outside the class access to private fields.
     */
    public static PaymentItem getPage(PageEditorPresenter pageEditorPresenter) {
        return pageEditorPresenter.page;
    }

    /**
     * Static entry point into the private availability check.
     */
    public static void checkPage(PageEditorPresenter pageEditorPresenter, PaymentItem page, String reference, boolean pageSwap, boolean editReference) {
        pageEditorPresenter.checkPageAvailability(page, reference, pageSwap, editReference);
    }

    /**
     * Replaces the page and returns it, so the caller can use the new value directly.
     */
    public static PaymentItem setPage(PageEditorPresenter pageEditorPresenter, PaymentItem page) {
        pageEditorPresenter.page = page;
        return page;
    }

    /**
     * Same parameter building as saveDraft, but sent through loadWithParams with a
     * DeferredCallback. In every call in this class exactly one of isPublished and isEdited is
     * true.
     */
    private void savePage(String title, String description, String pageCategory, String amount, String pageId, boolean isPublished, boolean isEdited) {
        navigator.resetState();
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc0b7)), title);
        parameters.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 14131)), description);
        String amount1 = this.amount;
        short key2 = (short) (RandomSource.nextInt() ^ 0xffff8030);
        short key3 = (short) (RandomSource.nextInt() ^ 0xffffe070);
        int[] chars2 = new int["".length()];
        CharReader r2 = new CharReader("");
        int i2 = 0;
        while (r2.hasNext()) {
            final int c = r2.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars2[i2] = codec.decodeChar((codec.cipherKey(c) - (key2 + i2) - key3));
            i2++;
        }
        parameters.put(new String(chars2, 0, i2), amount1);
        String pageId1 = this.pageId;
        short key4 = (short) (RandomSource.nextInt() ^ 0xffff9276);
        short key5 = (short) (RandomSource.nextInt() ^ 0xffffa729);
        int[] chars4 = new int["".length()];
        CharReader r4 = new CharReader("");
        int i4 = 0;
        while (r4.hasNext()) {
            final int c = r4.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars4[i4] = codec.decodeChar((key4 + i4 + codec.cipherKey(c) + key5));
            i4++;
        }
        parameters.put(new String(chars4, 0, i4), pageId1);
        parameters.put(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 10281),
                (short) (RandomSource2.nextRandomInt() ^ 21816)), pageCategory);
        short key8 = (short) (RandomSource.nextInt() ^ 0xffffda53);
        short key9 = (short) (RandomSource.nextInt() ^ 0xffffe6eb);
        int[] chars8 = new int["".length()];
        CharReader r8 = new CharReader("");
        int i8 = 0;
        while (r8.hasNext()) {
            final int c = r8.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars8[i8] = codec.decodeChar((key8 + i8 + codec.cipherKey(c) - key9));
            i8++;
        }
        parameters.put(new String(chars8, 0, i8), amount);
        short key10 = (short) (SeedGenerator2.nextInt() ^ 8139);
        int[] chars10 = new int["".length()];
        CharReader r10 = new CharReader("");
        int i10 = 0;
        while (r10.hasNext()) {
            final int c = r10.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars10[i10] = codec.decodeChar((codec.cipherKey(c) - (key10 + key10 + key10 + i10)));
            i10++;
        }
        parameters.put(new String(chars10, 0, i10), pageId);
        view.loadWithParams(parameters, new DeferredCallback(this, isPublished, isEdited, pageId));
    }

    public static ApiClient5 getView(PageEditorPresenter pageEditorPresenter) {
        return pageEditorPresenter.view;
    }

    /**
     * Submits the page's reference; the MessageCallbackAdapter receives this presenter together
     * with the caller's reference and both flags.
     */
    private void checkPageAvailability(PaymentItem page, String reference, boolean pageSwap, boolean editReference) {
        view.submitRequest(page.getReference(), new MessageCallbackAdapter(this, reference, pageSwap, editReference));
    }

    public static Album getPageSet(PageEditorPresenter pageEditorPresenter) {
        return pageEditorPresenter.pageSet;
    }

    /**
     * Outside edit mode the result is just canSave. In edit mode page must be non-null, and any
     * difference in amount, label or category from the current input counts as a change.
     */
    private boolean hasUnsavedChanges() {
        if (!isEditMode) return canSave;

        // The amount is compared as text. For example, if getAmount().toString() gives "5.00" and
        // amount is "5", this counts as a change.
        return !page.getAmount().toString().equals(amount)
                || !page.getLabel().equals(navigator.getSubtitle())
                || !page.getCategory().equals(navigator.getDescriptionText());
    }

    public static PlayerView2 getNavigator(PageEditorPresenter pageEditorPresenter) {
        return pageEditorPresenter.navigator;
    }

    /**
     * The draft path takes precedence; in the album case the page is saved as published. With
     * neither a draft nor an album, nothing is sent.
     */
    @Override
    public void trackEvent(String title, String description, String pageCategory, String amount, String pageId) {
        if (draft != null) {
            saveDraft(title, description, pageCategory, amount, pageId);
        } else if (pageSet != null) {
            savePage(title, description, pageCategory, amount, pageId, true, false);
        }
    }

    /**
     * Routes like trackEvent, except that in the album case title2 equal to description2 (ignoring
     * case) selects the edited save instead of the published one.
     */
    @Override
    public void trackPurchase(String title, String description, String pageCategory, String amount, String pageId, String title2, String description2) {
        if (draft != null) {
            saveDraft(title, description, pageCategory, amount, pageId);
        } else if (pageSet != null) {
            if (title2.equalsIgnoreCase(description2)) {
                savePage(title, description, pageCategory, amount, pageId, false, true);
            } else {
                savePage(title, description, pageCategory, amount, pageId, true, false);
            }
        }
    }

    /**
     * canSave and the view's loading flag are set together: both are true only when both texts are
     * non-blank and the last price check passed.
     */
    @Override
    public void trackScreen(String pageTitle, String pageDescription) {
        if (AppUtils2.isBlank(pageTitle) || AppUtils2.isBlank(pageDescription) || priceInvalid) {
            canSave = false;
            navigator.setLoading(false);
            return;
        }
        canSave = true;
        navigator.setLoading(true);
    }

    @Override
    public void trackError(String pageCategory) {
        // The text's length is passed to the view, so pageCategory must not be null.
        navigator.setCount(pageCategory.length());
        navigator.pause();
    }

    /**
     * Called when leaving the screen. With unsaved changes the view shows a warning; the page
     * strings are used only when the page's type matches the built text, otherwise the draft
     * strings. With no changes the view is simply dismissed.
     */
    @Override
    public void startSession() {
        if (hasUnsavedChanges()) {
            if (page != null) {
                String type = page.getType();
                short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffc3a2);
                int[] chars1 = new int["".length()];
                CharReader r1 = new CharReader("");
                int i1 = 0;
                while (r1.hasNext()) {
                    final int c = r1.nextChar();
                    CodeUnitType codec = CodeUnitType.forCodePoint(c);
                    chars1[i1] = codec.decodeChar((codec.cipherKey(c) - (key1 + key1 + i1)));
                    i1++;
                }
                if (type.equals(new String(chars1, 0, i1))) {
                    navigator.setSize(R.string.givingLoosePageDialogTitle, R.string.givingLoosePageDialogDescription);
                } else
                    navigator.setSize(R.string.giving_loose_draft_page, R.string.are_you_sure_draft);
            } else
                navigator.setSize(R.string.giving_loose_draft_page, R.string.are_you_sure_draft);
        } else {
            navigator.dismiss();
        }
    }

    @Override
    public void flushEvents() {
        navigator.setRepeat(false);
    }

    /**
     * A draft leads to showDetails; otherwise the view is dismissed.
     */
    @Override
    public void endSession() {
        if (draft != null)
            navigator.showDetails();
        else
            navigator.dismiss();
    }

    /**
     * The hint uses an exact empty-string test, while enabling save uses AppUtils2.isBlank, so the
     * two can disagree for some names. pageName must be non-null whenever optIn is false.
     */
    @Override
    public void setAnalyticsOptIn(boolean optIn, String pageName) {
        if (optIn || !pageName.equals("")) {
            navigator.setHint(R.string.page_name);
        } else {
            navigator.setHint(R.string.give_your_page_a_name);
        }
        if (optIn) {
            navigator.setSaveEnabled(true);
        } else {
            if (AppUtils2.isBlank(pageName)) {
                navigator.setSaveEnabled(false);
            } else {
                navigator.setSaveEnabled(true);
            }
        }
    }

    /**
     * Plays only when nextPageDescription matches the built text (ignoring case) and the page is
     * not locked. Otherwise it saves with the same routing as trackPurchase, where forgotPinTitle
     * equal to forgotPinDescription selects the edited save.
     */
    @Override
    public void trackLogin(String successTitle, String successMessage, String nextPageTitle, String nextPageDescription, String primaryButtonText, String forgotPinTitle, String forgotPinDescription) {
        short key3 = (short) (RandomSource.nextInt() ^ 0xffffe45e);
        int[] chars3 = new int["".length()];
        CharReader r3 = new CharReader("");
        int i3 = 0;
        while (r3.hasNext()) {
            final int c = r3.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars3[i3] = codec.decodeChar((key3 + i3 + codec.cipherKey(c)));
            i3++;
        }
        if (nextPageDescription.equalsIgnoreCase(new String(chars3, 0, i3)) && !pageLocked) {
            navigator.play();
        } else {
            if (draft != null) {
                saveDraft(successTitle, successMessage, nextPageTitle, nextPageDescription, primaryButtonText);
            } else if (pageSet != null) {
                if (forgotPinTitle.equalsIgnoreCase(forgotPinDescription)) {
                    savePage(successTitle, successMessage, nextPageTitle, nextPageDescription, primaryButtonText, false, true);
                } else {
                    savePage(successTitle, successMessage, nextPageTitle, nextPageDescription, primaryButtonText, true, false);
                }
            }
        }
    }

    /**
     * The view stays muted unless optIn is false and promoText is blank.
     */
    @Override
    public void setMarketingConsent(boolean optIn, String promoText) {
        if (optIn) {
            navigator.setMuted(true);
        } else {
            if (AppUtils2.isBlank(promoText)) {
                navigator.setMuted(false);
            } else {
                navigator.setMuted(true);
            }
        }
    }

    /**
     * Uses page's reference, so it needs the album case after start has run.
     */
    @Override
    public void sendPending() {
        navigator.resetState();
        view.sendWithKey(page.getReference(), new ConnectionAdapter(this));
    }

    /**
     * Only the path's length reaches the view, as the duration; the argument must be non-null.
     */
    @Override
    public void setUserId(String drawableImagePath) {
        navigator.setDuration(drawableImagePath.length());
        navigator.pause();
    }

    /**
     * Checks the amount against an exclusive minimum and an inclusive maximum. With min 0 and max
     * 500, "0" and "500.01" are rejected and "500" is accepted. Non-numeric text makes the
     * BigDecimal constructor throw NumberFormatException before any flag changes.
     */
    @Override
    public void trackTransfer(String text, BigDecimal min, BigDecimal max) {
        if (!AppUtils2.isBlank(text)) {
            BigDecimal amount = new BigDecimal(text);
            // A rejected amount shows the violated bound formatted as currency, and this.amount
            // keeps its earlier value.
            if (amount.compareTo(min) <= 0) {
                navigator.setThumbnail(FormatUtils.formatCurrency(min.toString()));
                priceInvalid = true;
            } else if (amount.compareTo(max) > 0) {
                navigator.setDescription(FormatUtils.formatCurrency(max.toString()));
                priceInvalid = true;
            } else {
                this.amount = text;
                navigator.setTitle(pageUrl);
                priceInvalid = false;
            }
        } else {
            // Blank text only marks the price invalid; the view is still paused below.
            priceInvalid = true;
        }
        navigator.pause();
    }

    /**
     * The draft case takes the title, the id from the timestamp and an initial amount from the
     * draft. The album case takes the cover, or else the first page. With neither, pageUrl stays
     * null when it is passed to setTitle.
     */
    @Override
    public void start() {
        navigator.showLoading();
        navigator.finish3();
        if (draft != null) {
            pageUrl = draft.getTitle();
            pageId = Long.toString(draft.getTimestamp());
            amount = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffeae7));
        } else if (pageSet != null) {
            if (pageSet.getCover() != null)
                page = pageSet.getCover();
            else
                page = pageSet.getPages().get(0);

            pageUrl = page.getName();
            pageId = page.getReference();
        }

        navigator.setTitle(pageUrl);

        // Runs after the title is set, so album pages are then shown and checked for locking.
        refreshPage();
    }

    /**
     * Picks the delete prompt: the draft string when the page's type matches the built text,
     * otherwise the page string. page must be non-null.
     */
    @Override
    public void reset() {
        String optionPicked = page.getType();
        short key6 = (short) (SeedGenerator.seedInt() ^ 0xffffe232);
        int[] chars6 = new int["".length()];
        CharReader r6 = new CharReader("");
        int i6 = 0;
        while (r6.hasNext()) {
            final int c = r6.nextChar();
            CodeUnitType codec = CodeUnitType.forCodePoint(c);
            chars6[i6] = codec.decodeChar((codec.cipherKey(c) - (key6 + i6)));
            i6++;
        }
        if (optionPicked.equals(new String(chars6, 0, i6))) {
            navigator.setProgress(R.string.deleteMyDraftPage);
        } else {
            navigator.setProgress(R.string.deleteMyPageDialogTitle);
        }
    }
}
