/*
 * Hosts help-centre pages in a single fragment container. onCreate reads an e-commerce flag and a
 * page URL from the launching intent under extra names built at run time, and builds a
 * ConnectTask2 presenter from them. loadPage stacks a HelpCentreFragment and registers a
 * back-stack listener that shows that fragment's loading state. showKeyboardStatus removes that
 * listener before stacking a DefaultHelpFragment on top. Error dialogs are delegated to the
 * presenter, and back press finishes the activity instead of popping fragments.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

public class HelpCentreActivity extends BaseActivity
        implements SettingsView3 {
    /**
     * Set in onCreate and replaceable through setPresenter.
     */
    private StatusListener2 presenter;
    /**
     * Created in loadPage and removed in showKeyboardStatus, so loadPage has to run first.
     */
    private FragmentManager.OnBackStackChangedListener onBackStackChangedListener;
    /**
     * Assigned only in loadPage, so showKeyboardStatus relies on loadPage having run before it.
     */
    private FragmentManager fm;

    @Override public void showKeyboardStatus(boolean hideKeyboard, String fromLeft) {
        Bundle args = new Bundle();
        // Each code of the argument name is shifted down by twice keyA plus its index: with
        // keyA=3, code 80 at index 1 becomes 73.
        short keyA = (short) (RandomSource.nextInt() ^ 0xffff8fa0);
        int[] codes = new int["".length()];
        CharSource reader = new CharSource("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[length] = codec.fromCode(codec.toCode(c) - (keyA + keyA + length));
            length++;
        }
        String hideKeyboardKey = new String(codes, 0, length);
        args.putBoolean(hideKeyboardKey, hideKeyboard);
        short keyB = (short) (SeedGenerator2.nextInt() ^ 0x3578);
        int[] codes2 = new int["".length()];
        CharSource reader2 = new CharSource("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int c = reader2.next();
            CharCodec codec = CharCodec.forChar(c);
            // Each code is shifted by keyB plus its index.
            codes2[length2] = codec.fromCode(keyB + length2 + codec.toCode(c));
            length2++;
        }
        String flagKey = new String(codes2, 0, length2);
        // This second flag is always false for the default fragment.
        args.putBoolean(flagKey, false);
        String fromLeftKey = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffee66));
        args.putString(fromLeftKey, fromLeft);
        DefaultHelpFragment defaultHelpFragment = DefaultHelpFragment.newInstance();
        defaultHelpFragment.setArguments(args);
        // The listener is removed before the new transaction, so stacking this fragment does not
        // trigger the help fragment's loading view.
        fm.removeOnBackStackChangedListener(onBackStackChangedListener);
        FragmentTransaction ft = fm.beginTransaction();
        short keyC = (short) (RandomSource2.nextRandomInt() ^ 0x69ca);
        int[] codes3 = new int["".length()];
        CharSource reader3 = new CharSource("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int c = reader3.next();
            CharCodec codec = CharCodec.forChar(c);
            // Each code of the tag is shifted by twice keyC plus its index.
            codes3[length3] = codec.fromCode(keyC + keyC + length3 + codec.toCode(c));
            length3++;
        }
        String fragmentTag = new String(codes3, 0, length3);
        // The same string serves as both the fragment tag and the back-stack entry name.
        ft.add(R.id.fl_fragment_container, defaultHelpFragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit();
    }

    @Override public void showErrorDialog(int errorTitle, String errorMessage, String errorAlphaCode) {
        presenter.onStatus(errorTitle, errorMessage, errorAlphaCode);
    }

    public void showPage(String pageId) {
        // Pages shown this way always load with the e-commerce flag off.
        loadPage(pageId, false);
    }

    @Override public void setPresenter(StatusListener2 presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is stored.
        presenter.start();
    }

    @Override public void onBackPressed() {
        // finish closes the whole activity, whatever fragments are on the back stack.
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_help_centre_layout);
        // Defaults used when the activity has no intent.
        boolean ecommerce = false;
        String pageUrl = "";
        if (null != getIntent()) {
            short keyA = (short) (RandomSource.nextInt() ^ 0xffffa4aa);
            short keyB = (short) (RandomSource.nextInt() ^ 0xffff8cf7);
            int[] codes = new int["".length()];
            CharSource reader = new CharSource("");
            int length = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharCodec codec = CharCodec.forChar(c);
                // Each code becomes code - (keyA + index) - keyB: with keyA=4 and keyB=1, code 90
                // at index 0 becomes 85.
                codes[length] = codec.fromCode(codec.toCode(c) - (keyA + length) - keyB);
                length++;
            }
            String ecommerceKey = new String(codes, 0, length);
            ecommerce = getIntent().getBooleanExtra(ecommerceKey, false);
            short keyC = (short) (RandomSource.nextInt() ^ 0xffffd2b2);
            short keyD = (short) (RandomSource.nextInt() ^ 0xffff9e8b);
            int[] codes2 = new int["".length()];
            CharSource reader2 = new CharSource("");
            int length2 = 0;
            while (reader2.hasNext()) {
                int c = reader2.next();
                CharCodec codec = CharCodec.forChar(c);
                // Each code becomes keyC + index + code + keyD.
                codes2[length2] = codec.fromCode(keyC + length2 + codec.toCode(c) + keyD);
                length2++;
            }
            String pageUrlKey = new String(codes2, 0, length2);
            // getStringExtra returns null when the extra is absent, so pageUrl can be null here.
            pageUrl = getIntent().getStringExtra(pageUrlKey);
        }
        // The presenter is built here from the config store, this view and the intent values; this
        // method does not start it.
        presenter = new ConnectTask2(ConfigStore5.getInstance(), this, pageUrl, ecommerce);
    }

    @Override public void loadPage(String pageId, boolean ecommerce) {
        Bundle args = new Bundle();
        short keyA = (short) (RandomSource.nextInt() ^ 0xffff9d94);
        short keyB = (short) (RandomSource.nextInt() ^ 0xffffd556);
        int[] codes = new int["".length()];
        CharSource reader = new CharSource("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            // Each code becomes keyA + index + code - keyB.
            codes[length] = codec.fromCode(keyA + length + codec.toCode(c) - keyB);
            length++;
        }
        String ecommerceKey = new String(codes, 0, length);
        args.putBoolean(ecommerceKey, ecommerce);
        String pageIdKey = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6245));
        args.putString(pageIdKey, pageId);
        HelpCentreFragment helpCentreFragment = HelpCentreFragment.newInstance();
        helpCentreFragment.setArguments(args);
        // The fragment manager is fetched here, which is the only place the field is set.
        fm = getSupportFragmentManager();
        // Each call registers a new listener; the field keeps only the latest one, which is the
        // one showKeyboardStatus removes.
        onBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                helpCentreFragment.showLoading();
            }
        };
        fm.addOnBackStackChangedListener(onBackStackChangedListener);
        FragmentTransaction ft = fm.beginTransaction();
        short keyC = (short) (SeedGenerator.seedInt() ^ 0xffffc72b);
        // The tag is built by decryptXorMix and used for both the fragment and its back-stack
        // entry.
        String fragmentTag = StringDecryptor.decryptXorMix("", keyC);
        ft.add(R.id.fl_fragment_container, helpCentreFragment, fragmentTag)
                .addToBackStack(fragmentTag)
                .commit();
    }

    @Override public void refresh() {
        // refresh only applies the push-up transition animations.
        overridePendingTransition(R.anim.push_up_in, R.anim.stay_animation);
    }
}
