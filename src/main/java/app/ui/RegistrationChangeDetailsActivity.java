/*
 * Screen that shows two headers, two instructions and a footer note, with texts supplied as
 * resource ids through setBounds. onCreate sets the layout and toolbar and looks up the five text
 * views. It then reads a string extra from the launching intent and creates a
 * ChangeSettingsPresenter with this activity and that value. setPresenter stores the controller it
 * receives and stops it at once.
 */
package app.ui;

import android.os.Bundle;
import android.view.Menu;

import com.cyterex.apps.pingit.R;

public class RegistrationChangeDetailsActivity extends BaseActivity implements BoundsListener {


    private final String encodedLabelOne = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 4349));
    private final String encodedLabelTwo = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 18397));
    private final String encodedLabelThree = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 7810));

    private AccessibleTextView headerOne, headerTwo, instructionOne, instructionTwo, footerNote;
    private Controllable presenter;

    private void initViews() {
        headerOne = ((AccessibleTextView) findViewById(R.id.tv_headerOne));
        headerTwo = ((AccessibleTextView) findViewById(R.id.tv_headerTwo));
        instructionOne = ((AccessibleTextView) findViewById(R.id.tv_instruction_one));
        instructionTwo = ((AccessibleTextView) findViewById(R.id.tv_instruction_two));
        footerNote = ((AccessibleTextView) findViewById(R.id.tv_footer_Note));

        // Only the two headers get the accessibility description; the instructions and footer do
        // not.
        AccessibilityHelper.describeTextView(findViewById(R.id.tv_headerOne));
        AccessibilityHelper.describeTextView(findViewById(R.id.tv_headerTwo));

    }

    @Override
    public void setPresenter(Controllable controller) {
        this.presenter = controller;
        // The controller is stopped as soon as it is installed.
        this.presenter.stop();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_change_details);
        setupToolbar(findViewById(R.id.change_registration_details_toolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.back_icn);
        // setBounds writes into the fields filled here, so this runs before the presenter is
        // created.
        initViews();
        // getExtras() returns null for an intent without extras, and getString would then throw.
        String target = getIntent().getExtras().getString(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 22073)));
        new ChangeSettingsPresenter(this, target);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu.
        return true;
    }

    @Override
    public void setBounds(int title, int headerOneResId, int headerTwoResId, int instructionOneResId, int instructionTwoResId, int footerNoteResId) {
        // Every argument is a resource id, loaded through the int overloads of setTitle and
        // setText.
        super.toolbar.setTitle(title);

        headerOne.setText(headerOneResId);
        headerTwo.setText(headerTwoResId);
        instructionOne.setText(instructionOneResId);
        instructionTwo.setText(instructionTwoResId);
        footerNote.setText(footerNoteResId);

    }
}
