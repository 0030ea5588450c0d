/*
 * Shows a welcome screen whose continue button opens VatDetailsActivity2, and reacts to two flow
 * statuses. The first status stores its payload as ServerSettings in params and dispatches the
 * second flow. The second stores its payload as ScreenContent and also opens VatDetailsActivity2.
 * Both flow labels and the params keys are generated at run time rather than written as text.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import com.cyterex.apps.pingit.R;

public class WelcomeActivity extends BaseActivity {
    private Button continueButton = null;
    private ServerSettings sessionUser = null;
    private ScreenContent pendingUser = null;


    /**
     * Initializes the continue button click listener
     */
    private void bindContinueButton() {
        // Needs initViews to have run first, since continueButton is null until then.
        continueButton.setOnClickListener(view -> startActivity(new Intent(this, VatDetailsActivity2.class)));
    }
    private void initViews() {
        setupToolbar(findViewById(R.id.fst_toolbar));
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        continueButton = findViewById(R.id.btnContinue);
    }

    @Override
    public void onStatus(String flowLabel, ResultWrapper response) {
        // the flow labels and parameter keys are decoded character by character
        short shift1 = (short) (RandomSource.nextInt() ^ 0xFFFFC61F);
        short base1 = (short) (RandomSource.nextInt() ^ 0xFFFFA935);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes1[length1] = mapper.glyphAt(shift1 + length1 + mapper.indexOf(codePoint) - base1);
            length1++;
        }
        // The first label is matched case-sensitively. The second is built before branching
        // because it is used both for matching and for dispatch, and it is matched ignoring case.
        boolean isFirstLabel = flowLabel.equals(new String(codes1, 0, length1));
        short shift2 = (short) (RandomSource2.nextRandomInt() ^ 0x4989);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes2[length2] = mapper.glyphAt(mapper.indexOf(codePoint) - (shift2 + shift2 + shift2 + length2));
            length2++;
        }
        String secondLabel = new String(codes2, 0, length2);
        // The payload casts throw ClassCastException if a status carries a different type.
        if (isFirstLabel) {
            // The first status turns the inherited overlay flag off, and the second turns it on.
            overlayEnabled = false;
            sessionUser = (ServerSettings) response.getPayload();
            short shift3 = (short) (RandomSource.nextInt() ^ 0xFFFFF5C5);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int length3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes3[length3] = mapper.glyphAt(shift3 + shift3 + shift3 + length3 + mapper.indexOf(codePoint));
                length3++;
            }
            params.put(new String(codes3, 0, length3), sessionUser);
            // The second flow is dispatched only after the ServerSettings payload is in params.
            ActionDispatcher2.forActivity(this).dispatch(secondLabel, this, null);
        } else if (flowLabel.equalsIgnoreCase(secondLabel)) {
            overlayEnabled = true;
            pendingUser = (ScreenContent) response.getPayload();
            short shift4 = (short) (RandomSource2.nextRandomInt() ^ 0x2A0D);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int length4 = 0;
            while (reader4.hasNext()) {
                int codePoint = reader4.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes4[length4] = mapper.glyphAt(mapper.indexOf(codePoint) - (shift4 + shift4 + length4));
                length4++;
            }
            params.put(new String(codes4, 0, length4), pendingUser);
            startActivity(new Intent(this, VatDetailsActivity2.class));
        }
        // The parent handler runs after either branch, and also for labels that match neither.
        super.onStatus(flowLabel, response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_invoice_welcome_screen);


        // initViews must come before bindContinueButton so the button reference is set.
        initViews();
        bindContinueButton();
    }
}
