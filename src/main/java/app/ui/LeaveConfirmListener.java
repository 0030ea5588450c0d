/*
 * Click handler for the link-ID screen that reads the ID field's current text. If the text
 * contains a pattern computed at run time, it asks the screen to show a leave dialog with a
 * computed key, a localized title and message, and yes/no labels. If the pattern is absent, the
 * click does nothing.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class LeaveConfirmListener implements View.OnClickListener {
    public final LinkIdSelectActivity2 screen;

    public LeaveConfirmListener(LinkIdSelectActivity2 linkIdSelectActivity) {
        this.screen = linkIdSelectActivity;
    }

    @Override
    public void onClick(View view) {
        // The text is read on every click, so the check uses whatever the field holds at that
        // moment.
        String idText = LinkIdSelectActivity2.getBbmIdText(this.screen).getText().toString();
        short patternShift = (short) (RandomSource2.nextRandomInt() ^ 0x687b);
        short patternOffset = (short) (RandomSource2.nextRandomInt() ^ 0x56ad);
        int[] patternCodes = new int["".length()];
        CodePointIterator patternCursor = new CodePointIterator("");
        int patternLength = 0;
        while (patternCursor.hasNext()) {
            int codePoint = patternCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift, the position and the offset are all added. With a shift of 2 and an
            // offset of 3, the code point at position 1 moves up by 6.
            patternCodes[patternLength] = mapper.fromIndex(patternShift + patternLength + mapper.toIndex(codePoint) + patternOffset);
            patternLength++;
        }
        // contains is a substring test, so the pattern can appear anywhere in the entered text.
        if (idText.contains(new String(patternCodes, 0, patternLength))) {
            LinkIdSelectActivity2 linkIdSelectActivity = this.screen;
            String title = linkIdSelectActivity.getString(R.string.leave_pingit_title);
            String message = this.screen.getString(R.string.leave_pingit_msg1);
            String positiveLabel = this.screen.getString(R.string.btn_bbm_yes);
            String negativeLabel = this.screen.getString(R.string.btn_bbm_no);
            short dialogKeyShift = (short) (RandomSource.nextInt() ^ 0xffffa43f);
            short dialogKeyOffset = (short) (RandomSource.nextInt() ^ 0xffff8ebf);
            int[] dialogKeyCodes = new int["".length()];
            CodePointIterator dialogKeyCursor = new CodePointIterator("");
            int dialogKeyLength = 0;
            while (dialogKeyCursor.hasNext()) {
                int codePoint = dialogKeyCursor.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // Here the shift plus the position is subtracted and the offset is added. With a
                // shift of 2 and an offset of 5, position 1 moves up by 2.
                dialogKeyCodes[dialogKeyLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (dialogKeyShift + dialogKeyLength) + dialogKeyOffset);
                dialogKeyLength++;
            }
            LinkIdSelectActivity2.showLeaveDialogFor(linkIdSelectActivity, new String(dialogKeyCodes, 0, dialogKeyLength), title, message, positiveLabel, negativeLabel);
        }
    }
}
