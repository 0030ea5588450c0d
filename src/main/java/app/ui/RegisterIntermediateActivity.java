/*
 * Shows two buttons before registration. Tapping either one starts the login screen with the
 * REGISTER flow type stored in an extra and then finishes this activity. onCreate inflates the
 * layout, finds the buttons and checks the incoming intent for a boolean flag that raises an
 * alert. It wires the listeners only after that, because the button fields start as null and
 * setClickListeners dereferences them.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.cyterex.apps.pingit.R;

/**
 * Shown before registration; both buttons open the login screen with the same flow type.
 */
public class RegisterIntermediateActivity extends BaseActivity {

  private Button ownBankUserButton = null,
      otherBankUserButton = null;

  private void setClickListeners() {
    // These boxed values are unboxed when they are passed to navigate(boolean).
    final Boolean fromOwnBankUser = true,
        fromOtherBankUser = false;
    ownBankUserButton.setOnClickListener(view -> navigate(fromOwnBankUser));
    otherBankUserButton.setOnClickListener(view -> navigate(fromOtherBankUser));
  }

  private void findViews() {
    ownBankUserButton = (Button) findViewById(R.id.btnBarclaysUser);
    otherBankUserButton = (Button) findViewById(R.id.btnNonBarclaysUser);
  }

  private void readIntentExtra() {
    final Intent landedIntent = getIntent();
    // The extra's key is built at run time: each code point's index is reduced by three times the
    // key plus its position.
    short key = (short) (RandomSource2.nextRandomInt() ^ 0xd40);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharMapper mapper = CharMapper.of(codePoint);
      codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + count));
      count++;
    }
    final String kNeverflowUser = new String(codes, 0, count);
    // When the extra is absent, the default false applies and no alert is shown.
    if (landedIntent.getBooleanExtra(kNeverflowUser, false)) {
       final boolean d = false;
       final String m = Affordance.decodeMessage("", (short) (SeedGenerator2.nextInt() ^ 0x6a2f));
       // The alert has an empty title and a null last argument; its message is decoded at run
       // time.
       showAlert("", m, d, null);
     }
  }

  private void navigate(boolean b) {

    final Intent i = new Intent(context, LoginActivity2.class);

    final FlowType r = FlowType.REGISTER;
    // The extra's name is also decoded at run time, so the login screen has to read the flow type
    // with the same key.
    final String kOutgoingFlow = Affordance.decodeExtraName("", (short) (RandomSource2.nextRandomInt() ^ 0x756c));
    i.putExtra(kOutgoingFlow, r);
    startActivity(i);

    // Finishing here removes this screen from the back stack, so pressing back from login does not
    // return to it.
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_landing_register_intermediate);

    findViews();

    readIntentExtra();

    setClickListeners();

    // Runs last so that the whole inflated tree under the parent view exists when descriptions are
    // applied.
    AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.parent));
  }
}
