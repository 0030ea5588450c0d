/*
 * Shows a help screen with a toolbar, a header, two body texts, and phone and email buttons,
 * controlled by a Playback presenter. onCreateView inflates the layout, reads two flags and a
 * title from the arguments, and builds a ScheduledTask with them and this view. setPresenter
 * stores the presenter and starts it. Each ScreenView2 callback does one setup step: showRetry
 * sets up the toolbar, hideLoading binds the buttons and texts, showLoading and showSuccess choose
 * the back or close icon, and showEmptyState fills the texts.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterex.apps.pingit.R;

public final class DefaultHelpFragment extends BaseFragment implements ScreenView2 {

    /**
     * Null until hideLoading looks them up, so showEmptyState must run after it.
     */
    private AccessibleTextView header, bodyOne, bodyTwo;

    private String title;

    public static DefaultHelpFragment newInstance() {
            return new DefaultHelpFragment();
    }

    /**
     * Assigned in showRetry. showLoading and showSuccess use it, so showRetry must run first.
     */
    private CustomToolbar toolbar;

    private Playback presenter7;

    /**
     * Set in onCreateView, and every callback's lookup reads from it, so no callback may run
     * before the view is created.
     */
    private View rootView;

    @Override
    public void showLoading() {

        // Back arrow with a matching description; showSuccess sets the close icon instead.
        toolbar.setLeftIconResource(R.drawable.back_24_blue);
        toolbar.setLeftIconDescription(getString(R.string.go_back_to_last_screen));
    }

    @Override
    public void hideLoading() {
        View btnPhone = rootView.findViewById(R.id.bt_phone);
        View btnEmail = rootView.findViewById(R.id.bt_email);

        header = (AccessibleTextView) rootView.findViewById(R.id.header);
        bodyOne = (AccessibleTextView) rootView.findViewById(R.id.body_one);
        bodyTwo = (AccessibleTextView) rootView.findViewById(R.id.body_two);

        // Button taps become playback calls on the presenter: phone calls resume and email calls
        // pause.
        btnPhone.setOnClickListener(view -> presenter7.resume());
        btnEmail.setOnClickListener(view -> presenter7.pause());

        AccessibilityHelper.describeButton(host, btnPhone, getString(R.string.phone_button_content_desc));
        AccessibilityHelper.describeButton(host, btnEmail, getString(R.string.email_button_content_desc));

        presenter7.stop();
    }

    @Override
    public void showEmptyState() {
        header.setText(getString(R.string.pingit_closure_default_help_center_header));
        bodyOne.setText(getString(R.string.pingit_closure_default_help_center_body));
        bodyTwo.setText(getString(R.string.pingit_closure_default_help_center_footer));
    }

    @Override
    public void showRetry() {
        toolbar = (CustomToolbar) rootView.findViewById(R.id.default_help_screen_toolbar);
        toolbar.getLeftIcon().setOnClickListener(v -> host.onBackPressed());
        toolbar.setTitle(getString(R.string.HelpTitle));
        toolbar.setVisibility(View.VISIBLE);
        host.setToolbarShown(true);
    }

    @Override
    public void showContent() {
        AppUtils2.sendReportEmail(host);
    }

    @Override
    public void setPresenter(Playback presenter) {
        presenter7 = presenter;
        // start is called as soon as the presenter is attached.
        presenter.start();
    }

    @Override
    public void clearContent() {
        // The data string for the intent is decoded by adding seed, index and offset to each code
        // point's offset.
        short seed = (short)(SeedGenerator.seedInt() ^ 0xffffa3a4);
        short offset = (short)(SeedGenerator.seedInt() ^ 0xffffc577);
        int[] dataChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int dataLength = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            dataChars[dataLength] = mapper.fromOffset(seed + dataLength + mapper.toOffset(codePoint) + offset);
            dataLength++;
        }
        host.startActivity(AppUtils2.makeDataIntent(host, new String(dataChars, 0, dataLength)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting activity is not a BaseActivity.
        host = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_default_help_centre_layout, container, false);

        // Both flags stay false and title stays null when there are no arguments.
        // Bundle.getBoolean also returns the false default for a missing key.
        boolean shouldDisplayCancelAppReg = false;
        boolean shouldDisplayMenuOptions = false;


        if (getArguments() != null) {

            // Each argument key is decoded before the lookup, and each loop uses its own seed and
            // offset scheme.
            short cancelSeed = (short)(RandomSource2.nextRandomInt() ^ 0x7a17);
            short cancelOffset = (short)(RandomSource2.nextRandomInt() ^ 0x17f8);
            int[] cancelChars = new int["".length()];
            CodePointReader cancelReader = new CodePointReader("");
            int cancelLength = 0;
            while (cancelReader.hasNext()) {
                int codePoint = cancelReader.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                cancelChars[cancelLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (cancelSeed + cancelLength) + cancelOffset);
                cancelLength++;
            }
            shouldDisplayCancelAppReg = getArguments().getBoolean(new String(cancelChars, 0, cancelLength), false);

            short menuSeed = (short)(RandomSource.nextInt() ^ 0xffff8c92);
            short menuOffset = (short)(RandomSource.nextInt() ^ 0xfffffd76);
            int[] menuChars = new int["".length()];
            CodePointReader menuReader = new CodePointReader("");
            int menuLength = 0;
            while (menuReader.hasNext()) {
                int codePoint = menuReader.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                menuChars[menuLength] = mapper.fromOffset(menuSeed + menuLength + mapper.toOffset(codePoint) - menuOffset);
                menuLength++;
            }
            shouldDisplayMenuOptions = getArguments().getBoolean(new String(menuChars, 0, menuLength), false);

            short titleKey = (short)(SeedGenerator.seedInt() ^ 0xffffcd68);
            int[] titleChars = new int["".length()];
            CodePointReader titleReader = new CodePointReader("");
            int titleLength = 0;
            while (titleReader.hasNext()) {
                int codePoint = titleReader.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                titleChars[titleLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (titleKey + titleKey + titleKey + titleLength));
                titleLength++;
            }
            title = getArguments().getString(new String(titleChars, 0, titleLength));

        }

        // The new task is not stored; only its construction is used here.
        new ScheduledTask(ConfigStore5.getInstance(),
                this, shouldDisplayCancelAppReg, shouldDisplayMenuOptions, title);

        return rootView;
    }

    @Override
    public void showSuccess() {
        toolbar.setLeftIconResource(R.drawable.close_24_blue);
        toolbar.setLeftIconDescription(getString(R.string.close));
    }
}
