/*
 * Shows the app's about screen. onCreate inflates the layout and builds a LicencesPresenter with
 * the shared ConfigStore4 instance and this activity as its listener. The SessionListener2
 * callbacks then write the version, release and gateway text into the views that onSessionStart
 * looks up, so onSessionStart has to run before them or those fields are still null. A click on
 * the licences text goes to the presenter as a seekTo call. currentTitle reads the installed
 * package's version name and falls back to a decoded string if that lookup throws.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class AboutPingitActivity extends BaseActivity implements SessionListener2, View.OnClickListener {

    /**
     * Set in onCreate and replaced by setPresenter. onClick and both dialog listeners call
     * whichever instance is current when they run.
     */
    private PlayerControls presenter;
    private AccessibleTextView versionValue;
    private AccessibleTextView releaseValue;
    private AccessibleTextView gatewayValue;
    private AccessibleTextView softwareLicences;

    @Override
    public void onSessionStart() {
        setupToolbar(findViewById(R.id.screenToolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        versionValue = (AccessibleTextView) findViewById(R.id.tv_version_value);
        releaseValue = (AccessibleTextView)findViewById(R.id.tv_release_value);
        gatewayValue = (AccessibleTextView) findViewById(R.id.tv_gateway_value);
        softwareLicences = (AccessibleTextView) findViewById(R.id.tv_software_licences);
        // Only the licences view sends its clicks to this activity's onClick.
        softwareLicences.setOnClickListener(this);
        // Runs after the view lookups and applies descriptions to the whole tree under
        // R.id.parent.
        ViewUtils.setDescriptionsRecursively(findViewById(R.id.parent));
    }

    @Override
    public void onTitleChanged(String newTitle) {
        gatewayValue.setText(newTitle);
        // The visible text is the title as given, while the spoken description uses
        // ViewUtils.sanitize's form of it.
        gatewayValue.setContentDescription(ViewUtils.sanitize(newTitle));
    }

    @Override
    public void onUrlChanged(String newUrl) {
        releaseValue.setText(newUrl);
    }

    @Override
    public void onPageError(String newUrl) {
        // The failed URL becomes the data of an Intent whose action is the text decoded below, so
        // another activity is asked to handle the page.
        Uri uri = Uri.parse(newUrl);
        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x10c4);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x731e);
        // Decode the string character by character.
        int[] chars = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        // Each code point is turned into a value by its CharTransform, shifted by key2 minus (key1
        // plus its index), and turned back. Both keys come from the generator XORed with fixed
        // constants.
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[length] = transform.fromValue(transform.toValue(codePoint) - (key1 + length) + key2);
            length++;
        }
        startActivity(new Intent(new String(chars, 0, length), uri));
    }

    @Override
    public void onLoadRequested(String newLoading) {
        versionValue.setText(newLoading);
    }

    @Override
    public void setPresenter(PlayerControls presenter) {
        this.presenter = presenter;
        // start is called at once on every presenter passed in, including a replacement for the
        // one made in onCreate.
        presenter.start();
    }


    @Override
    public String currentTitle() {
        String version;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
            version = pinfo.versionName;
        } catch (Exception e) {
            LogUtil.reportException(e);
            short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffd649);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff9912);
            // Decode the fallback string character by character.
            int[] chars = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.of(codePoint);
                chars[length] = transform.fromValue(key1 + length + transform.toValue(codePoint) + key2);
                length++;
            }
            version = new String(chars, 0, length);
        }
        return version;
    }

    @Override
    public void onSessionEnd() {
        // The first listener calls stopPlayback and the second calls release. Which dialog button
        // triggers which is decided by showChoiceDialog.
        showChoiceDialog(true, (dialog, which) -> presenter.stopPlayback(), (dialog, which) -> presenter.release());
    }

	@Override public void onClick(View v) {
		// The clicked view's id is the argument to seekTo.
		presenter.seekTo(v.getId());
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_pingit_layout);
        presenter = new LicencesPresenter(ConfigStore4.getInstance(), this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //hide not required options menu
        menu.findItem(R.id.menuHelp).setVisible(false);
        // Help, About and Logout are hidden on this screen before the base class prepares the rest
        // of the menu.
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
}
