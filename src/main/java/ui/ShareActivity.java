package ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.util.List;

import app.DismissDialogListener;
import app.ui.BaseActivity;
import app.ui.ConfigLookup;
import app.ui.LogUtil;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.StringDecryptor;

public class ShareActivity extends BaseActivity
        implements View.OnClickListener, RequestListener {

    private AppConfig details;

    private String attachmentPath;
    private Toast toast;
    private TextView infoTextEl;
    private TextView pathText;
    private TextView titleText;
    private int position;
    private int mode;
    private LinearLayout contentLayout;
    private LinearLayout headerLayout;
    private LinearLayout optionsLayout;
    private LinearLayout bottomLayout;
    private ImageButton actionButton;
    private RelativeLayout rootLayout;

    private void showSavedToast() {
        toast = Toast.makeText(super.appContext, "", Toast.LENGTH_LONG);
        LayoutInflater inflater = getLayoutInflater();
        View toastLayout = inflater
                .inflate(R.layout.ugc_save_your_picture_toast, null);
        infoTextEl = (TextView) toastLayout
                .findViewById(R.id.txt_ugc_toast_title);
        pathText = (TextView) toastLayout
                .findViewById(R.id.txt_ugc_toast_message);
        infoTextEl.setVisibility(View.GONE);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER,0,200);
        toast.show();
    }

    private List<ResolveInfo> resolveInfos;
    private LinearLayout facebookLayout2;
    private LinearLayout facebookLayout;
    private ImageView detailIcon;
    private TextView extraText;
    private ImageView avatarImage;
    private TextView referenceText;

    private View buildChooser() {
        View chooserView = LayoutInflater.from(this).inflate(
                R.layout.chooser_dialog, null);

        facebookLayout2 = (LinearLayout) chooserView
                .findViewById(R.id.linFacebook);
        facebookLayout = (LinearLayout) chooserView
                .findViewById(R.id.linTwitter);

        detailIcon = (ImageView) chooserView
                .findViewById(R.id.ivFacebookAppIcon);
        extraText = (TextView) chooserView
                .findViewById(R.id.tvFacebookAppName);
        avatarImage = (ImageView) chooserView
                .findViewById(R.id.ivTwitterAppIcon);
        referenceText = (TextView) chooserView
                .findViewById(R.id.tvTwitterAppName);

        facebookLayout2.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);

        boolean enableFacebookShare = ConfigLookup
                .matchesConfigFlag(StringDecryptor.decryptXor("", (short) (KeySource.nextRandomInt() ^ 0x467)));

        // decode the obfuscated package name character by character
        short fbKey = (short) (RandomSource.nextInt() ^ 0xffffbde0);
        int[] fbCodes = new int["".length()];
        CharCursor fbCursor = new CharCursor("");
        int fbLength = 0;
        while (fbCursor.hasNext()) {
            int c = fbCursor.next();
            CharMapper mapper = CharMapper.of(c);
            fbCodes[fbLength] = mapper.fromCode(mapper.toCode(c) - (fbKey + fbLength));
            fbLength++;
        }
        final String fbAppPackage = new String(fbCodes, 0, fbLength);

        if (!enableFacebookShare
                || !PackageUtils.hasPackage(this, fbAppPackage)) {
            facebookLayout2.setVisibility(View.GONE);

        }

        short twitterFlagKey = (short) (SeedSource.nextInt() ^ 0x27fc);
        int[] twitterFlagCodes = new int["".length()];
        CharCursor twitterFlagCursor = new CharCursor("");
        int twitterFlagLength = 0;
        while (twitterFlagCursor.hasNext()) {
            int c = twitterFlagCursor.next();
            CharMapper mapper = CharMapper.of(c);
            twitterFlagCodes[twitterFlagLength] = mapper.fromCode(twitterFlagKey + twitterFlagKey + twitterFlagLength + mapper.toCode(c));
            twitterFlagLength++;
        }
        boolean enableTwitterShare = ConfigLookup
                .matchesConfigFlag(new String(twitterFlagCodes, 0, twitterFlagLength));
        final String twitterAppPackage = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffffc5f),
                (short) (RandomSource.nextInt() ^ 0xffffda57));

        if (!enableTwitterShare
                || !PackageUtils.hasPackage(this, twitterAppPackage)) {
            facebookLayout.setVisibility(View.GONE);
        }

        for (ResolveInfo resolveInfo : resolveInfos) {
            try {
                String packName = resolveInfo.activityInfo.packageName;
                String logTag = StringDecryptor.decryptOffset("", (short) (SeedSource.nextInt() ^ 0x3bb5), (short) (SeedSource.nextInt() ^ 0x2c22));
                short prefixKey = (short) (RandomSource.nextInt() ^ 0xffffcc97);
                short prefixShift = (short) (RandomSource.nextInt() ^ 0xffffe129);
                int[] prefixCodes = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int c = prefixCursor.next();
                    CharMapper mapper = CharMapper.of(c);
                    prefixCodes[prefixLength] = mapper.fromCode(mapper.toCode(c) - (prefixKey + prefixLength) + prefixShift);
                    prefixLength++;
                }
                LogUtil.info(logTag, new String(prefixCodes, 0, prefixLength) + packName);

                if (packName.equalsIgnoreCase(fbAppPackage)) {
                    detailIcon.setImageDrawable(getPackageManager()
                            .getApplicationIcon(packName));
                    extraText.setText(getPackageManager()
                            .getApplicationLabel(
                                    getPackageManager().getApplicationInfo(
                                            packName,
                                            PackageManager.GET_META_DATA)));
                } else if (packName.equalsIgnoreCase(twitterAppPackage)) {
                    avatarImage.setImageDrawable(resolveInfo
                            .loadIcon(getPackageManager()));
                    referenceText.setText(resolveInfo
                            .loadLabel(getPackageManager()));
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        }

        return chooserView;
    }

    private void showCallDialog(final String phoneNumber, final String name) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.ad_call_business, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);

        TextView action = (TextView) view.findViewById(R.id.tvAction);
        TextView nameAction = (TextView) view.findViewById(R.id.tvName);
        TextView businessNumberAction = (TextView) view
                .findViewById(R.id.tvTarget);

        String strAction = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa3b5));

        action.setText(strAction);
        nameAction.setText(name);
        businessNumberAction.setText(phoneNumber);

        DismissDialogListener dismissDialog = new DismissDialogListener(this);

        short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffff94b3);
        short labelShift = (short) (SeedGenerator.seedInt() ^ 0xfffff489);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int c = labelCursor.next();
            CharMapper mapper = CharMapper.of(c);
            labelCodes[labelLength] = mapper.fromCode(mapper.toCode(c) - (labelKey + labelLength) - labelShift);
            labelLength++;
        }

        alert.setPositiveButton(new String(labelCodes, 0, labelLength),
                dismissDialog);
        alert.setNegativeButton(strAction, new CallBusinessClickListener(this, phoneNumber));
        alert.setCancelable(true);
        alert.show();

    }

    private void shareImage() {

        short actionKey = (short) (KeySource.nextRandomInt() ^ 0x29e0);
        short actionShift = (short) (KeySource.nextRandomInt() ^ 0x5cbf);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int c = actionCursor.next();
            CharMapper mapper = CharMapper.of(c);
            actionCodes[actionLength] = mapper.fromCode(mapper.toCode(c) - (actionKey + actionLength) - actionShift);
            actionLength++;
        }
        Intent share = new Intent(new String(actionCodes, 0, actionLength));

        short typeKey = (short) (KeySource.nextRandomInt() ^ 0x4c5e);
        short typeShift = (short) (KeySource.nextRandomInt() ^ 0x277c);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int c = typeCursor.next();
            CharMapper mapper = CharMapper.of(c);
            typeCodes[typeLength] = mapper.fromCode(typeKey + typeLength + mapper.toCode(c) + typeShift);
            typeLength++;
        }
        share.setType(new String(typeCodes, 0, typeLength));
        String extraSubject = StringDecryptor.decryptMask("",
                (short) (KeySource.nextRandomInt() ^ 0x3e3a), (short) (KeySource.nextRandomInt() ^ 0x3452));
        share.putExtra(extraSubject,
                StringDecryptor.decryptShift("", (short) (KeySource.nextRandomInt() ^ 0x7c1f),
                        (short) (KeySource.nextRandomInt() ^ 0x17bf)));

        String currentUgcItem = findMatchingRef();

        boolean fileExists = hasMatchingContact(currentUgcItem);

        short streamKey = (short) (SeedGenerator.seedInt() ^ 0xffff9c50);
        int[] streamCodes = new int["".length()];
        CharCursor streamCursor = new CharCursor("");
        int streamLength = 0;
        while (streamCursor.hasNext()) {
            int c = streamCursor.next();
            CharMapper mapper = CharMapper.of(c);
            streamCodes[streamLength] = mapper.fromCode(mapper.toCode(c) - (streamKey + streamKey + streamKey + streamLength));
            streamLength++;
        }
        String extraStream = new String(streamCodes, 0, streamLength);

        if (fileExists) {
            Uri uri = Uri.fromFile(new File(currentUgcItem));
            share.putExtra(extraStream, uri);
        }

        if (details != null) {
            boolean photoNotExists = currentUgcItem.trim().equalsIgnoreCase("");

            short blankKey = (short) (KeySource.nextRandomInt() ^ 0x944);
            int[] blankCodes = new int["".length()];
            CharCursor blankCursor = new CharCursor("");
            int blankLength = 0;
            while (blankCursor.hasNext()) {
                int c = blankCursor.next();
                CharMapper mapper = CharMapper.of(c);
                blankCodes[blankLength] = mapper.fromCode(blankKey + blankKey + blankKey + blankLength + mapper.toCode(c));
                blankLength++;
            }
            String blankSpace = new String(blankCodes, 0, blankLength);
            if (photoNotExists) {
                share.putExtra(extraSubject, details.getVersion() + blankSpace
                        + details.getRegion());

                if (!attachmentPath.equalsIgnoreCase("")) {
                    Uri uri = Uri.fromFile(new File(attachmentPath));
                    share.putExtra(extraStream, uri);
                }
            } else {
                share.putExtra(extraSubject, details.getAppKey() + blankSpace
                        + details.getRegion());
                File f = new File(currentUgcItem);
                if (!f.exists()) {
                    WebRequestHandler handler = new WebRequestHandler(null);
                    short pathKey = (short) (SeedGenerator.seedInt() ^ 0xffffdc49);
                    int[] pathCodes = new int["".length()];
                    CharCursor pathCursor = new CharCursor("");
                    int pathLength = 0;
                    while (pathCursor.hasNext()) {
                        int c = pathCursor.next();
                        CharMapper mapper = CharMapper.of(c);
                        pathCodes[pathLength] = mapper.fromCode(mapper.toCode(c) - (pathKey + pathKey + pathLength));
                        pathLength++;
                    }
                    handler.putSavedCredentials(
                            new String(pathCodes, 0, pathLength) + details.getEndpoint(), false, true);
                }
            }
            String appKeyText = "" + details.getAppKey();
            short titleKey = (short) (RandomSource.nextInt() ^ 0xffffb408);
            int[] titleCodes = new int["".length()];
            CharCursor titleCursor = new CharCursor("");
            int titleLength = 0;
            while (titleCursor.hasNext()) {
                int c = titleCursor.next();
                CharMapper mapper = CharMapper.of(c);
                titleCodes[titleLength] = mapper.fromCode(titleKey + titleLength + mapper.toCode(c));
                titleLength++;
            }
            share.putExtra(new String(titleCodes, 0, titleLength), appKeyText);

            String addAppKey = StringDecryptor.decryptNot("", (short) (KeySource.nextRandomInt() ^ 0x5bd4));
            short addAppValueKey = (short) (SeedSource.nextInt() ^ 0xd5d);
            int[] addAppCodes = new int["".length()];
            CharCursor addAppCursor = new CharCursor("");
            int addAppLength = 0;
            while (addAppCursor.hasNext()) {
                int c = addAppCursor.next();
                CharMapper mapper = CharMapper.of(c);
                addAppCodes[addAppLength] = mapper.fromCode(addAppValueKey + addAppValueKey + addAppLength + mapper.toCode(c));
                addAppLength++;
            }
            share.putExtra(addAppKey, new String(addAppCodes, 0, addAppLength));
        }

        final List<ResolveInfo> activities = getPackageManager()
                .queryIntentActivities(share, 0);

        for (final ResolveInfo info : activities) {
            final String emailPackage = StringDecryptor.decryptSubtract("",
                    (short) (RandomSource.nextInt() ^ 0xfffff939), (short) (RandomSource.nextInt() ^ 0xffffb2a8));
            if (info.activityInfo.packageName.equalsIgnoreCase(emailPackage)) {
                ComponentName name = new ComponentName(
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
                share.addCategory(StringDecryptor.decryptOffset("",
                        (short) (KeySource.nextRandomInt() ^ 0x1f5b), (short) (KeySource.nextRandomInt() ^ 0x96e)));
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                share.setComponent(name);

                startActivity(share);
                openLinkHelp();

                break;
            }

        }
    }

}
