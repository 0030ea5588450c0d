/*
 * Verification screen that inflates its layout, binds three buttons and a text view, adjusts them
 * from a boolean flag in its params, and wires each button to open a different activity.
 * onCreateView fixes the order: views are bound before visibility is updated or listeners are set,
 * because both of those read the button and text fields. When the flag is true, only the
 * enter-code button stays visible and the content text is replaced. When it is false, the layout's
 * own settings are kept.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class VerifyAccountFragment extends BaseScreenFragment {
    private TextView contentText;
    private Button enterCodeButton;
    private Button locateBranchButton;
    /**
     * Root of the inflated layout; onCreateView assigns it and bindViews looks up every child view
     * through it.
     */
    private View rootView2;
    private Button whatToBringButton;

    private void updateVisibility() {
        // The flag is cast to Boolean and unboxed, so a null lookup result throws
        // NullPointerException and a non-Boolean value throws ClassCastException.
        boolean verified = ((Boolean) this.params.get(StringDecryptor.decryptCompact("", (short) (RandomSource.nextInt() ^ 0xffff90fd)))).booleanValue();
        // Nothing changes when the flag is false, so every view keeps what the layout defines.
        if (verified) {
            this.whatToBringButton.setVisibility(View.GONE);
            this.locateBranchButton.setVisibility(View.GONE);
            this.enterCodeButton.setVisibility(View.VISIBLE);
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff92c8);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                chars[index] = type.decodeChar(key + index + type.cipherKey(codePoint));
                index++;
            }
            // The computed text replaces the layout's content text only in the flagged case.
            this.contentText.setText(new String(chars, 0, index));
        }
    }

    private void setClickListeners() {
        // The what-to-bring button opens the branch-visit activity with one boolean extra set to
        // false.
        this.whatToBringButton.setOnClickListener(v -> {
            Intent intent = new Intent(VerifyAccountFragment.this.getActivity(), VisitBranchActivity.class);
            String extraKey = StringDecryptor.decryptSingle("", (short) (SeedSource.nextInt() ^ 0x4c7f));
            intent.putExtra(extraKey, false);
            VerifyAccountFragment.this.startActivity(intent);
        });
        // The locate button opens the location search activity with no extras.
        this.locateBranchButton.setOnClickListener(v -> VerifyAccountFragment.this.startActivity(new Intent(VerifyAccountFragment.this.getActivity(), LocationSearchActivity.class)));
        // The enter-code button passes two boolean extras, the first false and the second true;
        // both keys are recomputed on every click.
        this.enterCodeButton.setOnClickListener(v -> {
            Intent intentLVC = new Intent(VerifyAccountFragment.this.getActivity(), NonVerifyLvcActivity.class);
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff9907);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                chars[index] = type.decodeChar(key + key + index + type.cipherKey(codePoint));
                index++;
            }
            intentLVC.putExtra(new String(chars, 0, index), false);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffeec6);
            short mask = (short) (RandomSource.nextInt() ^ 0xffffbf5c);
            int[] flagChars = new int["".length()];
            CharReader flagReader = new CharReader("");
            int flagIndex = 0;
            while (flagReader.hasNext()) {
                int codePoint = flagReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                flagChars[flagIndex] = type.decodeChar(type.cipherKey(codePoint) - (offset + flagIndex) - mask);
                flagIndex++;
            }
            intentLVC.putExtra(new String(flagChars, 0, flagIndex), true);
            VerifyAccountFragment.this.startActivity(intentLVC);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is not used; this fragment returns its own inflated root.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view; passing the
        // container still lets its layout params apply.
        this.rootView2 = inflater.inflate(R.layout.fragment_receive_only_verify_account, container, false);
        bindViews();
        updateVisibility();
        setClickListeners();
        return this.rootView2;
    }

    private void bindViews() {
        // The casts assume these ids exist in the inflated layout; a missing id leaves a null
        // field that fails when a listener or visibility is set on it.
        this.whatToBringButton = (Button) this.rootView2.findViewById(R.id.btnWhatToBring);
        this.locateBranchButton = (Button) this.rootView2.findViewById(R.id.btnLocateBarclaysBranch);
        this.enterCodeButton = (Button) this.rootView2.findViewById(R.id.btnEnterVerificationCode);
        this.contentText = (TextView) this.rootView2.findViewById(R.id.tvContent1);
    }
}
