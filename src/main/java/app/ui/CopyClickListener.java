package app.ui;

import android.content.ClipData;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class CopyClickListener implements View.OnClickListener {
    public final ActivationCodeActivity owner;

    public CopyClickListener(ActivationCodeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String code = ActivationCodeActivity.getActivationCodeText(this.owner).getText().toString().replaceAll(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ -22163), (short) (SeedGenerator.seedInt() ^ -28875)), "");
        short key = (short) (KeyProvider3.keyValue() ^ 15610);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codePoints[count] = mapper.encode(mapper.decode(codePoint) - (key + key + key + count));
            count++;
        }
        ClipData clip = ClipData.newPlainText(new String(codePoints, 0, count), code);
        ActivationCodeActivity.getClipboard(this.owner).setPrimaryClip(clip);
        ActivationCodeActivity.showMessage(this.owner, this.owner.getString(R.string.copied_to_clipboard));
    }
}
