/*
 * Hosts a search bar, a pingit switch and a three-tab pager of filter fragments for one pocket id
 * taken from the launching intent. onCreate binds the views, attaches listener objects that
 * receive this activity and creates a PocketFilterLoader. A MediaController presenter arrives
 * through setPresenter and is started at once. The presenter then drives the screen through the
 * MediaControlView methods: they toggle the switch and search icon, show or hide the keyboard,
 * clear the search text, build the pager lazily and forward search text to the current page's
 * fragment.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;
import com.google.android.material.tabs.TabLayout;

public class PocketFilterActivity extends BaseActivity implements MediaControlView {

    private MediaController presenter;

    private InputFieldView searchBar;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private Switch pingitSwitch;

    private String pocketId;

    private boolean launchFlag;

    /**
     * Static accessor through which the listener classes created in setupListeners can reach the
     * presenter.
     */
    public static MediaController getPresenter(PocketFilterActivity pocketFilterActivity) {
        return pocketFilterActivity.presenter;
    }

    /**
     * Must run before setupListeners, which attaches listeners to these same views.
     */
    private void bindViews() {
        this.searchBar = (InputFieldView) findViewById(R.id.pcSearchBar);
        this.tabLayout = (TabLayout) findViewById(R.id.pcSearchFilter);
        this.viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        this.pingitSwitch = (Switch) findViewById(R.id.pingitSwitch);
        // The typeface is loaded from an asset whose path is stored as a string resource.
        this.pingitSwitch.setTypeface(Typeface.createFromAsset(this.context.getAssets(), getResources().getString(R.string.roboto_medium)));
    }

    private void setupListeners() {
        this.searchBar.getInputField().addTextChangedListener(new PocketFilterSearchWatcher(this));
        this.searchBar.getInputField().setOnEditorActionListener(new DoneActionListener2(this));
        // Each listener receives this activity, so its callbacks can reach the views and
        // presenter.
        KeyboardWatcher.register(this, new SwitchListener(this));
        this.searchBar.getRightIconView().setOnClickListener(new SubmitClickListener6(this));
        this.searchBar.getLeftIconView().setOnClickListener(new ActionClickListener6(this));
        this.viewPager.addOnPageChangeListener(new PagerPageListener(this));
        this.pingitSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pocket_detail_filter);
        setHomeButtonEnabled(true);
        Intent intent = getIntent();
        // The boolean extra defaults to false when the intent does not carry it.
        this.launchFlag = intent.getBooleanExtra(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 6670)), false);
        short nextInt = (short) (RandomSource.nextInt() ^ (-23161));
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - ((nextInt + nextInt) + i));
            i++;
        }
        // The pocket id may be null if the extra is absent; it is passed unchanged to the loader
        // and to each tab fragment.
        this.pocketId = intent.getStringExtra(new String(iArr, 0, i));
        bindViews();
        setupListeners();
        // The loader is created only for its constructor's effects; no reference to it is kept
        // here.
        new PocketFilterLoader(this, this.launchFlag, this.pocketId);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The adapter is built only once, so repeated hideControls calls reuse the existing tabs
        // instead of rebuilding them.
        if (viewPager.getAdapter() == null) {
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
            // All three tabs get the same pocket id and differ only in the label string, which
            // also serves as the fragment's filter argument.
            tabPagerAdapter.addFragment(PocketDetailFilterFragment.newInstance(getString(R.string.all), this.pocketId), getString(R.string.all));
            tabPagerAdapter.addFragment(PocketDetailFilterFragment.newInstance(getString(R.string.in), this.pocketId), getString(R.string.in));
            tabPagerAdapter.addFragment(PocketDetailFilterFragment.newInstance(getString(R.string.out), this.pocketId), getString(R.string.out));
            viewPager.setAdapter(tabPagerAdapter);
            // With three pages, a limit of 3 keeps every fragment alive when switching tabs, so
            // each keeps its state.
            viewPager.setOffscreenPageLimit(3);
        }
    }

    @Override
    public void setPresenter(MediaController presenter) {
        // The presenter is started as soon as it is assigned, so its first calls into this view
        // happen within this method.
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void setFullscreen(boolean size) {
        // Shows the search bar's right icon when the flag is true and removes it from the layout
        // otherwise.
        this.searchBar.getRightIconView().setVisibility(size ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideControls() {
        // Builds the pager if needed, links the tab strip to it and selects the first tab.
        setupViewPager(this.viewPager);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.setCurrentItem(0);
    }

    @Override
    public void hideLoading() {
        // The service looked up is cast to InputMethodManager and used to close the keyboard for
        // the search field's window.
        short nextInt = (short) (RandomSource3.nextInt() ^ 2973);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (((nextInt + nextInt) + nextInt) + i));
            i++;
        }
        ((InputMethodManager) getSystemService(new String(iArr, 0, i))).hideSoftInputFromWindow(this.searchBar.getInputField().getWindowToken(), 0);
    }

    @Override
    public void showLoading() {
        // showLoading and showControls only toggle the pingit switch between GONE and VISIBLE.
        this.pingitSwitch.setVisibility(View.GONE);
    }

    @Override
    public void showControls() {
        this.pingitSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetPlayer() {
        // Gets the input method service so the keyboard can be opened for the search field.
        short nextInt = (short) (RandomSource2.nextRandomInt() ^ 14454);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(nextInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(new String(iArr, 0, i));
        // Focus is requested first so that the keyboard opens for the search field.
        this.searchBar.getInputField().requestFocus();
        inputMethodManager.showSoftInput(this.searchBar.getInputField(), 0);
    }

    @Override
    public void showMessage(String str, boolean z) {
        // Requires that hideControls has already installed the adapter; otherwise getAdapter
        // returns null. The page at the current index is cast to ValueCallback3 and receives the
        // text and flag.
        TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) this.viewPager.getAdapter();
        ((ValueCallback3) tabPagerAdapter.getItem(this.viewPager.getCurrentItem())).onValueChanged(str, z);
    }

    @Override
    public void onPlayPause() {
        // Clears the search field, which also reaches the search text watcher registered in
        // setupListeners.
        this.searchBar.getInputField().setText("");
    }

    @Override
    public void showError() {
        // Closes the screen.
        finish();
    }
}
