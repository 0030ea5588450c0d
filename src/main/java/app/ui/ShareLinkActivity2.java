/*
 * Shows a personal link with the account name and an avatar, and lets the user share it. onCreate
 * reads the link from the intent and passes it, the API client and this activity to a new
 * PersonalLinkScreen. The ChatScreen callbacks don't do what their names suggest: showDialog binds
 * the views and toolbar, and showProgress attaches the click listeners. showMessage shares text,
 * showTitle and clearInput set the avatar, insertItem builds the HTML link text and removeItem
 * sets the account name.
 */
package app.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

import java.util.Arrays;

/**
 * Displays and share link to user.
 */

@Deprecated
public class ShareLinkActivity2 extends
        BaseActivity implements ChatScreen {
    /**
     * Built once in the constructor by adding the key plus the position to each code point.
     */
    private final String decodedKey;

    private String linkUrl;
    private LinkTextView urlText;
    private ProgressButton shareButton;
    private AccessibleTextView accountName;
    private ImageView avatarImage;
    private Lifecycle7 presenter;

    public ShareLinkActivity2() {
        short key = (short) (SeedSource.nextInt() ^ 0x776f);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromCode(key + index + codec.toCode(codePoint));
            index++;
        }
        decodedKey = new String(codes, 0, index);
    }

    public static Lifecycle7 presenterOf(ShareLinkActivity2 activity) {
        return activity.presenter;
    }

    /**
     * invoked when activity created.
     *
     * @param savedInstanceState savedInstance.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pingit2me_link);
        // If the extra is missing the link is null and still goes to PersonalLinkScreen.
        if (getIntent() != null) {
            linkUrl = getIntent().getStringExtra(
                    StringDecryptor.decryptShift("", (short) (SeedSource.nextInt() ^ 0x406d)));
        }

        // The instance is not kept here; it reaches this activity through setPresenter.
        new PersonalLinkScreen(ApiClient3.getInstance(), this, linkUrl);
    }

    /**
     * setup toolbar.
     */
    private void setupToolbar() {
        CustomToolbar toolbar = (CustomToolbar)
                findViewById(R.id.share_pingit2me_link_screen_toolbar);
        toolbar.setTitle(getString(R.string.get_paid));
        toolbar.setLeftIconResource(R.drawable.back_icn);
        toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        setHomeButtonEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.getLeftIcon()
                .setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void showDialog() {
        // The views are looked up here, not in onCreate, so showProgress, showTitle, clearInput,
        // insertItem and removeItem need this to have run first.
        accountName = (AccessibleTextView)
                findViewById(R.id.accName);
        urlText = (LinkTextView)
                findViewById(R.id.tvPingit2meUrl);
        avatarImage = (ImageView)
                findViewById(R.id.avatar_image);
        shareButton = (ProgressButton)
                findViewById(R.id.btnShareLink);
        setupToolbar();
    }

    @Override
    public void showProgress() {
        // urlText and shareButton are null until showDialog has run.
        shareButton.setOnClickListener(new ActionClickListener4(this));
        urlText.setOnClickListener(new ViewClickListener(this));
    }

    @Override
    public void setPresenter(Lifecycle7 presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void showMessage(String msg) {
        AppUtils2.shareLink(this, msg);
    }


    @Override
    public void showTitle(String title) {
        // avatarTitles and avatarResIds are parallel arrays: a title found at index 2 shows
        // avatarResIds[2].
        int avatarIndex = Arrays.asList(AvatarAdapter.avatarTitles).indexOf(title);
        avatarImage.setImageDrawable(getResources()
                .getDrawable(AvatarAdapter.avatarResIds[avatarIndex].intValue()));
    }

    @Override
    public void clearInput() {
        // Resets to the first avatar in the list.
        avatarImage.setImageDrawable(getResources()
                .getDrawable(AvatarAdapter.avatarResIds[0].intValue()));
    }

    @Override
    public void insertItem(int contents, String status) {
        // The label is the string resource followed by status; the two loops below build a prefix
        // and suffix around it, and the whole string is parsed as HTML before it is shown.
        String result = getResources().getString(contents) + status;
        StringBuilder builder = new StringBuilder();
        short prefixKey = (short) (MaskSource.nextInt() ^ 0x5761);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixIndex = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixIndex] = codec.fromCode(prefixKey + prefixKey + prefixIndex + codec.toCode(codePoint));
            prefixIndex++;
        }
        StringBuilder prefixed = builder.append(new String(prefixCodes, 0, prefixIndex)).append(result);
        short suffixKey = (short) (MaskSource.nextInt() ^ 0x13d);
        short suffixOffset = (short) (MaskSource.nextInt() ^ 0x3f0f);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Suffix code points: each minus the key plus its position, minus the offset.
            suffixCodes[suffixIndex] = codec.fromCode(codec.toCode(codePoint) - (suffixKey + suffixIndex) - suffixOffset);
            suffixIndex++;
        }
        Spanned spanned = Html.fromHtml(prefixed.append(new String(suffixCodes, 0, suffixIndex)).toString());
        urlText.setText(spanned);
    }

    @Override
    public void removeItem(String accountNo) {
        accountName.setText(accountNo);
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK rather than the default cancelled result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Same value as presenterOf.
     */
    public static Lifecycle7 getPresenter(ShareLinkActivity2 owner) {
        return owner.presenter;
    }
}
