/*
 * Screen for paying a contact that is gated on one runtime permission and driven by a presenter
 * through the PlaybackControl4 callbacks. onCreate inflates the layout, binds views, builds the
 * toolbar title and then creates a PermissionPresenter, which reaches this activity through
 * setListener. Despite their names, the callbacks toggle the permission prompt against the
 * show-contacts button, check and request the permission, open a system screen for this package,
 * and launch SearchContactActivity. Result code 99 from that child or from Back is passed to the
 * caller before finishing. Clicks and permission results go to the presenter, so setListener must
 * run before either arrives.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class PayContactActivity extends BaseActivity implements View.OnClickListener, PlaybackControl4 {
    private AccessibleTextView permissionText;
    private LinearLayout noContactLayout;
    private LinkTextView openPermissionButton;
    private ProgressButton showContactsButton;
    /**
     * Set only in setListener; onClick and onRequestPermissionsResult dereference it, so they
     * depend on the presenter having registered itself.
     */
    private ActivityCallbacks presenter;
    private RecyclerView contactList;
    /**
     * String extra read from the launching intent in bindViews and forwarded unchanged to
     * SearchContactActivity in prepareMedia; it stays null when the intent lacks it.
     */
    private String pendingExtra;
    private Toolbar toolbar;
    /**
     * Decoded once per instance from two keys derived from MaskProvider.mask().
     */
    private final String label = StringDecryptor.decryptWithKeys("", (short) (MaskProvider.mask() ^ 0x1200), (short) (MaskProvider.mask() ^ 0x1ef2));
    /**
     * Holds exactly one permission name, built in the constructor.
     */
    public String[] permissions;

    public PayContactActivity() {
        // Decode the requested permission name
        short key = (short) (OffsetProvider.offset() ^ 0xffffff6c);
        // Each source code point is mapped to codec value minus (key + index) plus offset; for
        // example, value 100 at index 2 with key 5 and offset 3 becomes 96.
        short offset = (short) (OffsetProvider.offset() ^ 0xffffdc28);
        // The array is sized by the source's char length; only the first count entries become the
        // result string.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
            count++;
        }
        permissions = new String[]{new String(codes, 0, count)};
    }

    /**
     * Called from onCreate after setContentView, since every findViewById here needs the inflated
     * layout.
     */
    private void bindViews() {
        this.toolbar = findViewById(R.id.pay_contact_toolbar);
        this.showContactsButton = findViewById(R.id.btn_show_my_contact);
        this.permissionText = findViewById(R.id.text_permission);
        this.openPermissionButton = findViewById(R.id.open_permission);
        this.noContactLayout = findViewById(R.id.no_contact_layout);
        this.contactList = findViewById(R.id.contactList);
        LinkTextView linkTextView = this.openPermissionButton;
        // Renders the open_permission string as HTML-styled link text in colour c2 on the same
        // view it is called on.
        linkTextView.setHtmlText(linkTextView, getResources().getString(R.string.open_permission), R.color.c2);
        AccessibilityHelper.describeLinkText(this, this.openPermissionButton);
        // Both buttons share this activity's onClick, which passes the clicked view id to the
        // presenter; getPosition and getDuration return these two ids.
        this.showContactsButton.setOnClickListener(this);
        this.openPermissionButton.setOnClickListener(this);
        // The extra is read only when a launching intent exists, otherwise pendingExtra stays
        // null.
        if (getIntent() != null) {
            this.pendingExtra = getIntent().getStringExtra(StringDecryptor.decryptPair("", (short) (ShiftProvider.shift() ^ 0xfffffef6),
                    (short) (ShiftProvider.shift() ^ 0xffff8de4)));
        }
    }

    private void setupToolbar() {
        setSupportActionBar(this.toolbar);
        // setSupportActionBar must come first, because getSupportActionBar reflects the toolbar
        // installed by that call.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar = getSupportActionBar();
        // The title is assembled as HTML: a decoded prefix, the integer value of colour c2_dark, a
        // decoded segment, the pay_a_contact text and a decoded closing part, then parsed by
        // Html.fromHtml.
        StringBuilder builder = new StringBuilder().append(StringDecryptor.decryptText("", (short) (MaskProvider.mask() ^ 0x7520)))
                .append(getResources().getColor(R.color.c2_dark)).append(StringDecryptor.decryptSegment("", (short) (MaskProvider.mask() ^ 0x35a9)))
                .append(getResources().getString(R.string.pay_a_contact));
        // Decode the closing part of the title markup
        short key = (short) (MaskProvider.mask() ^ 0x2ed3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The shift here is twice the key plus the index, subtracted from each code point's
            // codec value.
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + count));
            count++;
        }
        supportActionBar.setTitle(Html.fromHtml(builder.append(new String(codes, 0, count)).toString()));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.g5)));
    }

    @Override
    public void startPlayback() {
        // Shows the permission explanation and the open-permission link in place of the
        // show-contacts button; stopPlayback restores the reverse state.
        this.showContactsButton.setVisibility(View.GONE);
        this.permissionText.setVisibility(View.VISIBLE);
        this.openPermissionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getPosition() {
        return R.id.open_permission;
    }

    @Override
    public int getDuration() {
        return R.id.btn_show_my_contact;
    }

    /**
     * Builds an intent whose action and URI scheme are decoded at call time and whose URI names
     * this app's package, then starts it in a new task.
     */
    @Override
    public void seekToStart() {
        // Decode the settings intent action
        short key = (short) (SeedProvider.seed() ^ 0x3952);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
            count++;
        }
        String action = new String(codes, 0, count);
        Intent intent = new Intent(action);
        // NEW_TASK lets the target screen open as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = getPackageName();
        // Decode the URI scheme
        short schemeKey = (short) (MaskProvider.mask() ^ 0x5e69);
        int[] schemeCodes = new int["".length()];
        CodePointReader schemeReader = new CodePointReader("");
        int schemeCount = 0;
        while (schemeReader.hasNext()) {
            int codePoint = schemeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The scheme decoding adds twice the key plus the index to each codec value instead of
            // subtracting it.
            schemeCodes[schemeCount] = codec.fromValue(schemeKey + schemeKey + schemeCount + codec.toValue(codePoint));
            schemeCount++;
        }
        // Uri.fromParts combines the decoded scheme with the package name as the scheme-specific
        // part and no fragment.
        intent.setData(Uri.fromParts(new String(schemeCodes, 0, schemeCount), packageName, null));
        startActivity(intent);
    }

    @Override
    public void pausePlayback() {
        // Reveals the empty-state layout and hides the contact list.
        this.noContactLayout.setVisibility(View.VISIBLE);
        this.contactList.setVisibility(View.GONE);
    }

    @Override
    public boolean isPlaying() {
        // True only when the decoded permission is currently granted to this app.
        return ActivityCompat.checkSelfPermission(this,
                StringDecryptor.decryptValue("", (short) (MaskProvider.mask() ^ 0x4309))) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isBuffering() {
        // Decode the permission name
        short key = (short) (OffsetProvider.offset() ^ 0xffffa64b);
        short offset = (short) (OffsetProvider.offset() ^ 0xffffbf1e);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point becomes key + index + codec value + offset.
            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) + offset);
            count++;
        }
        // Reports whether the platform advises showing a rationale for the decoded permission,
        // typically after an earlier denial.
        return ActivityCompat.shouldShowRequestPermissionRationale(this, new String(codes, 0, count));
    }

    @Override
    public boolean applyTrackSelection(int[] iArr) {
        // Treats the request as successful only when at least one result exists and the first
        // equals 0, which is PackageManager.PERMISSION_GRANTED; an empty array counts as denied.
        return iArr.length > 0 && iArr[0] == 0;
    }

    @Override
    public void releasePlayer() {
        // The answer comes back through onRequestPermissionsResult with
        // ConfigValues3.PERMISSION_REQUEST_CODE, where it is forwarded to the presenter.
        ActivityCompat.requestPermissions(this,
                new String[]{StringDecryptor.decryptMasked("",
                        (short) (SeedProvider.seed() ^ 0x3635), (short) (SeedProvider.seed() ^ 0x5b25))}, ConfigValues3.PERMISSION_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only result code 99 is handled: it is passed up to this activity's caller with an empty
        // intent and this screen closes, so a chain of screens unwinds together.
        if (i2 == 99) {
            setResult(99, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back also reports 99, so the caller handles leaving here the same way as a 99 from
        // SearchContactActivity.
        setResult(99);
        finish();
    }

    @Override
    public void onClick(View view) {
        this.presenter.onPermissionDenied(view.getId());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pay_contact);
        // applyBaseSetup must run before bindViews and setupToolbar; the presenter is created last
        // so that all views exist when its onStart runs.
        applyBaseSetup(true);
        bindViews();
        setupToolbar();
        // The instance is not kept here; the field is filled when the presenter calls setListener.
        new PermissionPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        this.presenter.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void prepareMedia() {
        Intent intent = new Intent(this, SearchContactActivity.class);
        // Decode the extra key
        short key = (short) (MaskProvider.mask() ^ 0x276b);
        short offset = (short) (MaskProvider.mask() ^ 0x433b);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
            count++;
        }
        // The extra stored under the first decoded key is the integer 0.
        intent.putExtra(new String(codes, 0, count), 0);
        intent.putExtra(StringDecryptor.decryptPair("", (short) (OffsetProvider.offset() ^ 0xfffff59f), (short) (OffsetProvider.offset() ^ 0xffffb975)), this.pendingExtra);
        startActivityForResult(intent, 1000);
    }

    @Override
    public boolean isReady() {
        // Runtime permission checks apply only from Android 6.0 (API 23) onward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void stopPlayback() {
        this.showContactsButton.setVisibility(View.VISIBLE);
        this.permissionText.setVisibility(View.GONE);
        this.openPermissionButton.setVisibility(View.GONE);
    }

    @Override
    public void setListener(ActivityCallbacks activityCallbacks) {
        this.presenter = activityCallbacks;
        // onStart runs immediately on registration, so the presenter can update views as soon as
        // it is attached.
        activityCallbacks.onStart();
    }
}
