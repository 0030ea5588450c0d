/*
 * Watches typing in the mobile number fields of LinkIdAddActivity and drives the two-step entry
 * flow through that activity's static accessors. On every change it cancels pending handler work
 * for existing users and resets both fields to blue. It then checks the first field: an accepted
 * length plus a valid national number moves on to the confirmation field, immediately or after 500
 * ms. It then checks the confirmation field and compares it with the first number, flagging a
 * mismatch in red with a toast. Every call ends by refreshing the send button, so its state
 * follows each keystroke.
 */
package app.ui;

import static app.ui.LinkIdAddActivity.getHandler;
import static app.ui.LinkIdAddActivity.getMobileNumberConfirmEdit;
import static app.ui.LinkIdAddActivity.getMobileNumberEdit;
import static app.ui.LinkIdAddActivity.getWarningImage;
import static app.ui.LinkIdAddActivity.getWarningImageConfirmation;
import static app.ui.LinkIdAddActivity.isExistingUser;
import static app.ui.LinkIdAddActivity.refreshSendButton;
import static app.ui.LinkIdAddActivity.toggleKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

/**
 * Validates the mobile number and its confirmation while the user types.
 */
public class PhoneTextWatcher implements TextWatcher
{

    /**
     * Activity whose fields, images and handler every callback reads through the statically
     * imported accessors.
     */
    public final LinkIdAddActivity owner;

    // constructors
    /**
     * constructor
     *
     * @param owner
     *            owning LinkIdAddActivity
     */
    public PhoneTextWatcher(final LinkIdAddActivity owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(final Editable s)
    {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
    }

    /**
     * Receives every text change for the field or fields this watcher is attached to. Each change
     * re-runs the first-field check and the confirmation check.
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {

        // Actions required to be taken when user is entering new mobile
        // number

        if (isExistingUser(owner) == true)
        {
            // removeCallbacksAndMessages(null) clears everything pending on the handler, including
            // an EnableFocusRunnable from an earlier keystroke. Only the most recent valid entry's
            // 500 ms delay can fire.
            getHandler(owner).removeCallbacksAndMessages(null);
        }
        // Both fields go back to blue on every change, so a red error colour lasts only until the
        // next keystroke.
        getMobileNumberEdit(owner).setTextColor(owner.getResources().getColor(R.color.text_blue));
        getMobileNumberConfirmEdit(owner).setTextColor(owner.getResources().getColor(R.color.text_blue));

        // Once the focused number has a valid length and format, move on to
        // the Confirm Number field
        if ((getMobileNumberEdit(owner).getText().toString().length() == 11
                && PhoneNumbers.isNationalNumber(getMobileNumberEdit(owner).getText().toString().trim()) == true
                || getMobileNumberEdit(owner).getText().toString().length() == 13 && PhoneNumbers.isNationalNumber(getMobileNumberEdit(owner).getText().toString().trim()) == true
                || getMobileNumberEdit(owner).getText().toString().length() == 14 && PhoneNumbers.isNationalNumber(getMobileNumberEdit(owner).getText().toString().trim()) == true
                || getMobileNumberEdit(owner).getText().toString().length() == 14 && PhoneNumbers.isNationalNumber(getMobileNumberEdit(owner).getText().toString().trim()) == true
                || getMobileNumberEdit(owner).getText().toString().length() == 15 && PhoneNumbers.isNationalNumber(getMobileNumberEdit(owner).getText().toString().trim()) == true)
                && getMobileNumberEdit(owner).isFocused())
        {

            // If it is an existing user, then continue after a short delay
            if (isExistingUser(owner) == true)
            {

                // For an existing user, the move to the confirmation field is left to
                // EnableFocusRunnable after 500 ms. Further typing within that time cancels it at
                // the top of this method.
                getHandler(owner).postDelayed(new EnableFocusRunnable(PhoneTextWatcher.this), 500);

            }
            else
            {

                // The confirmation field is enabled before requestFocus, because a disabled view
                // does not take focus.
                getMobileNumberConfirmEdit(owner).setEnabled(true);
                getMobileNumberConfirmEdit(owner).requestFocus();
                getWarningImage(owner).setVisibility(View.VISIBLE);
            }
        }
        else if (getMobileNumberEdit(owner).getText().toString().length() == 15 && PhoneNumbers.isNationalNumber(getMobileNumberEdit(owner).getText().toString().trim()) == false
                && getMobileNumberEdit(owner).isFocused())
        {
            getMobileNumberEdit(owner).setTextColor(Color.RED);
            getWarningImage(owner).setVisibility(View.INVISIBLE);
            final Context context = owner.getApplicationContext();
            final short invalidOffset = (short) (SeedGenerator.seedInt() ^ 0xffffeeec);
            final short invalidShift = (short) (SeedGenerator.seedInt() ^ 0xffffe15f);
            final int[] invalidChars = new int["".length()];
            final CodePointReader invalidReader = new CodePointReader("");
            int invalidLength = 0;
            while (invalidReader.hasNext())
            {
                final int codePoint = invalidReader.next();
                final CodePointMapper mapper = CodePointMapper.of(codePoint);
                invalidChars[invalidLength] = mapper.fromOffset(invalidOffset + invalidLength + mapper.toOffset(codePoint) + invalidShift);
                invalidLength++;
            }
            Toast.makeText(context, new String(invalidChars, 0, invalidLength), Toast.LENGTH_SHORT).show();

        }
        else if (getMobileNumberEdit(owner).isFocused())
        {
            getWarningImage(owner).setVisibility(View.INVISIBLE);
        }

        // Message shown when the confirmation is rejected
        final short messageOffset = (short) (RandomSource.nextInt() ^ 0xffffaec9);
        final short messageShift = (short) (RandomSource.nextInt() ^ 0xffff9498);
        final int[] messageChars = new int["".length()];
        final CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext())
        {
            final int codePoint = messageReader.next();
            final CodePointMapper mapper = CodePointMapper.of(codePoint);
            messageChars[messageLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (messageOffset + messageLength) + messageShift);
            messageLength++;
        }
        final String confirmErrorMessage = new String(messageChars, 0, messageLength);

        // Tag used for the log entries below
        final short tagOffset = (short) (SeedGenerator.seedInt() ^ 0xfffffc2b);
        final short tagShift = (short) (SeedGenerator.seedInt() ^ 0xffffc33c);
        final int[] tagChars = new int["".length()];
        final CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext())
        {
            final int codePoint = tagReader.next();
            final CodePointMapper mapper = CodePointMapper.of(codePoint);
            tagChars[tagLength] = mapper.fromOffset(tagOffset + tagLength + mapper.toOffset(codePoint) - tagShift);
            tagLength++;
        }
        final String logTag = new String(tagChars, 0, tagLength);

        // Once the confirmation has a valid length and format, compare it
        // with the first number
        if (getMobileNumberConfirmEdit(owner).getText().toString().length() == 11
                && PhoneNumbers.isNationalNumber(getMobileNumberConfirmEdit(owner).getText().toString().trim()) == true
                || getMobileNumberConfirmEdit(owner).getText().toString().length() == 13
                && PhoneNumbers.isNationalNumber(getMobileNumberConfirmEdit(owner).getText().toString().trim()) == true
                || getMobileNumberConfirmEdit(owner).getText().toString().length() == 14
                && PhoneNumbers.isNationalNumber(getMobileNumberConfirmEdit(owner).getText().toString().trim()) == true
                || getMobileNumberConfirmEdit(owner).getText().toString().length() == 14
                && PhoneNumbers.isNationalNumber(getMobileNumberConfirmEdit(owner).getText().toString().trim()) == true
                || getMobileNumberConfirmEdit(owner).getText().toString().length() == 15
                && PhoneNumbers.isNationalNumber(getMobileNumberConfirmEdit(owner).getText().toString().trim()) == true)
        {

            final short checkKey = (short) (RandomSource2.nextRandomInt() ^ 0x15c);
            final int[] checkChars = new int["".length()];
            final CodePointReader checkReader = new CodePointReader("");
            int checkLength = 0;
            while (checkReader.hasNext())
            {
                final int codePoint = checkReader.next();
                final CodePointMapper mapper = CodePointMapper.of(codePoint);
                checkChars[checkLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (checkKey + checkKey + checkKey + checkLength));
                checkLength++;
            }
            LogUtil.info(logTag, new String(checkChars, 0, checkLength));

            // Check if the two numbers are identical
            if (getMobileNumberEdit(owner).getText().toString().trim()
                    .compareToIgnoreCase(getMobileNumberConfirmEdit(owner).getText().toString().trim()) != 0)
            {

                LogUtil.warning(logTag, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x579a)));

                Toast.makeText(owner.getApplicationContext(), confirmErrorMessage, Toast.LENGTH_SHORT).show();
                getMobileNumberConfirmEdit(owner).setTextColor(Color.RED);
                getWarningImageConfirmation(owner).setVisibility(View.INVISIBLE);
            }
            else
            {

                // On a match, an info line is logged, the confirmation image is shown and the
                // keyboard state is toggled.
                final short matchKey = (short) (SeedGenerator2.nextInt() ^ 0x19df);
                final int[] matchChars = new int["".length()];
                final CodePointReader matchReader = new CodePointReader("");
                int matchLength = 0;
                while (matchReader.hasNext())
                {
                    final int codePoint = matchReader.next();
                    final CodePointMapper mapper = CodePointMapper.of(codePoint);
                    matchChars[matchLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (matchKey + matchKey + matchLength));
                    matchLength++;
                }
                LogUtil.info(logTag, new String(matchChars, 0, matchLength));

                getWarningImageConfirmation(owner).setVisibility(View.VISIBLE);
                toggleKeyboard(owner);
            }

        }
        else if (getMobileNumberConfirmEdit(owner).getText().toString().length() == 15
                && PhoneNumbers.isNationalNumber(getMobileNumberConfirmEdit(owner).getText().toString().trim()) == false
                && getMobileNumberConfirmEdit(owner).isFocused())
        {

            final short rejectKey = (short) (SeedGenerator2.nextInt() ^ 0x5712);
            final int[] rejectChars = new int["".length()];
            final CodePointReader rejectReader = new CodePointReader("");
            int rejectLength = 0;
            while (rejectReader.hasNext())
            {
                final int codePoint = rejectReader.next();
                final CodePointMapper mapper = CodePointMapper.of(codePoint);
                rejectChars[rejectLength] = mapper.fromOffset(rejectKey + rejectLength + mapper.toOffset(codePoint));
                rejectLength++;
            }
            LogUtil.warning(logTag, new String(rejectChars, 0, rejectLength));

            Toast.makeText(owner.getApplicationContext(), confirmErrorMessage, Toast.LENGTH_SHORT).show();
            getMobileNumberConfirmEdit(owner).setTextColor(Color.RED);
            getWarningImageConfirmation(owner).setVisibility(View.INVISIBLE);

        }
        else if (getMobileNumberConfirmEdit(owner).isFocused())
        {
            getWarningImageConfirmation(owner).setVisibility(View.INVISIBLE);

        }

        // The send button is refreshed after every change, whichever branch ran above.
        refreshSendButton(owner);
    }
}
