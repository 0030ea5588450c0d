/*
 * Bottom-sheet dialog that shows the phone number passed in its arguments and two options, change
 * number and resend code. onCreate reads the number, and bindViews adds it after the label's
 * existing text and makes this fragment the click handler for both options. onClick passes only
 * the clicked view's id to the listener, so the listener tells the options apart by id.
 * setListener must be called before any click.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ResendCodeDialog extends BottomSheetDialogFragment implements View.OnClickListener{

    private PlaybackControl listener;
    private String phoneNumber;

    public static final String argumentKey;

    static {
        short shift1 = (short) (SeedGenerator2.nextInt() ^ 0x5388);
        short shift2 = (short) (SeedGenerator2.nextInt() ^ 0x2fea);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codes[count] = table.fromOffset(table.toOffset(codePoint) - (shift1 + count) + shift2);
            count++;
        }
        argumentKey = new String(codes, 0, count);
    }

    public void setListener(PlaybackControl service){
        listener = service;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null){
            phoneNumber = arguments.getString(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt()^0xffffd3b4),(short)(RandomSource.nextInt()^0xffff9bab)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.resend_change_dialog, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view){
        TextView phoneText = view.findViewById(R.id.tvPhoneNumber);
        TextView changeText = view.findViewById(R.id.tvChangeMyNumber);
        TextView resendText = view.findViewById(R.id.tvResendCode);

        // The number is added after the label text from the layout. If there were no arguments,
        // phoneNumber is null and Java concatenation adds the text "null".
        String phoneNumberText = phoneText.getText() + phoneNumber;
        phoneText.setText(phoneNumberText);

        changeText.setOnClickListener(this);
        resendText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onOptionClicked(v.getId());
    }
}
