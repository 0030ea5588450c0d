package app.ui;

import android.content.Intent;
import android.view.View;

public class OpenPageClickListener implements View.OnClickListener {

    public final PayBeneficiaryActivity animatedView;

    public OpenPageClickListener(PayBeneficiaryActivity animatedView) {
        this.animatedView = animatedView;
    }

    @Override
    public void onClick(View v) {
        Intent showNav = new Intent(animatedView, PayActivity.class);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x3879);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x103d);
        int[] codes = new int["".length()];
        CodeReader reader = new CodeReader("");
        int length = 0;
        while (reader.hasMore()) {
            int code = reader.next();
            CharCodec codec = CharCodec.of(code);
            codes[length] = codec.fromValue(codec.toValue(code) - (key + length) - offset);
            length++;
        }
        showNav.putExtra(new String(codes, 0, length), true);

        animatedView.startActivity(showNav);
    }
}
