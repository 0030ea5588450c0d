/*
 * On click, collects four values from a CreateQrActivity into a Hashtable: the name field text,
 * the amount, the account id and the payee name, each under a key produced at run time. It then
 * saves the activity state and dispatches the table with an action name through the
 * ActionDispatcher2 for that activity.
 */
package app.ui;

import android.view.View;

import java.util.Hashtable;

public class SubmitClickListener3 implements View.OnClickListener {

    public final CreateQrActivity owner;

    public SubmitClickListener3(CreateQrActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Hashtable rejects null keys and values with NullPointerException. So every getter must
        // return non-null: an account id of null would throw here, before saveState or dispatch.
        Hashtable<String, String> data = new Hashtable<>();
        data.put(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 11592), (short)(RandomSource2.nextRandomInt() ^ 913)), CreateQrActivity.getNameField(owner).getText().toString());
        // The text form of whatever getAmount returns is the value that gets sent.
        String amount = CreateQrActivity.getAmount(owner).toString();
        short amountSeed = (short)(RandomSource2.nextRandomInt() ^ 8793);
        short amountOffset = (short)(RandomSource2.nextRandomInt() ^ 2168);
        int[] amountChars = new int["".length()];
        CodePointReader amountReader = new CodePointReader("");
        int amountLength = 0;
        while (amountReader.hasNext()) {
            int codePoint = amountReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // The amount key is built by lowering each mapped index by the seed plus its position,
            // then adding the offset.
            amountChars[amountLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (amountSeed + amountLength) + amountOffset);
            amountLength++;
        }
        data.put(new String(amountChars, 0, amountLength), amount);
        data.put(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 51357), (short)(SeedGenerator.seedInt() ^ 65412)), CreateQrActivity.getAccountId(owner));
        String payeeName = CreateQrActivity.getPayeeName(owner);
        short payeeSeed = (short)(SeedGenerator2.nextInt() ^ 9349);
        int[] payeeChars = new int["".length()];
        CodePointReader payeeReader = new CodePointReader("");
        int payeeLength = 0;
        while (payeeReader.hasNext()) {
            int codePoint = payeeReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // The payee key subtracts three times the seed plus the position from each mapped
            // index. If two built keys ever match, the later put replaces the earlier value.
            payeeChars[payeeLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (payeeSeed + payeeSeed + payeeSeed + payeeLength));
            payeeLength++;
        }
        data.put(new String(payeeChars, 0, payeeLength), payeeName);
        // The state is saved before the dispatcher receives the data.
        owner.saveState();
        ActionDispatcher2.forActivity(owner).dispatch(StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 59504)), owner, data);
    }
}
