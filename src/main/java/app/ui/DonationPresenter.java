/*
 * Drives a form screen through a CardsView, keeping the user's choices in a DualSlotHolder: a
 * primary option, a secondary option and a tag text. start calls setSubmitting(false), which asks
 * the router for a catalog with this presenter as callback. onRequest then pre-fills the form from
 * that catalog and shows either a confirmation or a dialog. Selection and text callbacks update
 * the form, and submitForm re-evaluates the screen after each change. onSubmitClicked sends the
 * form through router.fetchParams. onCancel fetches again with submitting set, after which
 * submitForm shows the form's labels instead of toggling the button.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

public class DonationPresenter extends ActionHandler3 implements CardData2, ActionCallback7, ResultListener10 {
    private final String unusedTag;
    private final String unusedValue;
    private final SessionParams router;
    private final CardsView view;
    private final DualSlotHolder form;
    /**
     * Minimum length for the tag text, used by isValidInput and onEmployerNameSubmitted.
     */
    private final int minInputLength = 2;
    /**
     * Changed only through setSubmitting; while true, submitForm shows the form's labels instead
     * of enabling or disabling the button.
     */
    private boolean submitting;
    /**
     * The last catalog given to onRequest; it stays null until then, so the click handlers and
     * onBackPressed check it first.
     */
    private EffectCatalog donation;

    public DonationPresenter(SessionParams donationRouter, CardsView donationView) {
        super(donationRouter, donationView);
        form = new DualSlotHolder();
        short tagBase = (short)(RandomSource2.nextRandomInt() ^ 0x280b);
        int[] tagChars = new int["DD".length()];
        CodePointScanner tagScanner = new CodePointScanner("DD");
        int tagLength = 0;
        while (tagScanner.hasNext()) {
            int codePoint = tagScanner.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.charOf(tagBase + tagLength + codec.codeOf(codePoint));
            tagLength++;
        }
        unusedTag = new String(tagChars, 0, tagLength);
        short valueBase = (short)(SeedGenerator.seedInt() ^ 0xffffecf6);
        int[] valueChars = new int["".length()];
        CodePointScanner valueScanner = new CodePointScanner("");
        int valueLength = 0;
        while (valueScanner.hasNext()) {
            int codePoint = valueScanner.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            valueChars[valueLength] = codec.charOf(codec.codeOf(codePoint) - (valueBase + valueLength));
            valueLength++;
        }
        unusedValue = new String(valueChars, 0, valueLength);
        router = donationRouter;
        view = donationView;
        donationView.setPresenter(this);
    }

    /**
     * With submitting false, the button simply follows form.isValid(); with it true, the primary
     * label, tag and secondary label are shown together.
     */
    private void submitForm() {
        if (submitting) {
            if(form != null) {
                view.showMessage(form.getPrimaryLabel(), form.getTag(), form.getSecondaryLabel());
            }
        } else {
            view.setButtonEnabled(form.isValid());
        }
    }

    private void setSubmitting(boolean flag) {
        submitting = flag;
        view.showEmptyState();
        // The fetch passes this presenter as its callback, so the reply comes back through one of
        // the callback methods below.
        router.fetchSimple(this);
    }

    private boolean isValidInput(String str) {
        // The string is checked as given, without trimming; "A" fails, but " A" has length 2 and
        // passes. Callers that need trimmed input must trim first.
        return str != null && !str.isEmpty() && str.length() >= minInputLength;
    }

    @Override
    public void onSalaryRangeSelected(CampaignOption option) {
        form.setSecondary(option);
        view.showSubtitle(option.getLabel());
        submitForm();
    }

    @Override
    public void onEmployerNameFocusChanged(boolean isFocused) {
        view.showRetry();
        // Only losing focus with a null or too-short tag disables the button; gaining focus just
        // calls showRetry.
        if (!isFocused && !isValidInput(form.getTag())) {
            view.dismissKeyboard();
            view.setButtonEnabled(false);
        }
    }

    @Override
    public void sendMessage(String tag, ResultWrapper result) {
        view.showLoading();
        handleResult2(tag, result);
    }

    @Override
    public void onEmploymentStatusSelected(CampaignOption donorOption) {
        form.setPrimary(donorOption);
        view.showTitle(donorOption.getLabel());
        // Refreshing is tied to whether the form reports its primary slot ready after the new
        // option is set.
        view.setRefreshing(form.isPrimaryReady());
        submitForm();
    }

    @Override
    public void onPopupConfirmed() {
        view.hideProgress();
    }

    @Override
    public void onRequest(EffectCatalog effectCatalog) {
        view.showLoading();
        donation = effectCatalog;
        // showLoading runs for every call, but nothing else happens unless the catalog, its
        // header, its primary key and its secondary key are all present and non-blank.
        if (effectCatalog != null && effectCatalog.getHeader() != null && !AppUtils2.isBlank(effectCatalog.getHeader().getPrimaryKey()) && !AppUtils2.isBlank(effectCatalog.getHeader().getSecondaryKey())) {
            boolean flag = false;
            String primaryKey = effectCatalog.getHeader().getPrimaryKey();
            String tagValue = effectCatalog.getHeader().getTagValue();
            form.setTag(tagValue);
            String secondaryKey = effectCatalog.getHeader().getSecondaryKey();
            List<CampaignOption> mainEffects = effectCatalog.getMainEffects();
            List<CampaignOption> extraEffects = effectCatalog.getExtraEffects();
            String primaryLabel = "";
            String secondaryLabel = "";
            boolean flag1 = flag;
            if (mainEffects != null && !mainEffects.isEmpty() && !AppUtils2.isBlank(primaryKey)) {
                Iterator<CampaignOption> iterator = mainEffects.iterator();
                // setPrimary is called on every option visited, not only the match, so the form
                // ends up holding the matched option or the last one. With options A, B, C and key
                // "b", the form holds B and primaryLabel is B's label. With key "z", the form
                // holds C and the label stays empty.
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    CampaignOption categoryOption = iterator.next();
                    form.setPrimary(categoryOption);
                    if (categoryOption.getValue().equalsIgnoreCase(primaryKey)) {
                        primaryLabel = categoryOption.getLabel();
                        // flag1 starts false and changes only when a matching primary option is
                        // found.
                        flag1 = categoryOption.isEnabled();
                        break;
                    }
                }
            }
            if (extraEffects != null && !extraEffects.isEmpty() && !AppUtils2.isBlank(secondaryKey)) {
                Iterator<CampaignOption> iterator = extraEffects.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    CampaignOption categoryOption = iterator.next();
                    // Like the primary loop, this leaves the form holding the matching secondary
                    // option, or the last one if none matches.
                    form.setSecondary(categoryOption);
                    if (categoryOption.getValue().equalsIgnoreCase(secondaryKey)) {
                        secondaryLabel = categoryOption.getLabel();
                        break;
                    }
                }
            }
            // A non-blank tag, or a primary key equal (ignoring case) to either of two decoded
            // values, leads to the confirmation, which carries the enabled flag. Any other case
            // shows the dialog with just the two labels.
            if (!AppUtils2.isBlank(tagValue) || AppUtils2.isBlank(effectCatalog.getHeader().getPrimaryKey()) || effectCatalog.getHeader().getPrimaryKey().equalsIgnoreCase(StringDecryptor.decryptShift("\u001a\u001a", (short)(SeedGenerator.seedInt() ^ 0xffffa933))) || effectCatalog.getHeader().getPrimaryKey().equalsIgnoreCase(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffffe3ea), (short)(RandomSource.nextInt() ^ 0xffffdd2d)))) {
                view.showConfirmation(primaryLabel, tagValue, secondaryLabel, flag1);
            } else {
                view.showDialog(primaryLabel, secondaryLabel);
            }
            submitForm();
        }
    }

    @Override
    public void onResult(String tag, ResultWrapper result) {
        // onResult clears the loading state and sendMessage shows it, but both hand the tag and
        // result to the inherited handleResult2.
        view.setLoading(false);
        handleResult2(tag, result);
    }

    @Override
    public void onEmployerNameHidden() {
        // Clearing the tag means later isValidInput checks on it fail until new text arrives
        // through onEmployerNameChanged.
        form.setTag(null);
        view.clearCards();
    }

    @Override
    public void onEmploymentStatusClicked() {
        if (donation != null) {
            view.addCards(donation.getMainEffects());
        }
    }

    @Override
    public void onEmployerNameSubmitted(String str) {
        view.hideEmptyState();
        // Trimmed input under minInputLength dismisses the keyboard; anything longer shows the
        // retry view instead.
        if (str.trim().length() < minInputLength) {
            view.dismissKeyboard();
        } else {
            view.showRetry();
        }
    }

    @Override
    public void onCancel() {
        view.setLoading(false);
        // Cancelling re-runs the fetch with submitting set to true, which changes how submitForm
        // behaves afterwards.
        setSubmitting(true);
    }

    @Override
    public void onEmployerNameChanged(String amount) {
        String input = amount.trim();
        view.showRetry();
        // The untrimmed text is stored while the trimmed copy is validated; " AB " is stored as
        // typed and passes, because "AB" has length 2.
        form.setTag(amount);
        if (isValidInput(input)) {
            submitForm();
        } else {
            view.setButtonEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The screen is finished only once a catalog is loaded whose header is missing or has both
        // keys blank. Before any catalog arrives, or when either key is set, only the progress
        // view is hidden.
        if (donation == null || (donation.getHeader() != null && (!AppUtils2.isBlank(donation.getHeader().getPrimaryKey()) || !AppUtils2.isBlank(donation.getHeader().getSecondaryKey())))) {
            view.hideProgress();
        } else {
            view.finishScreen();
        }
    }

    @Override
    public void start() {
        view.navigateBack();
        setSubmitting(false);
    }

    @Override
    public void onSubmitClicked() {
        view.setLoading(true);
        // Loading is switched on here and switched off in onResult when the router replies with
        // this presenter as callback.
        router.fetchParams(form, this);
    }

    @Override
    public void onSalaryRangeClicked() {
        if (donation != null) {
            view.showCards(donation.getExtraEffects());
        }
    }
}
