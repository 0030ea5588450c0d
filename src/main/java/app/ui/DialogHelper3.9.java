package app.ui;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DialogHelper3 extends BaseActivity implements View.OnClickListener, ResultCallback15 {
    private Ticket ticket;
    private String actionType;
    private boolean isInternational;
    private ConfigResponse accountInfo;
    private String avatarUrl;
    private ContactLoader imageLoader;
    private String payloadValue;

    private FrameLayout avatarFrame;
    private ImageView avatarImage2;
    private TextView initialText;
    private LinearLayout container;
    private LinearLayout agreedHolder;
    private TextView detailText;
    private TextView subtitleText;
    private ImageView statusImage;
    private ImageView iconImage;
    private ImageView arrowImage;
    private TextView extraText;
    private LinearLayout actionLayout3;
    private LinearLayout amountLayout;
    private LinearLayout referenceLayout;
    private LinearLayout messageLayout;
    private LinearLayout dateLayout;
    private LinearLayout statusLayout;
    private LinearLayout footerLayout;
    private ActionButtonBar buttonRow;
    private ImageButton shareButton;
    private ImageButton closeButton;
    private Intent shareIntent;
    private int requestCode;
    private int requestCode2;

    private ButtonLayoutBuilder bankHolder;
    private List<IntTriple> items;
    private AppConfig details;

    private void loadAvatar() {
        String phone = this.ticket.getPhoneNumber();
        boolean flag = false;

        if (this.isInternational) {
            String note = this.ticket.getNote();
            // decode the obfuscated literal the note is compared against
            short key1 = (short) (SeedGenerator2.nextInt() ^ 0x78e7);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x42eb);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharMapper mapper = CharMapper.forChar(c);
                codes[length] = mapper.fromCode(key1 + length + mapper.toCode(c) + key2);
                length++;
            }
            if (note.equalsIgnoreCase(new String(codes, 0, length))) {
                flag = true;
            } else {
                String note2 = this.ticket.getNote();
                short key3 = (short) (SeedGenerator2.nextInt() ^ 0x4312);
                short key4 = (short) (SeedGenerator2.nextInt() ^ 0x1b67);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int length2 = 0;
                while (cursor2.hasNext()) {
                    int c = cursor2.next();
                    CharMapper mapper = CharMapper.forChar(c);
                    codes2[length2] = mapper.fromCode(mapper.toCode(c) - (key3 + length2) + key4);
                    length2++;
                }
                if (note2.equalsIgnoreCase(new String(codes2, 0, length2))) {
                    flag = true;
                }
            }
        }
        if (!AppUtils2.isBlank(phone)) {
            Bitmap contactPhoto = this.imageLoader.loadPhoto(this.imageLoader.lookupContactId(phone));

            if (contactPhoto != null) {
                try {
                    int size = AppUtils2.dpToPx(this, AppUtils2.dpToPx(this, 35));
                    Bitmap bitmap = ThumbnailUtils.extractThumbnail(contactPhoto, size, size);
                    if (bitmap != null) {
                        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        roundedBitmapDrawable.setCornerRadius(((float) Math.max(bitmap.getWidth(), bitmap.getHeight())) / 2.0f);
                        this.avatarImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        this.avatarImage2.setImageDrawable(roundedBitmapDrawable);
                    }
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            } else if (!AppUtils2.isBlank(this.avatarUrl) && AppUtils2.matchesPattern6(("" + this.avatarUrl.charAt(0)).trim())) {
                this.initialText.setVisibility(View.VISIBLE);
                this.initialText.setText(String.valueOf(this.avatarUrl.charAt(0)).toUpperCase());
                if (flag) {
                    this.avatarImage2.setImageDrawable(ImageUtils.createLetterAvatar(this, this.ticket.getName()));
                } else {
                    this.avatarImage2.setImageDrawable(ImageUtils.createDigitAvatar(this, phone));
                }
            } else {
                this.avatarImage2.setImageResource(R.drawable.default_avatar_icon);
                this.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
                this.initialText.setVisibility(View.GONE);
            }
        } else if (!flag || AppUtils2.isBlank(this.avatarUrl) || !AppUtils2.matchesPattern6(("" + this.avatarUrl.charAt(0)).trim())) {
            this.avatarImage2.setImageResource(R.drawable.default_avatar_icon);
            this.avatarFrame.setBackgroundResource(R.drawable.shadow_with_blue_image);
            this.initialText.setVisibility(View.GONE);
        } else {
            this.initialText.setVisibility(View.VISIBLE);
            this.initialText.setText(String.valueOf(this.ticket.getName().charAt(0)).toUpperCase());
            this.avatarImage2.setImageDrawable(ImageUtils.createLetterAvatar(this, this.ticket.getName()));
        }
        this.avatarImage2.setContentDescription(getResources().getString(R.string.cdPayAPerson));
    }

    private String getNickname(String str) {
        if (!AppUtils2.isBlank(str) && str.equalsIgnoreCase(this.ticket.getAlias()) && this.ticket.getNote().equals(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff91bd)))) {
            return this.ticket.getDisplayName();
        }
        return "";
    }

    public static void reload(DialogHelper3 dialogHelper3){
        dialogHelper3.showPinDialog();
    }

    private void loadOptions() {
        ButtonLayoutBuilder builder = new ButtonLayoutBuilder();
        this.bankHolder = builder;
        String countLabel = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x40ae));
        String logTag = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xe3b));
        switch (this.requestCode2) {
            case 222:
                IntTriple[] orderedPlaces = builder.buttonsForState(this.ticket);
                float f = getResources().getDisplayMetrics().density;
                if (orderedPlaces != null && orderedPlaces.length == 2) {
                    LogUtil.warning(logTag, countLabel + orderedPlaces.length);
                    this.buttonRow.setPadding((int) ((60.0f * f) + 0.5f), 0, (int) ((60.0f * f) + 0.5f), 0);
                } else if (orderedPlaces != null) {
                    LogUtil.warning(logTag, countLabel + orderedPlaces.length);
                    this.buttonRow.setPadding((int) ((30.0f * f) + 0.5f), 0, (int) ((30.0f * f) + 0.5f), 0);
                }
                this.items.clear();
                String decryptAndOr = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x2b38));
                String decryptSubtract = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x711b), (short) (SeedGenerator2.nextInt() ^ 0x671d));
                if (orderedPlaces != null) {
                    // decode the third action type this screen treats specially
                    short key1 = (short) (SeedGenerator2.nextInt() ^ 0x78f0);
                    short key2 = (short) (SeedGenerator2.nextInt() ^ 0x6839);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharMapper mapper = CharMapper.forChar(c);
                        codes[length] = mapper.fromCode(key1 + length + mapper.toCode(c) + key2);
                        length++;
                    }
                    if (!this.actionType.equalsIgnoreCase(new String(codes, 0, length)) && !this.actionType.equalsIgnoreCase(decryptSubtract) && !this.actionType.equalsIgnoreCase(decryptAndOr)) {
                        this.items.addAll(Arrays.asList(orderedPlaces));
                        return;
                    }
                }
                if (orderedPlaces != null && this.actionType.equalsIgnoreCase(decryptSubtract)) {
                    int i = -1;
                    HashMap<Object, Object> hashMap = ((TrackingActivity) this).params;
                    short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x4406);
                    short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x3917);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharMapper mapper = CharMapper.forChar(c);
                        codes[length] = mapper.fromCode(mapper.toCode(c) - (key1 + length) + key2);
                        length++;
                    }
                    String countKey = new String(codes, 0, length);
                    if (!AppUtils2.isBlank((String) hashMap.get(countKey))) {
                        i = Integer.parseInt((String) ((TrackingActivity) this).params.get(countKey));
                    }
                    if (i > 0) {
                        this.items.addAll(Arrays.asList(orderedPlaces));
                        return;
                    }
                    this.buttonRow.setPadding((int) ((30.0f * f) + 0.5f), 0, (int) ((30.0f * f) + 0.5f), 0);
                    this.items.addAll(Arrays.asList(orderedPlaces[1]));
                } else if (orderedPlaces != null && this.actionType.equalsIgnoreCase(decryptAndOr)) {
                    if (this.ticket.getStatus() == 1) {
                        Ticket ticket = this.ticket;
                        if (ticket != null && ticket.getPayload() != null) {
                            ConfigSource configSource = new ConfigSource(this.ticket.getPayload());
                            short key1 = (short) (RandomSource.nextInt() ^ 0xffffea18);
                            short key2 = (short) (RandomSource.nextInt() ^ 0xffffb1a7);
                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int c = cursor.next();
                                CharMapper mapper = CharMapper.forChar(c);
                                codes[length] = mapper.fromCode(key1 + length + mapper.toCode(c) - key2);
                                length++;
                            }
                            this.payloadValue = configSource.lookup(new String(codes, 0, length));
                        }
                        if (this.accountInfo == null || this.accountInfo.getReference() == null || this.accountInfo.getReference().equals("")) {
                            if (this.payloadValue != null) {
                                this.buttonRow.setPadding((int) ((60.0f * f) + 0.5f), 0, (int) ((60.0f * f) + 0.5f), 0);
                                this.items.addAll(Arrays.asList(orderedPlaces[0], orderedPlaces[2]));
                            } else {
                                this.buttonRow.setPadding((int) ((30.0f * f) + 0.5f), 0, (int) ((30.0f * f) + 0.5f), 0);
                                this.items.addAll(Arrays.asList(orderedPlaces[2]));
                            }
                        } else if (this.payloadValue == null || this.accountInfo.isEnabled()) {
                            if (this.payloadValue == null || !this.accountInfo.isEnabled()) {
                                if (this.payloadValue == null && this.accountInfo.isEnabled()) {
                                    this.buttonRow.setPadding((int) ((30.0f * f) + 0.5f), 0, (int) ((30.0f * f) + 0.5f), 0);
                                    this.items.addAll(Arrays.asList(orderedPlaces[2]));
                                } else {
                                    this.buttonRow.setPadding((int) ((60.0f * f) + 0.5f), 0, (int) ((60.0f * f) + 0.5f), 0);
                                    this.items.addAll(Arrays.asList(orderedPlaces[1], orderedPlaces[2]));
                                }
                            } else {
                                this.buttonRow.setPadding((int) ((60.0f * f) + 0.5f), 0, (int) ((60.0f * f) + 0.5f), 0);
                                this.items.addAll(Arrays.asList(orderedPlaces[0], orderedPlaces[2]));
                            }
                        } else {
                            this.items.addAll(Arrays.asList(orderedPlaces));
                        }
                    } else {
                        this.items.addAll(Arrays.asList(orderedPlaces));
                    }
                }
                return;
            case 333:
                IntTriple[] orderedPlaceList = builder.buttonsForTransaction(this.ticket);
                float f2 = getResources().getDisplayMetrics().density;
                if (orderedPlaceList != null && orderedPlaceList.length == 2) {
                    LogUtil.warning(logTag, countLabel + orderedPlaceList.length);
                    this.buttonRow.setPadding((int) ((60.0f * f2) + 0.5f), 0, (int) ((60.0f * f2) + 0.5f), 0);
                } else if (orderedPlaceList != null) {
                    LogUtil.warning(logTag, countLabel + orderedPlaceList.length);
                    this.buttonRow.setPadding((int) ((30.0f * f2) + 0.5f), 0, (int) ((30.0f * f2) + 0.5f), 0);
                }
                this.items.clear();
                if (orderedPlaceList != null) {
                    this.items.addAll(Arrays.asList(orderedPlaceList));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static void requestPaymentFrom(DialogHelper3 dialogHelper3, String str) {
        dialogHelper3.sendPaymentRequest(str);
    }

    private void openDetails(String str) {
        Intent intent = new Intent(this, TopUpEntryActivity.class);
        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc122)), str);
        startActivity(intent);
    }

    private void applyOption(Integer num) {
        handleAction(this.requestCode, num.intValue(), this.requestCode2);
    }

    private void sendTransfer(String str) {
        showProgressDialog("", super.appContext.getResources().getString(R.string.please_wait), false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        // decode the action name
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x14d6);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(key + key + key + length + mapper.toCode(c));
            length++;
        }
        dispatcher.dispatch(new String(codes, 0, length), this, str);
    }

    private void returnResult(String str) {
        Intent intent = new Intent();
        HashMap<Object, Object> hashMap = ((TrackingActivity) this).params;
        // decode the result key
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2a3e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(key + key + key + length + mapper.toCode(c));
            length++;
        }
        hashMap.put(new String(codes, 0, length), str);
        setResult(200, intent);
        finish();
    }

    private void saveImage() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        if (!file.exists() && !file.mkdirs()) {
            Toast.makeText(this, StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffcc9f)), 0).show();
            return;
        }
        StringBuilder builder = new StringBuilder().append(file.getPath())
                .append(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffbb82)));
        // decode the file name prefix
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x27c7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(mapper.toCode(c) - (key + length));
            length++;
        }
        StringBuilder builder1 = builder.append(new String(codes, 0, length)).append(this.actionType);
        // decode the file extension
        short key2 = (short) (RandomSource.nextInt() ^ 0xffff9211);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes2[length2] = mapper.fromCode(key2 + key2 + length2 + mapper.toCode(c));
            length2++;
        }
        String str = builder1.append(new String(codes2, 0, length2)).toString();
        String absolutePath = new File(str).getAbsolutePath();
        String message = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa246), (short) (SeedGenerator.seedInt() ^ 0xffffc90c)) + this.details.getSecret();
        // decode the log tag
        short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x32f8);
        short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x4019);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes3[length3] = mapper.fromCode(key3 + length3 + mapper.toCode(c) + key4);
            length3++;
        }
        LogUtil.info(new String(codes3, 0, length3), message);
        String clientName = this.details.getClientName();
        String secret = this.details.getSecret();
        new ImageDownloadTask(this, clientName, absolutePath, secret).execute(new String[0]);
    }

    public static boolean isFeatureEnabled() {
        // decode the config flag name
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5dca);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(key + length + mapper.toCode(c));
            length++;
        }
        return ConfigLookup.matchesConfigFlag(new String(codes, 0, length));
    }

    private void showOptionsDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(1);
        dialog.setContentView(R.layout.fst_options_dialog_layout);
        TextView textView = (TextView) dialog.findViewById(R.id.fst_call);
        textView.setOnClickListener(new ClickAnimator(this));
        TextView textView2 = (TextView) dialog.findViewById(R.id.fst_message);
        textView2.setOnClickListener(new ButtonClickListener5(this));
        ArrayList<String> actionLabels = this.bankHolder.getActionLabels();
        for (int i = 0; i < actionLabels.size(); i++) {
            String label = actionLabels.get(i);
            // decode the call option label
            short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x1d);
            short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x687);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharMapper mapper = CharMapper.forChar(c);
                codes[length] = mapper.fromCode(mapper.toCode(c) - (key1 + length) - key2);
                length++;
            }
            if (label.equals(new String(codes, 0, length))) {
                textView.setVisibility(View.VISIBLE);
            } else {
                // decode the message option label
                short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x4617);
                short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x56ef);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int length2 = 0;
                while (cursor2.hasNext()) {
                    int c = cursor2.next();
                    CharMapper mapper = CharMapper.forChar(c);
                    codes2[length2] = mapper.fromCode(key3 + length2 + mapper.toCode(c) + key4);
                    length2++;
                }
                if (label.equals(new String(codes2, 0, length2))) {
                    textView2.setVisibility(View.VISIBLE);
                }
            }
        }
        dialog.show();
    }

    private void sendPaymentRequest(String phone) {
        String screenName = ((TrackingActivity) this).screenName;
        // decode the log message
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x76bd);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codes[length] = mapper.fromCode(key + length + mapper.toCode(c));
            length++;
        }
        LogUtil.warning(screenName, new String(codes, 0, length));
        showProgressDialog("", super.appContext.getResources().getString(R.string.please_wait), false);
        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffb25d)), this, phone);
    }
}
