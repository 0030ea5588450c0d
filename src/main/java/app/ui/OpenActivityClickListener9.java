package app.ui;

import android.content.Intent;
import android.view.View;

public class OpenActivityClickListener9 implements View.OnClickListener {

    public final SettingsActivity settingsActivity;

    public OpenActivityClickListener9(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(settingsActivity, WhoGotPingitSettingsActivity.class);
        // decode the extra's key
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xFFFFE36E);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFC4A5);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            chars[i] = mapper.fromCode(mapper.toCode(c) - (key1 + i) + key2);
            i++;
        }
        intent.putExtra(new String(chars, 0, i),
                StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xFFFFE50E), (short) (SeedGenerator.seedInt() ^ 0xFFFFD799)));
        settingsActivity.startActivity(intent);
    }
}
