/*
 * Reacts to the keyboard's done action on the top-up amount field of the host activity. A
 * non-empty entry is formatted, while an empty one is replaced with a fixed text, coloured as an
 * error and explained with a validation message. Each done action also logs a warning.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

/**
 * Listener for the editor action on the top up screen.
 */
public class TopUpEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Reference the top up activity that contains the view.
     */
    public final TopUpEntryActivity presenter;

    /**
     * Constructor
     *
     * @param presenter the top up activity
     */
    public TopUpEditorActionListener(TopUpEntryActivity presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns false in every case, so the event is not consumed and the editor's default handling
     * for the action still runs.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

        // Other IME actions fall straight through to the return.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // Any non-empty text, whatever it contains, is passed to formatAmount.
            if (view.getText().toString().length() > 0) {
                TopUpEntryActivity.formatAmount(presenter);
            } else {
                // The empty branch first resets the field text, then turns both the pound sign and
                // the amount red using R.color.red_error.
                view.setText(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8f95), (short) (SeedGenerator.seedInt() ^ 0xffff803f)));
                TopUpEntryActivity.getPoundSign(presenter).setTextColor(presenter.getResources().getColor(R.color.red_error));
                TopUpEntryActivity.getAmountField(presenter).setTextColor(presenter.getResources().getColor(R.color.red_error));

                // The selected account is read from the session map under a key built character by
                // character, cast to ProfileData and stored on the activity.
                HashMap map = TopUpEntryActivity.getSessionMapOf(presenter);
                short key = (short) (RandomSource.nextInt() ^ 0xffffba59);
                short offset = (short) (RandomSource.nextInt() ^ 0xffffc2d8);
                int[] keyCodes = new int["".length()];
                CharCursor keyCursor = new CharCursor("");
                int keyIndex = 0;
                while (keyCursor.hasMore()) {
                    int codePoint = keyCursor.nextCodePoint();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    keyCodes[keyIndex] = mapper.encode(key + keyIndex + mapper.decode(codePoint) - offset);
                    keyIndex++;
                }
                TopUpEntryActivity.setSelectedAccount(presenter, (ProfileData) map.get(new String(keyCodes, 0, keyIndex)));
                // The minimum-amount message, made of a built prefix, the pound string and
                // getMinAmount formatted by getAmountFormat, is written only when the account has
                // a handler. Otherwise the message view keeps its earlier text but is still made
                // visible below.
                if (TopUpEntryActivity.getSelectedAccount(presenter).getHandler() != null) {
                    TextView validationMessage = TopUpEntryActivity.getValidationMessage(presenter);
                    short prefixKey = (short) (SeedGenerator2.nextInt() ^ 0x6bf3);
                    int[] prefixCodes = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixIndex = 0;
                    while (prefixCursor.hasMore()) {
                        int codePoint = prefixCursor.nextCodePoint();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        prefixCodes[prefixIndex] = mapper.encode(mapper.decode(codePoint) - (prefixKey + prefixKey + prefixKey + prefixIndex));
                        prefixIndex++;
                    }
                    validationMessage.setText(new String(prefixCodes, 0, prefixIndex)
                            + presenter.getString(R.string.Pound)
                            + TopUpEntryActivity.getAmountFormat(presenter).format(TopUpEntryActivity.getMinAmount(presenter).doubleValue())
                    );
                }
                TopUpEntryActivity.getValidationMessage(presenter).setVisibility(View.VISIBLE);
                TopUpEntryActivity.getAmountField(presenter).clearFocus();
            }
            // Logged for each done action, whether or not the field was empty.
            LogUtil.warning(StringDecryptor.decryptCipherMix1("", (short) (SeedGenerator.seedInt() ^ 0xffffebbf))
                    , StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffd8c2)));
        }

        return false;
    }
}
