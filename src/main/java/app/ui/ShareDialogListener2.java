/*
 * Handles a choice in InvoiceViewActivity's share dialog by index, and other indices do nothing.
 * Choice 0 opens the invoice link with a runtime-built action. Choice 1 copies the link text and
 * shows a toast. Choice 2 sends the link through a chooser with a runtime-built action, MIME type,
 * extra key and title. Runtime strings come from StringDecryptor or from local loops that move
 * each character's index by a key and its position. The link is read from the activity's link view
 * at click time.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.Toast;

public class ShareDialogListener2 implements DialogInterface.OnClickListener {
    public final InvoiceViewActivity activity;
    public final ArrayAdapter adapter;

    public ShareDialogListener2(InvoiceViewActivity invoiceViewActivity, ArrayAdapter arrayAdapter) {
        this.activity = invoiceViewActivity;
        this.adapter = arrayAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String action = (String) adapter.getItem(i);
        if (i == 0) {
            Intent intent = new Intent(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x1c41)));
            intent.setData(Uri.parse("" + InvoiceViewActivity.getLinkText(activity).getText()));
            activity.startActivity(intent);
        } else if (i == 1) {
            // The service name is built at runtime, and the result is cast to ClipboardManager, so
            // any other service name would fail the cast.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0xc6c), (short) (RandomSource2.nextRandomInt() ^ 0x3c4b)));
            CharSequence text = InvoiceViewActivity.getLinkText(activity).getText();
            short labelBase = (short) (SeedGenerator2.nextInt() ^ 0x22ff);
            short labelShift = (short) (SeedGenerator2.nextInt() ^ 0x5f61);
            // decode the obfuscated clip label
            int[] labelCodes = new int["".length()];
            CharCursor labelCursor = new CharCursor("");
            int labelLen = 0;
            while (labelCursor.hasNext()) {
                int c = labelCursor.nextChar();
                CharMapper mapper = CharMapper.of(c);
                // Each label index rises by both keys plus its position, so position 2 adds 2 more
                // than position 0.
                labelCodes[labelLen] = mapper.fromIndex(labelBase + labelLen + mapper.toIndex(c) + labelShift);
                labelLen++;
            }
            // The clip holds the link view's text as shown at click time.
            clipboard.setPrimaryClip(ClipData.newPlainText(new String(labelCodes, 0, labelLen), text));
            Toast.makeText(activity, StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffff399), (short) (RandomSource.nextInt() ^ 0xffffff46)), Toast.LENGTH_SHORT).show();
        } else if (i == 2) {
            short actionBase = (short) (SeedGenerator2.nextInt() ^ 0x36c6);
            short actionShift = (short) (SeedGenerator2.nextInt() ^ 0x4d05);
            // decode the obfuscated intent action
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLen = 0;
            while (actionCursor.hasNext()) {
                int c = actionCursor.nextChar();
                CharMapper mapper = CharMapper.of(c);
                // Unlike the label loop, actionShift is subtracted here.
                actionCodes[actionLen] = mapper.fromIndex(actionBase + actionLen + mapper.toIndex(c) - actionShift);
                actionLen++;
            }
            Intent intent2 = new Intent(new String(actionCodes, 0, actionLen));
            short typeShift = (short) (RandomSource.nextInt() ^ 0xffff8820);
            // decode the obfuscated MIME type
            int[] typeCodes = new int["".length()];
            CharCursor typeCursor = new CharCursor("");
            int typeLen = 0;
            while (typeCursor.hasNext()) {
                int c = typeCursor.nextChar();
                CharMapper mapper = CharMapper.of(c);
                // Three times typeShift plus the position is subtracted from each index.
                typeCodes[typeLen] = mapper.fromIndex(mapper.toIndex(c) - (typeShift + typeShift + typeShift + typeLen));
                typeLen++;
            }
            intent2.setType(new String(typeCodes, 0, typeLen));
            String link = "" + InvoiceViewActivity.getLinkText(activity).getText();
            short extraShift = (short) (RandomSource.nextInt() ^ 0xffffce4c);
            // decode the obfuscated extra key
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLen = 0;
            while (extraCursor.hasNext()) {
                int c = extraCursor.nextChar();
                CharMapper mapper = CharMapper.of(c);
                // Three times extraShift plus the position is added to each index.
                extraCodes[extraLen] = mapper.fromIndex(extraShift + extraShift + extraShift + extraLen + mapper.toIndex(c));
                extraLen++;
            }
            intent2.putExtra(new String(extraCodes, 0, extraLen), link);
            InvoiceViewActivity invoiceActivity = activity;
            short titleShift = (short) (SeedGenerator.seedInt() ^ 0xffffaf2c);
            // decode the obfuscated chooser title
            int[] titleCodes = new int["".length()];
            CharCursor titleCursor = new CharCursor("");
            int titleLen = 0;
            while (titleCursor.hasNext()) {
                int c = titleCursor.nextChar();
                CharMapper mapper = CharMapper.of(c);
                // Twice titleShift plus the position is subtracted from each index.
                titleCodes[titleLen] = mapper.fromIndex(mapper.toIndex(c) - (titleShift + titleShift + titleLen));
                titleLen++;
            }
            // The chooser wraps intent2, so the target app is picked on every share.
            invoiceActivity.startActivity(Intent.createChooser(intent2, new String(titleCodes, 0, titleLen)));
        }
    }
}
