/*
 * Shows an introduction screen whose OK button and toolbar item both start CreateWalletActivity,
 * choosing request code 2001 or 5001 from boolean extras in the launching intent, or closing the
 * screen when that intent has no extras. When CreateWalletActivity returns, onActivityResult
 * copies selected extras from its result into a new intent and finishes with result 1 or 5001, or
 * finishes without a result. A scroll listener built in initViews is attached in onResume and
 * removed in onPause.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public class IntroducingPocketActivity extends BaseActivity {

    /**
     * Read from the launching intent in onCreate, default false; only the toolbar path uses it,
     * adding a boolean extra before launching with code 2001.
     */
    public boolean fromWallet=false;
    private Button okButton;
    private ScrollView scrollView;
    private ScrollVisibilityListener2 scrollListener;
    private View shadowView;

    /**
     * These static accessors expose the private views to code that holds an instance of this
     * activity.
     */
    public static View getShadowView(IntroducingPocketActivity activity) {
        return activity.shadowView;
    }

    public static ScrollView getScrollView(IntroducingPocketActivity activity) {
        return activity.scrollView;
    }

    private void initViews() {

        okButton = (Button) findViewById(R.id.okBtn);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollListener = new ScrollVisibilityListener2(this, null);
        shadowView = findViewById(R.id.shadow);
    }

    private void setupListeners() {

        // Checks the first flag, then the second; when neither is true nothing is launched and the
        // screen stays open, while an intent without extras simply finishes the screen.
        okButton.setOnClickListener(view -> {

            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                Intent intent = new Intent(IntroducingPocketActivity.this, CreateWalletActivity.class);
                short seed = (short) (RandomSource2.nextRandomInt() ^ 0x644a);
                int[] codes = new int["".length()];
                CharReader charReader = new CharReader("");
                int index = 0;
                while (charReader.hasNext()) {
                    int ch = charReader.nextChar();
                    CharMapper mapper = CharMapper.forChar(ch);
                    codes[index] = mapper.charOf(seed + seed + index + mapper.codeOf(ch));
                    index++;
                }
                if (extras.getBoolean(new String(codes, 0, index))) {
                    startActivityForResult(intent, 2001);

                } else if (extras.getBoolean(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9b7b), (short) (SeedGenerator.seedInt() ^ 0xffff9979)))) {
                    // The second path adds a string extra before launching with 5001.
                    intent.putExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xfffff3f6), (short) (RandomSource.nextInt() ^ 0xffff9023)), StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffa828), (short) (SeedGenerator.seedInt() ^ 0xffffb935)));
                    startActivityForResult(intent, 5001);
                }

            } else {
                finish();
            }


        });


    }

    /**
     * Branches on resultCode, not requestCode, so CreateWalletActivity must return 2001 or 5001 as
     * its result code for anything to be forwarded; any other result or null data finishes without
     * calling setResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both branches need these two keys, so they are built before the checks.
        String auth_string = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x591d), (short) (SeedGenerator2.nextInt() ^ 0x7d));
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x5e4f);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            int ch = charReader.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.charOf(mapper.codeOf(ch) - (seed + seed + seed + index));
            index++;
        }
        String agent_on_boarded_key = new String(codes, 0, index);


        if (data != null && resultCode == 2001) {
            String resultKey = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x302c));
            // Forwarding happens only when the result carries a non-null value under resultKey;
            // otherwise control falls to the 5001 check, which fails for code 2001, and the screen
            // finishes without a result.
            if (data.hasExtra(resultKey) && data.getSerializableExtra(resultKey) != null) {

                // forward the returned extras to the caller
                Intent newIntent = new Intent();
                short accountSeed = (short) (SeedGenerator.seedInt() ^ 0xffffbe20);
                int[] accountCodes = new int["".length()];
                CharReader accountReader = new CharReader("");
                int accountIndex = 0;
                while (accountReader.hasNext()) {
                    int ch = accountReader.nextChar();
                    CharMapper mapper = CharMapper.forChar(ch);
                    accountCodes[accountIndex] = mapper.charOf(mapper.codeOf(ch) - (accountSeed + accountSeed + accountIndex));
                    accountIndex++;
                }
                String accountDetailKey = new String(accountCodes, 0, accountIndex);
                // The cast throws ClassCastException if that extra holds something other than an
                // AccountDetail; a missing extra passes null through.
                newIntent.putExtra(accountDetailKey, (AccountDetail) data.getSerializableExtra(accountDetailKey));
                newIntent.putExtra(resultKey, data.getSerializableExtra(resultKey));
                String primaryFlagKey = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd63d));
                // Missing boolean extras default to false and missing strings to null, so every
                // key is still written into the forwarded intent.
                newIntent.putExtra(primaryFlagKey, data.getBooleanExtra(primaryFlagKey, false));
                newIntent.putExtra(agent_on_boarded_key, data.getBooleanExtra(agent_on_boarded_key, false));
                String secondaryFlagKey = StringDecryptor.decryptSwap("", (short) (SeedGenerator.seedInt() ^ 0xffffe539));
                newIntent.putExtra(secondaryFlagKey, data.getBooleanExtra(secondaryFlagKey, false));
                String primaryTextKey = StringDecryptor.decryptInvert("", (short) (SeedGenerator.seedInt() ^ 0xffff8b69));
                newIntent.putExtra(primaryTextKey, data.getStringExtra(primaryTextKey));
                newIntent.putExtra(auth_string, data.getBooleanExtra(auth_string, false));

                short textSeed = (short) (RandomSource.nextInt() ^ 0xffffb02a);
                short textOffset = (short) (RandomSource.nextInt() ^ 0xffff850d);
                int[] textCodes = new int["".length()];
                CharReader textReader = new CharReader("");
                int textIndex = 0;
                while (textReader.hasNext()) {
                    int ch = textReader.nextChar();
                    CharMapper mapper = CharMapper.forChar(ch);
                    textCodes[textIndex] = mapper.charOf(mapper.codeOf(ch) - (textSeed + textIndex) - textOffset);
                    textIndex++;
                }
                String secondaryTextKey = new String(textCodes, 0, textIndex);
                newIntent.putExtra(secondaryTextKey, data.getStringExtra(secondaryTextKey));

                // Adds one more boolean, always true, alongside the copied values.
                newIntent.putExtra(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa548), (short) (SeedGenerator.seedInt() ^ 0xffffe1a1)),true);

                // Finishes with result code 1 after the 2001 flow; the return keeps the code below
                // from calling finish a second time.
                setResult(1, newIntent);
                finish();
                return;
            }
        }

        // Only the two boolean flags are forwarded, under the same 5001 code.
        if (data != null && resultCode == 5001) {
            Intent newIntent = new Intent();
            newIntent.putExtra(agent_on_boarded_key, data.getBooleanExtra(agent_on_boarded_key, false));
            newIntent.putExtra(auth_string, data.getBooleanExtra(auth_string, false));
            setResult(5001, newIntent);

            finish();
        } else {
            finish();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introducing_pocket);

        Intent intent=getIntent();
        if(intent!=null){
            fromWallet=getIntent().getBooleanExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0xde9), (short) (RandomSource2.nextRandomInt() ^ 0xdbd)), false);

        }

        // initViews must run before setupListeners, which attaches to okButton, and before
        // onResume, which registers scrollListener on scrollView.
        initViews();
        setupListeners();
        setupToolbar(findViewById(R.id.intro_wallet_screen_toolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);

    }

    /**
     * Returns true without inflating a menu, so this activity adds no menu items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Runs the launch logic for any selected item, since the item is never checked, and then still
     * returns the superclass result, even after finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                Intent intent = new Intent(IntroducingPocketActivity.this, CreateWalletActivity.class);
                if (extras.getBoolean(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffa95b), (short) (RandomSource.nextInt() ^ 0xfffff72a)))) {
                    // Only this path adds an extra when the screen was opened from the wallet.
                    if(fromWallet){
                        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff90ea)),true);
                    }
                    startActivityForResult(intent, 2001);

                } else {
                    short seed = (short) (RandomSource.nextInt() ^ 0xffffe60e);
                    int[] codes = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int index = 0;
                    while (charReader.hasNext()) {
                        int ch = charReader.nextChar();
                        CharMapper mapper = CharMapper.forChar(ch);
                        codes[index] = mapper.charOf(seed + seed + seed + index + mapper.codeOf(ch));
                        index++;
                    }
                    if (extras.getBoolean(new String(codes, 0, index))) {
                        intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffad56)), StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffbb6a)));
                        startActivityForResult(intent, 5001);
                    }
                }

            } else {
                finish();
            }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing on pause and adding on resume keeps the listener attached only while the screen
        // is in the foreground and never registered twice.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }
}
