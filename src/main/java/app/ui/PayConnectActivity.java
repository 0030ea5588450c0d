package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class PayConnectActivity extends BaseActivity implements View.OnClickListener
{

    private TextView skipText;
    private Button linkDeviceButton;
    private PaymentState timerData;
    private CountDownTimer countDownTimer;
    private long remainingMillis;
    private boolean waitingForNotification;
    private TextView notificationText;
    private static final int TIMEOUT_MS = 30000;
    private static final int ONE_SECOND_MS = 1000;

    public static void showHowDoesWorkFrom(PayConnectActivity activity)
    {
        activity.showHowDoesWorkDialog();
    }

    private void returnLinkDevice()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xfffff1b7)), true);
        setResult(905, returnIntent);
        finish();
    }

    private void initViews()
    {
        skipText = (TextView) findViewById(R.id.txt_payconnect_skip);
        linkDeviceButton = (Button) findViewById(R.id.btn_payconnect_link_device);
        notificationText = (TextView) findViewById(R.id.txt_getNotification);
        actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        final String text = getResources().getString(R.string.zapp_payconnect_get_notification);
        boolean linked = isAccountLinked();
        // decode the text where the link starts
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8450);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext())
        {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(key + count + codec.decode(codePoint));
            count++;
        }
        String boldName = new String(codePoints, 0, count);
        if (linked)
        {
            int start = text.indexOf(boldName);
            SpannableStringBuilder main_link = new SpannableStringBuilder(text);
            ForegroundColorSpan fgcs = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
            main_link.setSpan(fgcs, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            notificationText.setOnClickListener(new ActionClickListener11(this));
            notificationText.setText(main_link);
            notificationText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else
        {
            int start = text.indexOf(boldName);
            SpannableStringBuilder main_link = new SpannableStringBuilder(text);
            LinkSpan5 termsClick = new LinkSpan5(this);
            main_link.setSpan(termsClick, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundcolorspan = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
            main_link.setSpan(foregroundcolorspan, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            notificationText.setText(main_link);
            notificationText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        skipText.setOnClickListener(this);
        linkDeviceButton.setOnClickListener(this);

        if (((BaseActivity2) this).params != null)
        {
            HashMap<Object, Object> params = ((BaseActivity2) this).params;
            String timerKey = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3c89));
            if (params.get(timerKey) != null)
            {
                timerData = (PaymentState) ((BaseActivity2) this).params.get(timerKey);
                remainingMillis = timerData.getPageIndex() * ONE_SECOND_MS;
                countDownTimer = new CountdownTimerTask(this, remainingMillis, 1000L).start();
            }
        }
    }

    private void returnSkip()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9e8c)), false);
        setResult(905, returnIntent);
        finish();
    }

    private void showHowDoesWorkDialog()
    {
        final Dialog dialog = new Dialog(this, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.zapp_payconnect_how_does_work_dialog);
        Button dailogButton = (Button) dialog.findViewById(R.id.dialogButton);
        dailogButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onMessage(String tag, String tagValue, ResultWrapper responseObj)
    {
        super.onMessage(tag, tagValue, responseObj);
        // decode the tag to compare against
        short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0x5252);
        short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x4c23);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext())
        {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(codec.decode(codePoint) - (firstKey + count) - secondKey);
            count++;
        }
        boolean sameMessageReceived = tag.equalsIgnoreCase(new String(codePoints, 0, count));
        String removedKey = StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x79ca), (short) (RandomSource2.nextRandomInt() ^ 0x5e00));

        if (sameMessageReceived)
        {
            countDownTimer.cancel();
            ((BaseActivity2) this).params.remove(removedKey);
            HashMap<Object, Object> params = ((BaseActivity2) this).params;
            // decode the second key to remove
            short thirdKey = (short) (RandomSource.nextInt() ^ 0xffff8be6);
            short fourthKey = (short) (RandomSource.nextInt() ^ 0xffff9e41);
            int[] keyCodePoints = new int["".length()];
            CodePointIterator keyIterator = new CodePointIterator("");
            int keyCount = 0;
            while (keyIterator.hasNext())
            {
                int codePoint = keyIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                keyCodePoints[keyCount] = codec.encode(codec.decode(codePoint) - (thirdKey + keyCount) + fourthKey);
                keyCount++;
            }
            params.remove(new String(keyCodePoints, 0, keyCount));
        }
        else
        {
            if (tag.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff982f), (short) (RandomSource.nextInt() ^ 0xfffffe62))))
            {
                countDownTimer.cancel();
                ((BaseActivity2) this).params.remove(removedKey);
            }
        }
    }

    @Override
    public void onStatus(String tagId, ResultWrapper responseObj)
    {
        super.onStatus(tagId, responseObj);
        String responseCode = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffe5eb));
        final boolean sameResponseReceived = tagId.equalsIgnoreCase(responseCode);
        String configKey = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffe4d1));


        if (sameResponseReceived)
        {

            DoubleValue doubleValue = (DoubleValue) responseObj.getPayload();
            TopupConfig topupConfig = (TopupConfig) ((BaseActivity2) this).params.get(configKey);
            if (topupConfig != null)
            {
                topupConfig.setEnabled(waitingForNotification);
                ((BaseActivity2) this).params.put(configKey, topupConfig);
            }
            AppUtils2.incrementCount(((BaseActivity2) this).tracker);
            ((BaseActivity2) this).params.put(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffe7f4)), doubleValue);
            setResult(905);
            PayConnectActivity.this.finish();

        }
        else
        {
            String responseCode1 = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x2e93));
            boolean errorCodeReceived = tagId.equalsIgnoreCase(responseCode1);
            if (errorCodeReceived)
            {
                TopupConfig topupConfig = (TopupConfig) ((BaseActivity2) this).params.get(configKey);
                if (topupConfig != null)
                {
                    topupConfig.setEnabled(waitingForNotification);
                    ((BaseActivity2) this).params.put(configKey, topupConfig);
                }
                setResult(909);
                finish();
            }
        }
    }

    @Override
    protected void onDialogConfirmed()
    {
        HashMap<Object, Object> params = ((BaseActivity2) this).params;
        // decode the lookup key
        short key = (short) (SeedGenerator2.nextInt() ^ 0xd60);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext())
        {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
            count++;
        }
        String topupKey = new String(codePoints, 0, count);
        if (params.get(topupKey) != null)
        {
            String originPhone = (String) ((BaseActivity2) this).params.get(topupKey);
            // decode the value to compare against
            short valueKey = (short) (SeedGenerator.seedInt() ^ 0xffff89a7);
            int[] valueCodePoints = new int["".length()];
            CodePointIterator valueIterator = new CodePointIterator("");
            int valueCount = 0;
            while (valueIterator.hasNext())
            {
                int codePoint = valueIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                valueCodePoints[valueCount] = codec.encode(valueKey + valueKey + valueKey + valueCount + codec.decode(codePoint));
                valueCount++;
            }
            String paymentAmount = new String(valueCodePoints, 0, valueCount);
            if (paymentAmount.equalsIgnoreCase(originPhone))
            {
                setResult(99);
            }
            else
            {
                setResult(904);
            }
        }
        else
        {
            setResult(904);
        }

        finish();

        super.onDialogConfirmed();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txt_payconnect_skip:
                returnSkip();
                break;
            case R.id.btn_payconnect_link_device:
                returnLinkDevice();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zapp_activate_pay_connect);
        initViews();
    }
} // class ends
