/*
 * Fragment that inflates the PDF layout and wires up the coachmark overlay, the web view and the
 * pager. It does this only when its host is an InvoicePreviewActivity, and it also reads layout
 * measurements from that host. A flag in shared preferences decides whether the coachmark is
 * shown. When the flag is unset, the flag is written and the overlay is shown on a later pass of
 * the UI thread; otherwise the overlay is hidden. A click on the overlay or a touch delivered to
 * onTouch hides it again.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

/**
 * Hosts the PDF web view and shows the online coachmark the first time it is opened.
 */
public class FirstPageHolder extends BaseFragment implements CompletionListener2, View.OnClickListener, View.OnTouchListener {
    /**
     * Receives the value from AppUtils2.getActionBarHeight once the host is known.
     */
    private int textSize = "".length();
    private RelativeLayout coachmarkView;
    private InvoicePreviewActivity host;
    public TrackingWebView webView;
    private ViewPager viewPager;
    /**
     * Receives the host's usable height from BaseScreenFragment.getUsableHeight.
     */
    private int pageStyle;
    private View rootView;
    private SharedPreferences prefs;

    private void findCoachmark() {
        coachmarkView = (RelativeLayout) rootView.findViewById(R.id.rlOnlineCoachmark);
    }

    private void setCoachmarkClickListener() {
        coachmarkView.setOnClickListener(this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlOnlineCoachmark) {
            coachmarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is returned when the host is another activity, and the inflated
        // layout is then discarded.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_pdf, container, false);

        if (getActivity() instanceof InvoicePreviewActivity) {
            // The coachmark must be found before the listener is set and before
            // showCoachmarkIfNeeded runs, since both use coachmarkView.
            findCoachmark();
            setCoachmarkClickListener();
            webView = (TrackingWebView) rootView.findViewById(R.id.secureWebView);
            host = (InvoicePreviewActivity) getActivity();
            viewPager = host.pager;
            textSize = AppUtils2.getActionBarHeight( host);
            pageStyle = BaseScreenFragment.getUsableHeight( host);

            int offset = (short) (((short)SeedGenerator2.nextInt()) ^ 18776);
            int[] decoded = new int["".length()];
            CharReader reader = new CharReader("");
            int length = "".length();
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                int key = unitType.cipherKey(codePoint);
                decoded[length] = unitType.decodeChar(key - (offset + offset + offset + length));
                length++;
            }
            // Preferences must be opened before showCoachmarkIfNeeded, which reads the flag from
            // them.
            prefs = host.getSharedPreferences(new String(decoded, "".length(), length), "".length());
            showCoachmarkIfNeeded();
            return rootView;
        }

        return result;
    }

    private void showCoachmarkIfNeeded() {
        int keyOffset = (short) (((short)SeedGenerator.seedInt()) ^ 56044);
        int keyShift = (short) (((short)SeedGenerator.seedInt()) ^ 45475);
        int[] keyChars = new int["".length()];
        CharReader keyReader = new CharReader("");
        int keyLength = "".length();
        while (keyReader.hasNext()) {
            int codePoint = keyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            int key = unitType.cipherKey(codePoint);
            // The key read here is decoded separately from the key written in the runnable below.
            keyChars[keyLength] = unitType.decodeChar(key - (keyOffset + keyLength) - keyShift);
            keyLength++;
        }
        boolean onceOnlineCoachmarkDisplayed = prefs.getBoolean(new String(keyChars, "".length(), keyLength), false);
        if (!onceOnlineCoachmarkDisplayed) {
            // Posting defers the work to the UI thread's queue, after the current view creation
            // has returned.
            webView.post(new Runnable() {
                public void run() {
                    LogUtil.warning(StringDecryptor.decryptOffset("", (short)(((short)RandomSource2.nextRandomInt()) ^ 26886), (short)(((short)RandomSource2.nextRandomInt()) ^ 16030)), StringDecryptor.decryptMask("", (short)(((short)SeedGenerator.seedInt()) ^ 36544), (short)(((short)SeedGenerator.seedInt()) ^ 56272)));
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    int offset = (short) (((short)SeedGenerator2.nextInt()) ^ 4398);
                    int shift = (short) (((short)SeedGenerator2.nextInt()) ^ 23016);
                    int[] decoded = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = "".length();
                    while (reader.hasNext()) {
                        int codePoint = reader.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                        int key = unitType.cipherKey(codePoint);
                        decoded[length] = unitType.decodeChar(offset + length + key - shift);
                        length++;
                    }
                    prefsEditor.putBoolean(new String(decoded, "".length(), length), true);
                    // commit writes synchronously, so the flag is saved before the overlay becomes
                    // visible.
                    prefsEditor.commit();
                    coachmarkView.setVisibility(View.VISIBLE);
                    // Raises the overlay above its siblings so it covers the web view.
                    coachmarkView.bringToFront();
                }
            });
        } else {
            coachmarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        coachmarkView.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view's own handling still runs after
        // the overlay is hidden.
        return false;
    }
}
