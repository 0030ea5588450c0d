package app.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.io.File;

public class CharitySubscriptionFragment extends BaseFragment2 implements TimestampListener {

    private LinearLayout subscribedEmailLayout = null;
    private RelativeLayout editEmailHolder = null;
    private ImageView logoImage = null;
    private CheckBox notificationCheckBox = null;
    private TextView subscribedEmailText = null;
    private EditText enterEmail = null;
    private EditText confirmEmail = null;
    private ImageView clearEmailButton = null;
    private ImageView clearConfirmEmailButton = null;
    private ImageView editEmailButton = null;
    private Button continueButton = null;
    private String email = null;
    private boolean subscribed = false;
    private String[] cd = null;
    private String charityName = "";
    private String charityCode = "";
    private TextWatcher emailWatcher = new TextChangeWatcher3(this);
    private View.OnTouchListener touchListener = new ViewTouchListener(this);

    public void setCharityDetails(String charityName, String charityCode, String baseUrl) {
        this.charityCode = charityCode;
        this.charityName = charityName;
        String tag = ((BaseFragment3) this).tag;
        StringBuilder builder = new StringBuilder();
        short prefixSeed = (short) (KeyProvider3.nextInt() ^ 0x4ef3);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixCount] = codec.fromValue(codec.toValue(codePoint) - (prefixSeed + prefixSeed + prefixSeed + prefixCount));
            prefixCount++;
        }
        StringBuilder messageBuilder = builder.append(new String(prefixCodes, 0, prefixCount)).append(charityCode);
        short separatorSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3081);
        int[] separatorCodes = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorCount = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            separatorCodes[separatorCount] = codec.fromValue(separatorSeed + separatorSeed + separatorSeed + separatorCount + codec.toValue(codePoint));
            separatorCount++;
        }
        LogUtil.info(tag, messageBuilder.append(new String(separatorCodes, 0, separatorCount)).append(baseUrl).toString());
        this.cd = new String[]{charityCode, baseUrl};
    }

    private void bindTouchListeners() {
        this.clearConfirmEmailButton.setOnTouchListener(this.touchListener);
        this.clearEmailButton.setOnTouchListener(this.touchListener);
        this.continueButton.setOnTouchListener(this.touchListener);
        this.notificationCheckBox.setOnTouchListener(this.touchListener);
        this.subscribedEmailText.setOnTouchListener(this.touchListener);
        this.editEmailButton.setOnTouchListener(this.touchListener);
    }

    private void bindViews(View view) {
        this.subscribedEmailLayout = (LinearLayout) view.findViewById(R.id.charity_subscribed_email_layout);
        this.editEmailHolder = (RelativeLayout) view.findViewById(R.id.charity_edit_email_holder);
        this.logoImage = (ImageView) view.findViewById(R.id.img_charity_subcription_logo);
        this.notificationCheckBox = (CheckBox) view.findViewById(R.id.chb_charity_receive_notification);
        this.subscribedEmailText = (TextView) view.findViewById(R.id.txt_charity_subscribed_email);
        this.enterEmail = (EditText) view.findViewById(R.id.etxt_charity_enter_email);
        this.confirmEmail = (EditText) view.findViewById(R.id.etxt_charity_confirm_email);
        this.clearEmailButton = (ImageView) view.findViewById(R.id.img_charity_clear_email);
        this.clearConfirmEmailButton = (ImageView) view.findViewById(R.id.img_charity_clear_confirm_email);
        this.continueButton = (Button) view.findViewById(R.id.btn_charity_subscription_continue);
        this.editEmailButton = (ImageView) view.findViewById(R.id.img_charity_edit_email);
    }

    private void setListeners() {
        this.notificationCheckBox.setOnCheckedChangeListener(new ToggleVisibilityListener(this));
        this.enterEmail.addTextChangedListener(this.emailWatcher);
        this.confirmEmail.addTextChangedListener(this.emailWatcher);
        this.clearEmailButton.setOnClickListener(new ClearTextClickListener3(this));
        this.clearConfirmEmailButton.setOnClickListener(new ClearTextListener(this));
        this.continueButton.setOnClickListener(new SendClickListener(this));
        this.editEmailButton.setOnClickListener(new ToggleClickListener3(this));
        this.enterEmail.setOnEditorActionListener(new FocusNextEditorAction(this));
    }

    private void updateSubscriptionView() {
        if (this.email != null) {
            LogUtil.info(((BaseFragment3) this).tag, new StringBuilder().append(StringDecryptor.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x44a5))).append(this.email).toString());
        }
        if (this.email == null || !Patterns.EMAIL_ADDRESS.matcher(this.email).matches()) {
            this.subscribed = false;
            this.subscribedEmailLayout.setVisibility(View.GONE);
            this.notificationCheckBox.setChecked(false);
            this.subscribedEmailText.setText("");
            this.enterEmail.setText("");
            this.confirmEmail.setText("");
            this.continueButton.setEnabled(true);
        } else {
            this.subscribed = true;
            this.editEmailHolder.setVisibility(View.INVISIBLE);
            this.subscribedEmailText.setText(this.email);
            this.continueButton.setEnabled(true);
        }
        try {
            SettingsRecord setting = (SettingsRecord) ((BaseFragment3) this).params.get(StringDecryptor.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0xd76)));
            String path = new StringBuilder().append(super.host.getFilesDir().getPath()).append(File.separator).append(StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0x3f94))).append(File.separator).append(setting.getTimeout()).toString();
            File image = new File(path);
            if (setting != null && setting.getChannel() != null && this.charityCode.trim().equalsIgnoreCase(setting.getChannel()) && image.exists()) {
                this.logoImage.setImageBitmap(ThumbnailHelper.extractThumbnail(BitmapFactory.decodeFile(image.getPath()), 100, 100));
            } else {
                this.logoImage.setImageResource(R.drawable.icn_charity_subscription);
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
            this.logoImage.setImageResource(R.drawable.icn_charity_subscription);
        }
        long charityId = loadCharityId();
        BaseActivity host = super.host;
        short seed = (short) (KeyProvider3.nextInt() ^ 0x53db);
        short offset = (short) (KeyProvider3.nextInt() ^ 0x4a35);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) - offset);
            count++;
        }
        RateDialogHelper.checkRateDialog(host, charityId, ConfigLookup.lookupConfig(new String(codes, 0, count)), this);
    }

    private boolean isFormValid() {
        int i = 1;
        if (this.enterEmail.getText().toString().trim().length() <= 0 || this.confirmEmail.getText().toString().trim().length() <= 0 || !this.enterEmail.getText().toString().trim().equals(this.confirmEmail.getText().toString().trim()) || !Patterns.EMAIL_ADDRESS.matcher(this.enterEmail.getText().toString().trim()).matches()) {
            i = 0;
        }
        return i != 0;
    }

    private void showDonationComplete() {
        onLoading();
        ((BaseActivity) getActivity()).showMessage("", getActivity().getResources().getString(R.string.MessageDonationComplete), false);
        ActionDispatcher2.forActivity(super.host).dispatch(StringDecryptor.decryptXorMix("", (short) (KeyProvider3.nextInt() ^ 0x112a)), this, this.cd);
    }

    private long loadCharityId() {
        short seed = (short) (RandomSource.nextInt() ^ 0xffff8637);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + count));
            count++;
        }
        return ((Long) this.statusData.get(new String(codes, 0, count), Long.valueOf(0))).longValue();
    }

    @Override
    public void onMessage(String action, String message, ResultWrapper result) {
        super.onMessage(action, message, result);
        super.host.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onStatus(String action, ResultWrapper result) {
        super.onStatus(action, result);
        if (StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffffb51), (short) (SeedGenerator.seedInt() ^ 0xffffb27c)).equals(action)) {
            ServerInfo3 response = (ServerInfo3) result.getPayload();
            if (response.getImageUrl() != null) {
                LogUtil.info(((BaseFragment3) this).tag, new StringBuilder().append(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffde7d), (short) (RandomSource.nextInt() ^ 0xffff803f))).append(response.getImageUrl()).toString());
            }
            this.email = response.getImageUrl();
            updateSubscriptionView();
        } else {
            short seed = (short) (RandomSource.nextInt() ^ 0xffffe7f1);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffcef1);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.fromValue(seed + count + codec.toValue(codePoint) - offset);
                count++;
            }
            if (new String(codes, 0, count).equals(action)) {
                super.host.getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onTimestamp(long timestamp) {
        this.statusData.put(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5d2d)), Long.valueOf(timestamp));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.charity_subscription_fragment, container, false);
        bindViews(view);
        bindTouchListeners();
        setListeners();
        showDonationComplete();
        return view;
    }

    public static ImageView getClearConfirmEmailButton(CharitySubscriptionFragment fragment) {
        return fragment.clearConfirmEmailButton;
    }

    public static String[] setDonationArgs(CharitySubscriptionFragment fragment, String[] args) {
        fragment.cd = args;
        return args;
    }

    public static boolean isSubscribed(CharitySubscriptionFragment fragment) {
        return fragment.subscribed;
    }

    public static String getEmail(CharitySubscriptionFragment fragment) {
        return fragment.email;
    }

    public static ImageView getClearEmailButton(CharitySubscriptionFragment fragment) {
        return fragment.clearEmailButton;
    }

    public static TextView getSubscribedEmailText(CharitySubscriptionFragment fragment) {
        return fragment.subscribedEmailText;
    }

    public static Button getContinueButton(CharitySubscriptionFragment fragment) {
        return fragment.continueButton;
    }

    public static LinearLayout getSubscribedEmailLayout(CharitySubscriptionFragment fragment) {
        return fragment.subscribedEmailLayout;
    }

    public static String[] getDonationArgs(CharitySubscriptionFragment fragment) {
        return fragment.cd;
    }

    public static EditText getConfirmEmail(CharitySubscriptionFragment fragment) {
        return fragment.confirmEmail;
    }

    public static RelativeLayout getEditEmailHolder(CharitySubscriptionFragment fragment) {
        return fragment.editEmailHolder;
    }

    public static CheckBox getNotificationCheckBox(CharitySubscriptionFragment fragment) {
        return fragment.notificationCheckBox;
    }

    public static boolean checkFormValid(CharitySubscriptionFragment fragment) {
        return fragment.isFormValid();
    }

    public static String getCharityName(CharitySubscriptionFragment fragment) {
        return fragment.charityName;
    }

    public static EditText getEnterEmail(CharitySubscriptionFragment fragment) {
        return fragment.enterEmail;
    }
}
