/*
 * One row of a card list. It inflates a layout holding a nickname, a card number, expiry text and
 * a delete checkbox, and switches between a normal look and two delete-mode looks. applyState sets
 * the mode field and the views together, while setMode stores only the number. Ticking or clearing
 * the box moves the row between the two delete states and adjusts CardListActivity's static
 * highlightMode counter, so that counter tracks how many rows are marked. The row stores cardId
 * for its owner and never reads it itself.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class CardRowView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    /**
     * These match the literals applyState accepts: 1 is normal, 2 is delete mode with the box
     * clear, and 3 is delete mode with the box ticked. Any other value leaves the row unchanged.
     */
    public static final int STATE_DELETE_UNSELECTED = 2;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_DELETE_SELECTED = 3;
    private CheckBox cbDelete;
    private TextView tvCardname;
    private TextView tvCardnumber;
    private TextView tvDeleteLabel;
    private TextView tvExpired;
    private Context context;
    private int state;
    private String cardId;

    public String getCardId() {
        return this.cardId;
    }

    public void setCardId(String str) {
        this.cardId = str;
    }

    public boolean isDeleteChecked() {
        return this.cbDelete.isChecked();
    }

    public CardRowView(Context context2) {
        super(context2);
        this.context = context2;
        inflateViews();
    }

    /**
     * When the card is not expired only the text is cleared and visibility is left as it was. A
     * row shown as expired earlier therefore keeps an empty but visible slot.
     */
    public void setExpiry(String str, boolean expired) {
        if (expired) {
            this.tvExpired.setVisibility(View.VISIBLE);
            this.tvExpired.setText(str);
            return;
        }
        this.tvExpired.setText("");
    }

    /**
     * Stores the mode without touching any view; applyState is what changes the look.
     */
    public void setMode(int mode) {
        this.state = mode;
    }

    private void inflateViews() {
        Context context = this.context;
        // The system service name is built by shifting each code point down by seed plus its
        // index. With seed 2, the character at index 3 moves down by 5.
        short seed = (short) (RandomSource.randomSignedInt() ^ 0xffffe5f3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (seed + count));
            count++;
        }
        ((LayoutInflater) context.getSystemService(new String(codes, 0, count))).inflate(R.layout.topup_cards_list_row, this);
        this.tvCardname = (TextView) findViewById(R.id.tvNickname);
        this.tvCardnumber = (TextView) findViewById(R.id.tvCardnumber);
        this.tvDeleteLabel = (TextView) findViewById(R.id.tvCardDelete);
        this.cbDelete = (CheckBox) findViewById(R.id.chkDelete);
        // With this view as the listener, applyState's own setChecked calls also reach
        // onCheckedChanged whenever they flip the box.
        this.cbDelete.setOnCheckedChangeListener(this);
        this.tvExpired = (TextView) findViewById(R.id.tvExpired);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The box's current state decides the branch, not the isChecked argument; the two agree
        // when the call comes from the box.
        if (this.cbDelete.isChecked()) {
            applyState(3);
            // Each tick adds one to the shared counter and each clear subtracts one, and
            // highlightCard is told the row's nickname either way.
            CardListActivity.highlightMode++;
            CardListActivity.highlightCard(this.tvCardname.getText().toString());
        } else {
            applyState(2);
            CardListActivity.highlightMode--;
            CardListActivity.highlightCard(this.tvCardname.getText().toString());
        }
        invalidate();
    }

    public void setCardNumber(String str) {
        this.tvCardnumber.setText(str);
    }

    public void setNickname(String str) {
        this.tvCardname.setText(str);
    }

    /**
     * Two colour strings are built on every call before the mode is checked. They are parsed with
     * Color.parseColor, which throws if it does not accept the text.
     */
    public void applyState(int mode) {
        // cardNumberColor adds numberSeed twice plus the index, so seed 4 shifts the character at
        // index 1 up by 9.
        short numberSeed = (short) (SeedGenerator.seedInt() ^ 0xffffcb76);
        int[] numberCodes = new int["".length()];
        CodePointReader numberReader = new CodePointReader("");
        int numberLength = 0;
        while (numberReader.hasNext()) {
            int codePoint = numberReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            numberCodes[numberLength] = mapper.fromValue(numberSeed + numberSeed + numberLength + mapper.toValue(codePoint));
            numberLength++;
        }
        String cardNumberColor = new String(numberCodes, 0, numberLength);
        // nicknameColor shifts each code point down by nameSeed plus its index plus nameOffset.
        // Seed 2 and offset 1 move the character at index 0 down by 3.
        short nameSeed = (short) (SeedGenerator.seedInt() ^ 0xffffd2f9);
        short nameOffset = (short) (SeedGenerator.seedInt() ^ 0xffffdb38);
        int[] nameCodes = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            nameCodes[nameLength] = mapper.fromValue(mapper.toValue(codePoint) - (nameSeed + nameLength) - nameOffset);
            nameLength++;
        }
        String nicknameColor = new String(nameCodes, 0, nameLength);
        // Mode 1 hides the label and box without clearing the box. isDeleteChecked can therefore
        // still report a tick left over from delete mode.
        if (mode == 1) {
            this.state = 1;
            this.tvDeleteLabel.setVisibility(View.INVISIBLE);
            this.cbDelete.setVisibility(View.INVISIBLE);
            this.tvCardname.setTextColor(Color.parseColor(nicknameColor));
            this.tvCardnumber.setTextColor(Color.parseColor(cardNumberColor));
            invalidate();
        } else if (mode == 2) {
            this.state = 2;
            this.tvDeleteLabel.setText(R.string.LinkedDeleteUnselected);
            this.tvDeleteLabel.setVisibility(View.VISIBLE);
            this.cbDelete.setVisibility(View.VISIBLE);
            // Both delete modes hide the expiry text, and mode 1 does not show it again; setExpiry
            // has to be called to bring it back.
            this.tvExpired.setVisibility(View.GONE);
            // setChecked notifies the listener only when the value changes. If the box was ticked,
            // this call runs onCheckedChanged, which lowers highlightMode and applies mode 2
            // again.
            this.cbDelete.setChecked(false);
            this.tvCardname.setTextColor(Color.parseColor(nicknameColor));
            this.tvCardnumber.setTextColor(Color.parseColor(cardNumberColor));
            this.tvDeleteLabel.setTextColor(Color.BLACK);
            invalidate();
        } else if (mode == 3) {
            this.state = 3;
            this.tvDeleteLabel.setText(R.string.LinkedDeleteSelected);
            this.tvDeleteLabel.setVisibility(View.VISIBLE);
            this.cbDelete.setVisibility(View.VISIBLE);
            this.tvExpired.setVisibility(View.GONE);
            // In the same way, if the box was clear this call runs onCheckedChanged, which raises
            // highlightMode.
            this.cbDelete.setChecked(true);
            this.tvCardname.setTextColor(Color.RED);
            this.tvCardnumber.setTextColor(Color.RED);
            this.tvDeleteLabel.setTextColor(Color.RED);
            invalidate();
        }
    }

    /**
     * This only hides the icon; passing false never shows it again.
     */
    public void hideIcon(boolean hide) {
        if (hide) {
            findViewById(R.id.ImageView01).setVisibility(View.GONE);
        }
    }

    public String getNickname() {
        return this.tvCardname.getText().toString();
    }

    public String getCardNumber() {
        return this.tvCardnumber.getText().toString();
    }

    public int getMode() {
        return this.state;
    }
}
