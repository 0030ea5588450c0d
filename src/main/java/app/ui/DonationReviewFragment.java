/*
 * Shows a donation review screen and sends the confirmation. newInstance stores the gift-aid flag
 * in the arguments. onAttach reads the flag back and takes the hosting context as SettingsView5.
 * onCreateView inflates the layout, binds the views, pulls the donation objects from the shared
 * params map and fills the text. Tapping confirm shows progress, builds parameters through the
 * presenter and hands them back to it to store. The presenter is created with this fragment as its
 * view.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class DonationReviewFragment extends BaseFragment
        implements View.OnClickListener,
        StatementListView {
    /**
     * Argument key for the gift-aid flag, built once when the class loads so that newInstance and
     * onAttach use the same key.
     */
    private static String argGiftAid = "";

    static {
        short s = (short) (SeedGenerator.seedInt() ^ 0xffffb5f7);
        short s1 = (short) (SeedGenerator.seedInt() ^ 0xffffac14);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            is[i] = mapper.fromIndex(mapper.toIndex(codePoint) - (s + i) + s1);
            i++;
        }
        argGiftAid = new String(is, 0, i);
    }

    private View rootView;
    private TextView donationText;
    private TextView giftAidText;
    private TextView feeRatesText;
    private Button confirmButton;
    private LookupStore presenter5;
    private HashMap<String, String> donationParams;
    private SettingsView5 listener;
    /**
     * Both donation objects are read from params in bindViews and must be set before
     * submitDonation and populateViews use them.
     */
    private Album donationDetails;
    private ProfileSettings2 donationSummary;
    /**
     * Stays false when the fragment was created without arguments.
     */
    private Boolean giftAidEnabled = false;

    /**
     * The boxed flag is unboxed by putBoolean, so passing null throws NullPointerException.
     */
    public static DonationReviewFragment newInstance(Boolean giftAid) {
        DonationReviewFragment fragment = new DonationReviewFragment();
        Bundle args = new Bundle();
        args.putBoolean(argGiftAid, giftAid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after rootView is inflated. Besides finding the views, it loads the donation
     * objects from params by their built keys and creates a presenter with this fragment as its
     * view, replacing any earlier presenter.
     */
    private void bindViews() {
        confirmButton = rootView.findViewById(R.id.btnConfirmDonation);
        giftAidText = rootView.findViewById(R.id.tvGiftAidMessage);
        donationText = rootView.findViewById(R.id.tvDonationMessage);
        feeRatesText = rootView.findViewById(R.id.tvFeeRates);

        short s = (short) (SeedGenerator.seedInt() ^ 0xffffd6c3);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            is[i] = mapper.fromIndex(mapper.toIndex(codePoint) - (s + s + i));
            i++;
        }
        // The cast throws ClassCastException if params holds some other type under this key.
        donationDetails = (Album) params.get(new String(is, 0, i));
        donationSummary = (ProfileSettings2) params
                .get(StringDecryptor.decryptKeyMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc628)));
        presenter5 = new DonationReviewPresenter(this, new EmptyChannel(AppSession2.getInstance()));
    }

    private void setClickListeners() {
        confirmButton.setOnClickListener(this);
    }

    /**
     * The gift-aid message is always formatted from the cover value, even when it is hidden just
     * below.
     */
    private void populateViews() {
        giftAidText.setText(
                getString(R.string.review_donation_gift_aid, donationDetails.getCover().getFormatted()));

        // Concatenating with an empty literal turns the value into text, so a null shows as the
        // word null.
        donationText.setText(donationSummary.getExtra() + "");

        if (!giftAidEnabled) {
            giftAidText.setVisibility(View.GONE);
        }

        String feeRates = ConfigLookup.lookupConfig(
                StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffc728)));
        // The fee line is hidden when the config lookup gives null or blank text; otherwise the
        // text is shown as returned.
        if (feeRates == null || StringUtils2.isBlank(feeRates)) {
            feeRatesText.setVisibility(View.GONE);
        } else {
            feeRatesText.setText(feeRates);
        }
    }

    /**
     * Runs during view creation, not on the confirm tap, and passes the details and the summary's
     * display name to the host.
     */
    private void submitDonation() {
        listener.showItemWithTitle(donationDetails, donationSummary.getDisplayName());
    }

    /**
     * Only replaces an existing presenter; if it is called before bindViews has created one, it
     * throws RuntimeException.
     */
    @Override
    public void setPresenter(LookupStore viewPresenter) {
        if (presenter5 == null) {
            throw new RuntimeException();
        } else {
            this.presenter5 = viewPresenter;
        }
    }

    /**
     * Puts a true flag into params under a built key, then passes the gift-aid flag to the host's
     * setBusy.
     */
    @Override
    public void showProgress() {
        short s = (short) (RandomSource.nextInt() ^ 0xfffff562);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            is[i] = mapper.fromIndex(s + s + i + mapper.toIndex(codePoint));
            i++;
        }
        params.put(new String(is, 0, i), true);


        listener.setBusy(giftAidEnabled);
    }

    /**
     * Runs the loading step first, then handles the submit with the error message.
     */
    @Override
    public void showError(String message) {
        this.onLoading();
        handleSubmit(true, message);
    }

    @Override
    public void hideProgress() {
        super.host.onLoading();
    }

    /**
     * The host activity must implement SettingsView5 or the cast throws ClassCastException. This
     * runs before onCreateView, which needs the listener for the toolbar title.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.listener = (SettingsView5) context;

        if (getArguments() != null) {
            giftAidEnabled = getArguments().getBoolean(argGiftAid);
        }
    }

    /**
     * On confirm it shows progress, asks the presenter for the parameters keyed by the summary's
     * mode as text, and passes that map back to the presenter to store.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnConfirmDonation) {
            this.host.showEmptyProgress();
            donationParams = new HashMap<>();
            donationParams = presenter5.loadLookup(donationSummary.getMode() + "");
            presenter5.storeLookup(donationParams);

        }
    }

    /**
     * The order matters: views and data must be bound before submitDonation and populateViews read
     * donationDetails and donationSummary.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_giving_review_donation, container, false);

        listener.setToolbarTitle(getString(R.string.review_donation));

        bindViews();
        setClickListeners();
        submitDonation();
        populateViews();

        return rootView;
    }
}
