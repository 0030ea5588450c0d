/*
 * Shows basket entries in a list and picks a layout from each entry's isValid flag. Entries that
 * are not valid are cast to AvatarInfo and drawn with the first-item layout; valid ones are cast
 * to CarouselCardItem and drawn with the other-items layout. Every getView call first passes the
 * entry to bindItem, which saves a record through RecordDatabase2. It then inflates a fresh
 * layout, sets the name and a pound-prefixed price, and calls loadImage. The imageLoaded flags,
 * one per position, make the first draw of a position verify or download its image, while later
 * draws only show the cached file.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Kelas Adapter untuk menampilkan data-data keranjang dalam bentuk list
 */
public class BasketAdapter extends ArrayAdapter<Validatable2> {

    /**
     * This is the same list instance handed to the ArrayAdapter constructor, so getCount and
     * getView read the entries the superclass holds.
     */
    private ArrayList<Validatable2> items = new ArrayList<>();
    private LayoutInflater inflater = null;
    private Context context;
    private RecordDatabase2 listener;
    private ServerConfig6 session;
    /**
     * storeId, userId and accessToken are passed unchanged into saveRecords in bindItem;
     * accessToken is used only for valid entries.
     */
    private String storeId;
    private String userId;
    private String accessToken;

    private NumberFormat priceFormat;
    /**
     * Holds one flag per list position, sized from the list at construction; a position turns true
     * after its first getView and stays true.
     */
    private boolean[] imageLoaded;

    public BasketAdapter(Context context, ArrayList<Validatable2> prmView, RecordDatabase2 dispatcher,
                         ServerConfig6 session,
                         String s, String u, String r) {

        super(context, 0, prmView);

        this.items = prmView;
        this.context = context;
        this.listener = dispatcher;
        this.session = session;
        this.storeId = s;
        this.userId = u;
        this.accessToken = r;

        inflater = LayoutInflater.from(context);

        // The DecimalFormat pattern is built by raising each code point's code by three times seed
        // plus its index, so index 1 gains 3*seed + 1; index stops at the number of code points
        // filled.
        short seed = (short)(SeedGenerator2.nextInt() ^ 0x7a81);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[index] = mapper.fromCode(seed + seed + seed + index + mapper.toCode(codePoint));
            index++;
        }
        String a = new String(codes, 0, index);
        priceFormat  = new DecimalFormat(a);
        imageLoaded = new boolean[prmView.size()];
    }

    /**
     * Method untuk meload gambar produk. Gambar produk ditampilkan dari cache terlebih dahulu
     * apabila file gambar tersebut sudah ada (dan lolos verifikasi apabila isModify). Apabila
     * tidak, maka gambar dimuat melalui ThumbnailTask.
     */
    private void loadImage(final String uri, final String cachePath, final String label,
                           final AspectRatioImageView iv,
                           final ProgressBar logo, final TextView tvImageFail, boolean limitSize,
                           boolean isModify ) {

        // If the cache file exists it may be shown directly; otherwise control falls through to
        // the download below.
        File file = new File(ImageUtils.getFilePath(context,cachePath));
        if(file.exists()){

            String a = StringDecryptor.decryptShiftSub("", (short)(RandomSource.nextInt() ^ 0xffff962c));
            short seed = (short)(SeedGenerator2.nextInt() ^ 0x4040);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codes[index] = mapper.fromCode(seed + index + mapper.toCode(codePoint));
                index++;
            }
            String b = new String(codes, 0, index);
            Logger2.logWarning(a, b);

            // When isModify is set, the file's hash is checked against label; on a mismatch the
            // file is deleted and control falls through to a fresh download.
            if(isModify && !ImageUtils.verifyFileHash(ImageUtils.getFilePath(context,cachePath), label)){

                String l = StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x713c));
                String j = StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffffe5ab));
                Logger2.logVerbose(l,j);
                file.delete();

            }else{

                String k = StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 0x7302),
                        (short)(SeedGenerator2.nextInt() ^ 0x3570));
                Logger2.logWarning(k,b);
                // This is the only path that returns early: the thumbnail is shown from the cache
                // path and no ThumbnailTask is started.
                if(file.exists()){
                    ThumbnailTask.showThumbnail(context, cachePath, iv, tvImageFail, limitSize);
                    return;
                }

            }
        }

        short first = (short)(RandomSource.nextInt() ^ 0xffff9e54);
        short second = (short)(RandomSource.nextInt() ^ 0xffffbe82);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[index] = mapper.fromCode(first + index + mapper.toCode(codePoint) + second);
            index++;
        }
        String b = new String(codes, 0, index);
        short third = (short)(RandomSource2.nextRandomInt() ^ 0x7629);
        short fourth = (short)(RandomSource2.nextRandomInt() ^ 0x6481);
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes1[index1] = mapper.fromCode(mapper.toCode(codePoint) - (third + index1) + fourth);
            index1++;
        }
        String c = new String(codes1, 0, index1);
        Logger2.logVerbose(b,c);

        // limitSize picks the ThumbnailTask constructor: false adds a trailing false argument,
        // true uses the form without it, and all other arguments match.
        if(!limitSize){

            new ThumbnailTask(context,
                    iv,
                    logo,
                    tvImageFail,
                    cachePath,
                    uri,
                    label,
                    10, 1, 5000, false).execute();

        }else{

            new ThumbnailTask(context,
                    iv,
                    logo,
                    tvImageFail,
                    cachePath,
                    uri,
                    label,
                    10, 1, 5000
            ).execute();
        }
    }

    /**
     * Method untuk menyimpan data item keranjang
     *
     * @param item
     */
    private void bindItem(final Validatable2 item){

        // The same date is formatted twice, using the pattern from StringDecryptor and the default
        // locale, so both timestamp arguments of saveRecords hold the same text.
        Locale localeDate = Locale.getDefault();
        String b = StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xffffd07c)
        ,(short)(RandomSource.nextInt() ^ 0xffff9e97));

        final SimpleDateFormat sdfGmtTz = new SimpleDateFormat(b, localeDate);
        final Date currentDate = new Date();

        // Existing records are loaded first and handed to saveRecords along with the entry's
        // values; since getView calls this on every draw, redrawing a row saves it again.
        final ArrayList<BranchDetails> dataHolder = listener.loadRecords();
        // The cast follows isValid: false is read as AvatarInfo and true as CarouselCardItem, so
        // an entry of the other type would throw ClassCastException.
        if (!item.isValid()){

            final AvatarInfo prod = (AvatarInfo)item;

            listener.saveRecords(dataHolder,
                    prod.getDisplayName(),
                    userId,
                    session.getSubtitle(),
                    prod.getThumbnailUrl(),
                    storeId,
                    session.getUrl(),
                    sdfGmtTz.format(currentDate),
                    StringDecryptor.decryptMix("",
                            (short)(RandomSource.nextInt() ^ 0xffff97b0)),
                    prod.getFilePath(),
                    sdfGmtTz.format(currentDate));

        }else{

            final CarouselCardItem subProduct = (CarouselCardItem) item;

            // The value argument for valid entries is built with the same three-times-seed shift
            // as the price pattern, but from a different seed.
            short seed = (short)(SeedGenerator2.nextInt() ^ 0x6729);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codes[index] = mapper.fromCode(seed + seed + seed + index + mapper.toCode(codePoint));
                index++;
            }
            String d = new String(codes, 0, index);

            listener.saveRecords(dataHolder,
                    subProduct.getTitle(),
                    userId,
                    session.getSubtitle(),
                    subProduct.getSubtitle(),
                    storeId,
                    session.getUrl(),
                    sdfGmtTz.format(currentDate),
                    d,
                    accessToken,
                    sdfGmtTz.format(currentDate)
            );
        }
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public View getView(int prmPosition, View prmConverView, ViewGroup prmParentViewGroup) {

        Validatable2 item = items.get(prmPosition);
        bindItem(item);

        // convertView is not used: every call inflates a new layout, so state such as a hidden
        // separator never carries over to another position.
        View viewLayout;
        if(!item.isValid()){

            AvatarInfo product 			= (AvatarInfo)item;
            viewLayout 					= inflater.inflate(R.layout.basket_first_item, prmParentViewGroup, false);
            TextView productLabel 		= (TextView)viewLayout.findViewById(R.id.txtItemName);
            TextView productPrice 		= (TextView)viewLayout.findViewById(R.id.txtItemPrice);
            AspectRatioImageView productImage  = (AspectRatioImageView)viewLayout.findViewById(R.id.imgProduct);

            productLabel.setText(product.getThumbnailUrl());
            // The price text is the Pound string resource followed by getOwnerId parsed with
            // Double.valueOf and formatted by priceFormat; a non-numeric value throws
            // NumberFormatException and a null one throws NullPointerException.
            productPrice.setText(getContext().getString(R.string.Pound) + priceFormat.format(Double.valueOf(product.getOwnerId())));

            // Later draws pass no uri, no label, no progress bar and isModify false, so an
            // existing cache file is shown without a hash check.
            if(imageLoaded[prmPosition]){

                TextView imageFailedText = (TextView)viewLayout.findViewById(R.id.txtImageFail);
                loadImage(null, ImageUtils.getFilePath(context,product.getThumbnailUrl()), null, productImage, null, imageFailedText, true, false);

            }else{

                // The first draw passes getCacheKey as the uri and getLabel as the hash label with
                // isModify true, so the cached image is verified or else downloaded.
                ProgressBar progressLogo = (ProgressBar)viewLayout.findViewById(R.id.progress);
                TextView imageFailedText = (TextView)viewLayout.findViewById(R.id.txtImageFail);

                loadImage(product.getCacheKey(), ImageUtils.getFilePath(context,product.getThumbnailUrl()),
                        product.getLabel(), productImage, progressLogo, imageFailedText, true, true);
            }

            imageLoaded[prmPosition] = true;
        }else{

            CarouselCardItem product           		 	= (CarouselCardItem)item;
            viewLayout									= inflater.inflate(R.layout.basket_other_items, prmParentViewGroup, false);
            TextView secondaryProductLabel 				= (TextView)viewLayout.findViewById(R.id.txtSecondaryItemName);
            TextView secondaryProductPrice 				= (TextView)viewLayout.findViewById(R.id.txtSecondaryItemPrice);
            AspectRatioImageView secondaryProductImage     = (AspectRatioImageView)viewLayout.findViewById(R.id.secondaryImgProduct);
            ImageView separatorImage					= (ImageView)viewLayout.findViewById(R.id.separator1);

            secondaryProductLabel.setText(product.getSubtitle());

            // Only the last row hides its separator; with 3 entries, for example, position 2
            // equals getCount() - 1.
            if(getCount() - 1 == prmPosition){

                separatorImage.setVisibility(View.GONE);
            }

            secondaryProductPrice.setText(getContext().getString(R.string.Pound) + priceFormat.format(Double.valueOf(product.getLabel())));

            // Valid entries pass limitSize false and no failure text view, unlike the first
            // layout, which always passes true and its txtImageFail view.
            if(imageLoaded[prmPosition]){

                loadImage(null, ImageUtils.getFilePath(context,product.getSubtitle()), null, secondaryProductImage, null, null, false, false);

            }else{

                ProgressBar secondaryProductLogo = (ProgressBar)viewLayout.findViewById(R.id.progressBar1);

                // On this first draw getDetail serves as the download uri and getLogo as the hash
                // label.
                loadImage(product.getDetail(), ImageUtils.getFilePath(context,product.getSubtitle()),
                        product.getLogo(), secondaryProductImage, secondaryProductLogo, null, false, true);
            }

            imageLoaded[prmPosition] = true;

        }

        return viewLayout;
    }

}
