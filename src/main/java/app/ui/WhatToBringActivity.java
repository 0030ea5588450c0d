/*
 * onCreate writes a marker string into private preferences, then wires two buttons and adapts the
 * layout from launch-intent extras. Find-branch opens LocationSearchActivity. Continue opens
 * HelpdeskActivity when a string extra matches a built value; otherwise it sets a flag in params,
 * opens HomeActivity and closes. Back runs cancelFlow when a boolean extra is set. Extra names and
 * values are built at run time, one code point at a time, from a short key plus each position.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

@Deprecated
public class WhatToBringActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Class name read from the launch intent; bindViews only compares it with
     * PennyPaymentActivity.
     */
    private String targetClassName;

    /**
     * Uses commit, so the write reaches storage before onCreate goes on; apply would return first.
     */
    private void saveSeenFlag() {
        SharedPreferences.Editor editor = getSharedPreferences(StringDecryptor.decryptMask("",
                (short) (RandomSource2.nextRandomInt() ^ 0x7ab2),
                (short) (RandomSource2.nextRandomInt() ^ 0x771f)), MODE_PRIVATE).edit();
        String key = StringDecryptor.decryptOffset("",
                (short) (RandomSource.nextInt() ^ 0xffff8ba2),
                (short) (RandomSource.nextInt() ^ 0xffff95ce));
        // Each code point of the stored value comes from the key taken three times plus its
        // position.
        short si = (short) (SeedGenerator.seedInt() ^ 0xfffffbbf);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeUnitType type = CodeUnitType.forCode(code);
            codes[count] = type.decodeChar(type.cipherKey(code) - (si + si + si + count));
            count++;
        }
        editor.putString(key, new String(codes, 0, count));
        editor.commit();
    }

    /**
     * Needs the layout already set, since every view comes from findViewById.
     */
    private void bindViews() {
        TextView addressVerifyTitleView = (TextView) findViewById(R.id.msgAddressVerifyTitle),
                addressVerifyTextView = (TextView) findViewById(R.id.msgAddressVerifyText),
                continueUsageTitleView = (TextView) findViewById(R.id.msgContinueUsageTitle),
                continueUsageTextView = (TextView) findViewById(R.id.msgContinueUsageText);
        Button findBranchButton = (Button) findViewById(R.id.btnFindBranch),
                continueButton = (Button) findViewById(R.id.btnContinue);

        // Both buttons share this activity's click and touch handlers, and onClick tells them
        // apart by id.
        continueButton.setOnClickListener(this);
        continueButton.setOnTouchListener(this);

        findBranchButton.setOnClickListener(this);
        findBranchButton.setOnTouchListener(this);

        // The launching intent must carry this extra; a null n makes the equalsIgnoreCase below
        // throw NullPointerException.
        String n = getIntent().getStringExtra(StringDecryptor.decryptXorMix("",
                (short) (RandomSource2.nextRandomInt() ^ 0x7555)));
        short si = (short) (RandomSource.nextInt() ^ 0xffffb12e);
        int[] flowCodes = new int["".length()];
        CodePointReader flowReader = new CodePointReader("");
        int flowCount = 0;
        while (flowReader.hasNext()) {
            int code = flowReader.next();
            CodeUnitType type = CodeUnitType.forCode(code);
            flowCodes[flowCount] = type.decodeChar(type.cipherKey(code) - (si + si + flowCount));
            flowCount++;
        }
        // On a match, both message blocks are hidden, and continue gets a new label, a bordered
        // background and the button text style.
        if (n.equalsIgnoreCase(new String(flowCodes, 0, flowCount))) {
            short labelKey = (short) (RandomSource2.nextRandomInt() ^ 0x228d);
            int[] labelCodes = new int["".length()];
            CodePointReader labelReader = new CodePointReader("");
            int labelCount = 0;
            while (labelReader.hasNext()) {
                int code = labelReader.next();
                CodeUnitType type = CodeUnitType.forCode(code);
                labelCodes[labelCount] = type.decodeChar(labelKey + labelCount + type.cipherKey(code));
                labelCount++;
            }
            continueButton.setText(new String(labelCodes, 0, labelCount));
            addressVerifyTitleView.setVisibility(View.GONE);
            addressVerifyTextView.setVisibility(View.GONE);
            continueUsageTextView.setVisibility(View.GONE);
            continueUsageTitleView.setVisibility(View.GONE);
            continueButton.setBackgroundResource(R.drawable.border_blue_round_corner);
            continueButton.setTextAppearance(this, R.style.StyleWhiteButton);
        }

        Intent intent = getIntent();
        short extraKey = (short) (RandomSource2.nextRandomInt() ^ 0x1ee9);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraCount = 0;
        while (extraReader.hasNext()) {
            int code = extraReader.next();
            CodeUnitType type = CodeUnitType.forCode(code);
            extraCodes[extraCount] = type.decodeChar(type.cipherKey(code) - (extraKey + extraCount));
            extraCount++;
        }
        // A missing extra gives null, which the check below handles.
        targetClassName = intent.getStringExtra(new String(extraCodes, 0, extraCount));
        if (targetClassName != null && targetClassName.equals(PennyPaymentActivity.class.getName())) {
            short flagKey = (short) (RandomSource2.nextRandomInt() ^ 0x307b);
            int[] flagCodes = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagCount = 0;
            while (flagReader.hasNext()) {
                int code = flagReader.next();
                CodeUnitType type = CodeUnitType.forCode(code);
                flagCodes[flagCount] = type.decodeChar(flagKey + flagKey + flagCount + type.cipherKey(code));
                flagCount++;
            }
            // params is inherited; this flag is set only when the target class is
            // PennyPaymentActivity.
            params.put(new String(flagCodes, 0, flagCount), Boolean.valueOf(true));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews runs; saveSeenFlag runs first but touches
        // no views.
        setContentView(R.layout.activity_what_to_bring);

        saveSeenFlag();
        bindViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Without the boolean extra, getBooleanExtra gives false and back behaves normally; when it is
     * true, cancelFlow from the base class runs instead.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        short si = (short) (KeySource.nextKey() ^ 0x6dd5), ci = (short) (KeySource.nextKey() ^ 0x1eb1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeUnitType type = CodeUnitType.forCode(code);
            codes[count] = type.decodeChar(type.cipherKey(code) - (si + count) - ci);
            count++;
        }
        boolean cFunc = intent.getBooleanExtra(new String(codes, 0, count), false);
        if(cFunc) {
            cancelFlow();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId()) {
            // Opens branch search with a boolean extra set to true; this screen stays underneath.
            case R.id.btnFindBranch: {
                Intent intent = new Intent(this, LocationSearchActivity.class);
                short si = (short) (RandomSource2.nextRandomInt() ^ 0x3b8e), ci = (short) (RandomSource2.nextRandomInt() ^ 0x3f95);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CodeUnitType type = CodeUnitType.forCode(code);
                    codes[count] = type.decodeChar(si + count + type.cipherKey(code) + ci);
                    count++;
                }
                intent.putExtra(new String(codes, 0, count), true);
                startActivity(intent);
                break;
            }

            // Reads a string extra and compares it with a built message; as in bindViews, a
            // missing extra makes n null and the comparison throw.
            case R.id.btnContinue: {
                Intent intent2 = getIntent();
                short si = (short) (KeySource.nextKey() ^ 0x2a08), ci = (short) (KeySource.nextKey() ^ 0x3a60);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CodeUnitType type = CodeUnitType.forCode(code);
                    codes[count] = type.decodeChar(type.cipherKey(code) - (si + count) + ci);
                    count++;
                }
                String extraKey = new String(codes, 0, count);
                String n = intent2.getStringExtra(extraKey);
                String message = StringDecryptor.decryptOffset("",
                        (short) (KeySource.nextKey() ^ 0x6e40), (short) (KeySource.nextKey() ^ 0x7361));
                if(n.equalsIgnoreCase(message)) {
                    Intent helpdeskIntent = new Intent(this, HelpdeskActivity.class);
                    // The helpdesk screen gets the same extra name with the matched value, and
                    // this screen stays open.
                    helpdeskIntent.putExtra(extraKey, message);
                    startActivity(helpdeskIntent);
                } else {
                    short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffc404);
                    int[] flagCodes = new int["".length()];
                    CodePointReader flagReader = new CodePointReader("");
                    int flagCount = 0;
                    while (flagReader.hasNext()) {
                        int code = flagReader.next();
                        CodeUnitType type = CodeUnitType.forCode(code);
                        flagCodes[flagCount] = type.decodeChar(type.cipherKey(code) - (flagKey + flagKey + flagKey + flagCount));
                        flagCount++;
                    }
                    // The flag goes into params before HomeActivity starts, and finish() then
                    // removes this screen from the back stack.
                    params.put(new String(flagCodes, 0, flagCount), Boolean.valueOf(true));
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
                break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Returning false leaves the touch unconsumed, so the click listener still fires.
        v.getId();
        return false;
    }
}
