/*
 * Opens the main screen from settings. It chooses the hybrid screen when the account info reports
 * hybrid enabled, and the home screen otherwise. An extra key and value, built character by
 * character through CodeUnitType, are put on the intent. The screen is then started for a result.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class LaunchClickListener implements View.OnClickListener {

    public final SettingsActivity host;

    public LaunchClickListener(SettingsActivity settingsActivity) {
        this.host = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (SettingsActivity.getAccountInfo(host).isHybridEnabled()) {
            intent = new Intent(host, HybridActivity.class);
        } else {
            intent = new Intent(host, HomeScreenActivity.class);
        }
        short xorKey = (short) (SeedGenerator2.nextInt() ^ 0x273c);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int idx = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            decoded[idx] = type.decodeChar(xorKey + xorKey + xorKey + idx + type.cipherKey(cp));
            idx++;
        }
        String keyName = new String(decoded, 0, idx);
        short xorKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x5ffd);
        int[] decoded2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int idx2 = 0;
        while (reader2.hasNext()) {
            int cp = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            decoded2[idx2] = type.decodeChar(type.cipherKey(cp) - (xorKey2 + xorKey2 + idx2));
            idx2++;
        }
        String keyValue = new String(decoded2, 0, idx2);
        intent.putExtra(keyName, keyValue);
        // Request code 2000 is the value the settings activity will receive in its result callback
        // when the launched screen finishes.
        host.startActivityForResult(intent, (2000));
    }

}
