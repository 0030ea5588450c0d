/*
 * On a list tap, takes the SessionInfo at that position from the activity's category list and
 * starts a new BusinessDirectoryActivity with the category's token, name and limit as intent
 * extras. The extra names are built at run time by per-character shift loops.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener15 implements AdapterView.OnItemClickListener {
    public final BusinessDirectoryActivity activity;

    public ItemClickListener15(BusinessDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> l, View v, int position, long id) {
        // position indexes the activity's categories directly, so the adapter must show them in
        // the same order as that list.
        SessionInfo category = (SessionInfo) BusinessDirectoryActivity.getCategories(activity).get(position);

        Intent intent = new Intent(activity, BusinessDirectoryActivity.class);
        String token = category.getToken();
        // Extra keys are decoded at run time
        short tokenKey = (short) (SeedGenerator.seedInt() ^ 0xfffffb71);
        int[] tokenKeyChars = new int["".length()];
        CharCursor tokenKeyCursor = new CharCursor("");
        int tokenKeyLength = 0;
        while (tokenKeyCursor.hasNext()) {
            int c = tokenKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            // Shifts each character by three times the key plus its index through its CharCodec to
            // form the token extra name.
            tokenKeyChars[tokenKeyLength] = codec.charOf(tokenKey + tokenKey + tokenKey + tokenKeyLength + codec.codeOf(c));
            tokenKeyLength++;
        }
        intent.putExtra(new String(tokenKeyChars, 0, tokenKeyLength), token);

        String categoryName = category.getName();

        intent.putExtra(StringDecryptor.decryptCharSub("", (short) (SeedSource.currentSeed() ^ 0xffffb0a0)), categoryName);
        // The limit is sent as its String.valueOf text, so the receiving activity must read it as
        // a string extra, not a number.
        String transaction = String.valueOf(category.getLimit());

        short limitKey = (short) (SeedSource.currentSeed() ^ 0xffffd750);
        int[] limitKeyChars = new int["".length()];
        CharCursor limitKeyCursor = new CharCursor("");
        int limitKeyLength = 0;
        while (limitKeyCursor.hasNext()) {
            int c = limitKeyCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            limitKeyChars[limitKeyLength] = codec.charOf(limitKey + limitKeyLength + codec.codeOf(c));
            limitKeyLength++;
        }
        intent.putExtra(new String(limitKeyChars, 0, limitKeyLength), transaction);

        // Started through the activity, because the listener itself is not a Context.
        activity.startActivity(intent);
    }
}
