/*
 * Lets the user pick one of two expiry durations from a radio group and sends the choice back to
 * the target fragment. onCreateView inflates the layout only when it has a container. It then
 * calls bindViews to preselect a button from the arguments and after that calls registerListener.
 * Because of that order, the preselection does not fire a result. Each later change builds an
 * Intent whose bundle holds the chosen string resource id, delivers it with request code 675 to
 * the target fragment's onActivityResult, and pops the back stack.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyterex.apps.pingit.R;

public class ExpiryDurationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Assigned in bindViews, and null until onCreateView runs with a non-null container.
     */
    private RadioGroup expiryGroup;

    /**
     * Needs bindViews to have run first, because that is what assigns expiryGroup.
     */
    private void registerListener() {
        expiryGroup.setOnCheckedChangeListener(this);
    }

    /**
     * The five-day button is checked only when the arguments hold a string under the built key
     * that matches the FiveDays resource text, ignoring case. In every other case, including
     * missing arguments, the 24-hour button is checked.
     */
    private void bindViews(View view) {
        expiryGroup = (RadioGroup) view.findViewById(R.id.rdgExpiryDuration);
        RadioButton five = (RadioButton) view.findViewById(R.id.rd5);
        RadioButton twentyFour = (RadioButton) view.findViewById(R.id.rd24);
        Bundle bundle = getArguments();
        if (bundle != null) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffc570);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8389);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            // Builds the argument key one code point at a time, shifting each one by the key, its
            // index and the offset.
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
                length++;
            }
            String a = new String(chars, 0, length);
            // The null check on getString comes before equalsIgnoreCase, so a key stored with a
            // null value falls through to the 24-hour default.
            if (bundle.containsKey(a) && bundle.getString(a) != null && bundle.getString(a).equalsIgnoreCase(getString(R.string.FiveDays)))
            {
                five.setChecked(true);
                // Returning here skips the default 24-hour selection below.
                return;
            }
        }
        twentyFour.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rd5 maps to the 24-hour resource. The result carries a
        // resource id, not the display text.
        int expiryDuration = R.string.TwentyFourHours;
        if (checkedId == R.id.rd5) {
            expiryDuration = R.string.FiveDays;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        short key = (short) (KeySource.nextRandomInt() ^ 0x399f);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        String s = new String(chars, 0, length);

        // The receiver reads the duration under this key as an int resource id.
        bundle.putInt(s, expiryDuration);

        intent.putExtras(bundle);
        // 675 is the request code the target fragment sees, and a target fragment must be set
        // before any change fires. The pop then closes this screen after the result is delivered.
        getTargetFragment().onActivityResult(675, Activity.RESULT_OK, intent);
        host.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes a verbose log entry whose tag and message are built the same way as the bundle
        // keys.
        short tagKey = (short) (KeySource.nextRandomInt() ^ 0x8ab);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.fromValue(tagKey + tagKey + tagKey + tagLength + codec.toValue(codePoint));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        short messageKey = (short) (SeedGenerator.seedInt() ^ 0xffff9104);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            messageChars[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageKey + messageLength));
            messageLength++;
        }
        LogUtil.verbose(tag, new String(messageChars, 0, messageLength));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        short tagKey = (short) (SeedGenerator.seedInt() ^ 0xffffe250);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        short messageKey = (short) (SeedGenerator.seedInt() ^ 0xffffa362);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            messageChars[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength));
            messageLength++;
        }
        LogUtil.verbose(tag, new String(messageChars, 0, messageLength));
        // With no container there is nothing to attach to, so no view is inflated and bindViews
        // and registerListener are skipped.
        if (container == null) {
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_payment_expiry, container, false);
        bindViews(view);

        registerListener();
        return view;
    }
}
