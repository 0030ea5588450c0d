/*
 * Shows a product in image mode or text mode, chosen by comparing an intent extra with a decoded
 * string. In image mode the text container is hidden and a cached image file is checked against an
 * integrity hash and shown, or fetched again through ThumbnailTask. In text mode title,
 * description and merchant come from a ServerConfig6 in params. onCreate sets the layout, binds
 * views, then parses width, height and quality from params. Log tags, messages and params keys are
 * produced at run time by code-point loops or StringDecryptor calls.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.io.File;

public class ProductDetailActivity extends BaseActivity{

    private TextView itemTitle = null;
    private TextView itemDescription = null;
    private TextView itemMerchant = null;
    private RelativeLayout linearLayout = null;
    private AspectRatioImageView imageView = null;
    /**
     * Size and quality handed to every ThumbnailTask; assigned in onCreate from params values.
     */
    private int width, height, quality;
    /**
     * Decoded from the empty-thumbnail drawable in bindViews.
     */
    private Bitmap defaultBitmap;

    /**
     * Only a cached file that passes verifyFileHash and still exists is shown directly, followed
     * by a return. A failed hash deletes the file and starts a ThumbnailTask, and every path
     * except the early return also reaches the ThumbnailTask at the end with the same arguments.
     */
    private void loadImage(String path, String fileName, String imageIntegrity) {
        if (new File(ImageUtils.getFilePath(this, fileName)).exists()) {
            // Each code point is turned into a value by its CharCodec, reduced by seed plus its
            // index, and mapped back; at index 2 a value v becomes v - (seed + 2).
            short existsTagSeed = (short) (SeedRegistry.value() ^ 0x76c4);
            int[] existsTagChars = new int["".length()];
            CodePointReader existsTagReader = new CodePointReader("");
            int existsTagLength = 0;
            while (existsTagReader.hasNext()) {
                int codePoint = existsTagReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                existsTagChars[existsTagLength] = codec.fromValue(codec.toValue(codePoint) - (existsTagSeed + existsTagLength));
                existsTagLength++;
            }
            String defaultImageExists_TAG = new String(existsTagChars, 0, existsTagLength);
            // This loop adds twice the seed plus the index to each value, so at index 1 a value v
            // becomes 2·seed + 1 + v.
            short existsMessageSeed = (short) (SeedTable.value() ^ 0xffffc723);
            int[] existsMessageChars = new int["".length()];
            CodePointReader existsMessageReader = new CodePointReader("");
            int existsMessageLength = 0;
            while (existsMessageReader.hasNext()) {
                int codePoint = existsMessageReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                existsMessageChars[existsMessageLength] = codec.fromValue(existsMessageSeed + existsMessageSeed + existsMessageLength + codec.toValue(codePoint));
                existsMessageLength++;
            }
            String fileExistsMessage = new String(existsMessageChars, 0, existsMessageLength);
            LogUtil.verbose(defaultImageExists_TAG, fileExistsMessage);

            // verifyFileHash checks the cached file against imageIntegrity; false means the cached
            // copy is not used.
            boolean imageVerifyStat = ImageUtils.verifyFileHash(ImageUtils.getFilePath(this, fileName), imageIntegrity);
            if (!imageVerifyStat) {
                // The failure tag comes from decryptDualXorMod with two seeds, and the message
                // loop below adds seed, offset and index to each value.
                String imageIntegFailed_TAG = StringDecryptor.decryptDualXorMod("", (short) (SeedRegistry.value() ^ 0x5866),
                        (short) (SeedRegistry.value() ^ 0x344b));
                short failedMessageSeed = (short) (SeedTable.value() ^ 0xffff89e4);
                short failedMessageOffset = (short) (SeedTable.value() ^ 0xffffaf71);
                int[] failedMessageChars = new int["".length()];
                CodePointReader failedMessageReader = new CodePointReader("");
                int failedMessageLength = 0;
                while (failedMessageReader.hasNext()) {
                    int codePoint = failedMessageReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    failedMessageChars[failedMessageLength] = codec.fromValue(failedMessageSeed + failedMessageLength + codec.toValue(codePoint) + failedMessageOffset);
                    failedMessageLength++;
                }
                LogUtil.verbose(imageIntegFailed_TAG, new String(failedMessageChars, 0, failedMessageLength));

                // The failed file is removed before ThumbnailTask receives that same local path
                // with the remote path and expected hash.
                new File(ImageUtils.getFilePath(this, fileName)).delete();
                new ThumbnailTask(this, imageView, null, null, ImageUtils.getFilePath(this, fileName), path, imageIntegrity, width, height, quality).execute();
            } else {
                // The success tag is logged with the same message built for the exists case.
                String imageIntegExists_TAG = StringDecryptor.decryptXorMod("", (short) (SeedRegistry.value() ^ 0x4963), (short) (SeedRegistry.value() ^ 0x2325));
                LogUtil.verbose(imageIntegExists_TAG, fileExistsMessage);
                File file = new File(ImageUtils.getFilePath(this, fileName));
                // Existence is checked again before display; if the file is gone, control falls
                // through to the ThumbnailTask at the end.
                if(file.exists()) {
                    imageView.setImageURI(Uri.fromFile(file));
                    return;
                }
            }
        } else {
            // Tag loop: each value gains seed plus index and loses the offset, so at index 0 v
            // becomes seed + v - offset.
            short defaultTagSeed = (short) (SeedRegistry.value() ^ 0x2e77);
            short defaultTagOffset = (short) (SeedRegistry.value() ^ 0xc4c);
            int[] defaultTagChars = new int["".length()];
            CodePointReader defaultTagReader = new CodePointReader("");
            int defaultTagLength = 0;
            while (defaultTagReader.hasNext()) {
                int codePoint = defaultTagReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                defaultTagChars[defaultTagLength] = codec.fromValue(defaultTagSeed + defaultTagLength + codec.toValue(codePoint) - defaultTagOffset);
                defaultTagLength++;
            }
            String defaultImage_TAG = new String(defaultTagChars, 0, defaultTagLength);
            // Message loop: each value loses three times the seed plus its index, so at index 1 v
            // becomes v - (3·seed + 1).
            short downloadSeed = (short) (SeedHolder.value() ^ 0xffffccd0);
            int[] downloadChars = new int["".length()];
            CodePointReader downloadReader = new CodePointReader("");
            int downloadLength = 0;
            while (downloadReader.hasNext()) {
                int codePoint = downloadReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                downloadChars[downloadLength] = codec.fromValue(codec.toValue(codePoint) - (downloadSeed + downloadSeed + downloadSeed + downloadLength));
                downloadLength++;
            }
            String downloadImage_TAG = new String(downloadChars, 0, downloadLength);
            LogUtil.verbose(defaultImage_TAG, downloadImage_TAG);
        }
        // Reached whenever no verified file was shown; the task gets the view, local and remote
        // paths, the hash and the size settings.
        new ThumbnailTask(this, imageView, null, null, ImageUtils.getFilePath(this, fileName), path, imageIntegrity, width, height, quality).execute();
    }

    /**
     * Looks up views, so it must run after setContentView.
     */
    private void bindViews() {
        itemTitle = (TextView) findViewById(R.id.txtItemTitle);
        itemDescription = (TextView) findViewById(R.id.txtItemDescription);
        itemMerchant = (TextView) findViewById(R.id.txtItemMerchant);
        linearLayout = (RelativeLayout) findViewById(R.id.itemContainer);
        imageView = (AspectRatioImageView) findViewById(R.id.imgProduct);

        //by default, assign drawable as defaultBitmap
        defaultBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icn_thumbnail_image_empty);

        // The extra's key comes from decryptXorMix, and the value it is compared with comes from
        // decryptShiftSub.
        String defaultDecrypt = StringDecryptor.decryptXorMix("", (short) (SeedTable.value() ^ 0xffff88f6));
        String getParamsExtra = getIntent().getStringExtra(defaultDecrypt);
        String empty = StringDecryptor.decryptShiftSub("", (short) (SeedRegistry.value() ^ 0x3f21));
        // A missing extra is null, which equalsIgnoreCase treats as no match, so text mode is
        // used.
        if (empty.equalsIgnoreCase(getParamsExtra)) {
            linearLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            // Path, name and hash are read from params and cast to String; each key is rebuilt
            // before the lookup.
            String imagePath = (String) params.get(StringDecryptor.decryptXor("", (short) (SeedTable.value() ^ 0xffff9658)));

            // Name-key loop: each value loses seed plus index, as in the first tag loop of
            // loadImage.
            short imageNameSeed = (short) (SeedStore.value() ^ 0x1506);
            int[] imageNameChars = new int["".length()];
            CodePointReader imageNameReader = new CodePointReader("");
            int imageNameLength = 0;
            while (imageNameReader.hasNext()) {
                int codePoint = imageNameReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                imageNameChars[imageNameLength] = codec.fromValue(codec.toValue(codePoint) - (imageNameSeed + imageNameLength));
                imageNameLength++;
            }
            String imageName = (String) params.get(new String(imageNameChars, 0, imageNameLength));

            // Hash-key loop: each value gains twice the seed plus its index.
            short imageHashSeed = (short) (SeedTable.value() ^ 0xffffca9f);
            int[] imageHashChars = new int["".length()];
            CodePointReader imageHashReader = new CodePointReader("");
            int imageHashLength = 0;
            while (imageHashReader.hasNext()) {
                int codePoint = imageHashReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                imageHashChars[imageHashLength] = codec.fromValue(imageHashSeed + imageHashSeed + imageHashLength + codec.toValue(codePoint));
                imageHashLength++;
            }
            String imageHash = (String) params.get(new String(imageHashChars, 0, imageHashLength));

            loadImage(imagePath, imageName, imageHash);
        } else {
            // A null ServerConfig6 leaves the three text views unchanged.
            ServerConfig6 model = (ServerConfig6) params.get(StringDecryptor.decryptDualXorMod("", (short) (SeedTable.value() ^ 0xffff8030), (short) (SeedTable.value() ^ 0xffffe207)));
            if (model != null) {
                itemTitle.setText(model.getRank());
                itemDescription.setText(model.getFooter());
                itemMerchant.setText(model.getSubtitle());
            }
        }
    }

    /**
     * Layout must be set before bindViews finds the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyit_item_details);
        bindViews();
        // Width-key loop: each value gains seed, offset and index, so at index 0 v becomes seed +
        // v + offset.
        short widthSeed = (short) (SeedStore.value() ^ 0x13d0);
        short widthOffset = (short) (SeedStore.value() ^ 0x2e6f);
        int[] widthChars = new int["".length()];
        CodePointReader widthReader = new CodePointReader("");
        int widthLength = 0;
        while (widthReader.hasNext()) {
            int codePoint = widthReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            widthChars[widthLength] = codec.fromValue(widthSeed + widthLength + codec.toValue(codePoint) + widthOffset);
            widthLength++;
        }
        // A missing or non-numeric params value makes Integer.valueOf throw NumberFormatException,
        // which ends onCreate.
        width = Integer.valueOf((String) params.get(new String(widthChars, 0, widthLength)));
        // The height key comes from decryptXorMod with two seeds and is parsed the same way as
        // width.
        height = Integer.valueOf((String)params.get(StringDecryptor.decryptXorMod("", (short) (SeedHolder.value() ^ 0xfffffb9d), (short) (SeedHolder.value() ^ 0xffffb199))));
        // Quality-key loop: each value gains seed plus index and loses the offset.
        short qualitySeed = (short) (SeedStore.value() ^ 0x2a5d);
        short qualityOffset = (short) (SeedStore.value() ^ 0x457);
        int[] qualityChars = new int["".length()];
        CodePointReader qualityReader = new CodePointReader("");
        int qualityLength = 0;
        while (qualityReader.hasNext()) {
            int codePoint = qualityReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            qualityChars[qualityLength] = codec.fromValue(qualitySeed + qualityLength + codec.toValue(codePoint) - qualityOffset);
            qualityLength++;
        }
        // quality is parsed with the same rules as width and height.
        quality = Integer.valueOf((String) params.get(new String(qualityChars, 0, qualityLength)));
    }
}
