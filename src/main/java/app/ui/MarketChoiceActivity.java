package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.cyterex.apps.pingit.R;

/**
 * [营销选择]页面对应的Activity
 *
 * @see BaseActivity
 */
public class MarketChoiceActivity extends BaseActivity {
    private CheckBox phoneOptOut;
    private CheckBox smsOptOut;
    private CheckBox mailOptOut;
    private CheckBox emailOptOut;
    private Button doneButton;
    private String phoneValue;
    private String smsValue;
    private String mailValue;
    private String emailValue;

    /**
     * 根据复选框的状态返回对应的标记
     */
    private String flagOf(CheckBox checkBox) {
        String result;
        if (checkBox.getVisibility() == View.GONE) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x506c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                Glyph glyph = Glyph.of(c);
                codes[count] = glyph.charOf(key + key + key + count + glyph.codeOf(c));
                count++;
            }
            result = new String(codes, 0, count);
        } else if (checkBox.isChecked()) {
            result = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffa798));
        } else {
            short key = (short) (RandomSource.nextInt() ^ 0xffff84ac);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                Glyph glyph = Glyph.of(c);
                codes[count] = glyph.charOf(key + count + glyph.codeOf(c));
                count++;
            }
            result = new String(codes, 0, count);
        }
        return result;
    }

    private void submitChoices() {
        Intent resultIntent = new Intent();

        String phoneFlag = flagOf(phoneOptOut);
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffff8477);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffcf26);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            Glyph glyph = Glyph.of(c);
            codes[count] = glyph.charOf(key1 + count + glyph.codeOf(c) + key2);
            count++;
        }
        resultIntent.putExtra(new String(codes, 0, count), phoneFlag);

        String smsFlag = flagOf(smsOptOut);
        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x6dc0);
        short key4 = (short) (SeedGenerator2.nextInt() ^ 0x30ab);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int c = cursor1.next();
            Glyph glyph = Glyph.of(c);
            codes1[count1] = glyph.charOf(glyph.codeOf(c) - (key3 + count1) + key4);
            count1++;
        }
        resultIntent.putExtra(new String(codes1, 0, count1), smsFlag);

        String emailFlag = flagOf(emailOptOut);
        short key5 = (short) (SeedGenerator.seedInt() ^ 0xffff9852);
        short key6 = (short) (SeedGenerator.seedInt() ^ 0xffffdc00);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            Glyph glyph = Glyph.of(c);
            codes2[count2] = glyph.charOf(key5 + count2 + glyph.codeOf(c) - key6);
            count2++;
        }
        resultIntent.putExtra(new String(codes2, 0, count2), emailFlag);

        String mailFlag = flagOf(mailOptOut);
        resultIntent.putExtra(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffeae4)), mailFlag);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void applyCheckState(String value, CheckBox cb) {
        if (value != null) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffb2ef);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                Glyph glyph = Glyph.of(c);
                codes[count] = glyph.charOf(key + key + count + glyph.codeOf(c));
                count++;
            }
            if (value.compareToIgnoreCase(new String(codes, 0, count)) == 0) {
                cb.setVisibility(View.GONE);
            }

            if (value.compareToIgnoreCase(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x15d4), (short) (SeedGenerator2.nextInt() ^ 0x3138))) == 0) {
                cb.setChecked(false);
            }

            short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffdd3b);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff9dcd);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int count1 = 0;
            while (cursor1.hasNext()) {
                int c = cursor1.next();
                Glyph glyph = Glyph.of(c);
                codes1[count1] = glyph.charOf(key1 + count1 + glyph.codeOf(c) + key2);
                count1++;
            }
            if (value.compareToIgnoreCase(new String(codes1, 0, count1)) == 0) {
                cb.setChecked(true);
            }
        } else {
            cb.setChecked(false);
        }
    }

    private void bindViews() {
        phoneOptOut = (CheckBox) findViewById(R.id.cbPhoneOptOut);
        smsOptOut = (CheckBox) findViewById(R.id.cbSmsOptOut);
        mailOptOut = (CheckBox) findViewById(R.id.cbMailOptOut);
        emailOptOut = (CheckBox) findViewById(R.id.cbEmailOptOut);
        doneButton = (Button) findViewById(R.id.Done);

        // 参数为true时隐藏[邮件]复选框
        boolean hideMail = (Boolean) params.get(StringDecryptor.decryptSimple("", (short) (SeedGenerator.seedInt() ^ 0xffffd75b)));
        if (hideMail) {
            mailOptOut.setVisibility(View.GONE);
        }

        applyCheckState(mailValue, mailOptOut);
        applyCheckState(smsValue, smsOptOut);
        applyCheckState(phoneValue, phoneOptOut);
        applyCheckState(emailValue, emailOptOut);
    }

    private void bindListeners() {
        doneButton.setOnClickListener((v) -> {
            submitChoices();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_choice);

        setBackEnabled(true);
        Intent args = getIntent();
        smsValue = args.getStringExtra(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffff68), (short) (SeedGenerator.seedInt() ^ 0xffffd27b)));
        phoneValue = args.getStringExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffddf2), (short) (SeedGenerator.seedInt() ^ 0xffffe49a)));
        emailValue = args.getStringExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6c51)));
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x462f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            Glyph glyph = Glyph.of(c);
            codes[count] = glyph.charOf(key + key + key + count + glyph.codeOf(c));
            count++;
        }
        mailValue = args.getStringExtra(new String(codes, 0, count));
        bindViews();
        bindListeners();
    }
}
