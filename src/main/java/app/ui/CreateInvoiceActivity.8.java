package app.ui;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CreateInvoiceActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, PositionListener2 {

    private boolean loading;

    private final int modeSingle;
    private final int modeQuad;
    private LinearLayout detailsLayout;
    private ImageView avatarImage2;
    private TextView captionText;
    private int dueMonth;
    private int dayDue;
    private int height;
    private Uri cropUri;
    private Uri photoUri;
    
    private boolean dateFieldsReady;
    private boolean awaitingResult;

    private void loadImageFromIntent(Intent data) {
    	Exception failure;
        final String genericError = StringDecryptor.decryptXorMix("", (short) (StringKeys.value() ^ 0xffffcf59));

        short tagKey = (short) (StringKeys.value() ^ 0xffff938d);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            tagChars[tagLength] = codec.fromCode(codec.toCode(codePoint) - (tagKey + tagKey + tagLength));
            tagLength++;
        }
        final String logTag = new String(tagChars, 0, tagLength);

        String warningTag = screenName;
        short warningKey = (short) (StringSalt.value() ^ 0x12e7);
        int[] warningChars = new int["".length()];
        CodePointReader warningReader = new CodePointReader("");
        int warningLength = 0;
        while (warningReader.hasNext()) {
            int codePoint = warningReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            warningChars[warningLength] = codec.fromCode(warningKey + warningLength + codec.toCode(codePoint));
            warningLength++;
        }
    	LogUtil.warning(warningTag, new String(warningChars, 0, warningLength));
    	Uri contentUri;
		try {
			contentUri = data.getData();

            short columnKey = (short) (StringMask.value() ^ 0xffffe119);
            int[] columnChars = new int["".length()];
            CodePointReader columnReader = new CodePointReader("");
            int columnLength = 0;
            while (columnReader.hasNext()) {
                int codePoint = columnReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                columnChars[columnLength] = codec.fromCode(codec.toCode(codePoint) - (columnKey + columnLength));
                columnLength++;
            }
			String filePath = new String(columnChars, 0, columnLength);
			
	        // Resolve the URI to a file path
			String[] photoColumn = { filePath					};
			Cursor metaCursor = getContentResolver().query(contentUri, photoColumn, null, null, null);
			if (metaCursor == null) {
				// Image would not load
				return;
			}
			metaCursor.moveToFirst();
			int columnIndex = metaCursor.getColumnIndex(photoColumn[0]);
			String tmpFile = metaCursor.getString(columnIndex);
			
			if (AppUtils2.hasAuthority(contentUri) && AppUtils2.isBlank(tmpFile)) {
                if (StringDecryptor.decryptAndOr("", (short) (StringMask.value() ^ 0xfffff454)).equalsIgnoreCase(contentUri.getScheme())) {
                    // Copy the content into a local cache file when the authority matches
                    if (contentUri.getAuthority().contains(StringDecryptor.decryptSubtract("", (short) (StringSalt.value() ^ 0x5c68), (short) (StringSalt.value() ^ 0x21a9)))) {
                	    try {
                		    File cacheFileForUri = AppUtils2.getCacheFileForUri(this, null, contentUri);
                		    FileInputStream openUriStream = AppUtils2.openUriStream(this, contentUri);
                		    if (AppUtils2.copyStreamToFile(openUriStream, cacheFileForUri)) {
                			    tmpFile = cacheFileForUri.getAbsolutePath();                			
                		    }
                		
                		    openUriStream.close();
                	    } catch (IOException e) {
                		    LogUtil.reportException(e);
					    }
                    }
                } else {
                    short schemeKey = (short) (StringKeys.value() ^ 0xffff96e1);
                    short schemeOffset = (short) (StringKeys.value() ^ 0xffff8740);
                    int[] schemeChars = new int["".length()];
                    CodePointReader schemeReader = new CodePointReader("");
                    int schemeLength = 0;
                    while (schemeReader.hasNext()) {
                        int codePoint = schemeReader.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        schemeChars[schemeLength] = codec.fromCode(schemeKey + schemeLength + codec.toCode(codePoint) + schemeOffset);
                        schemeLength++;
                    }
                    if (new String(schemeChars, 0, schemeLength).equalsIgnoreCase(contentUri.getScheme())) {
                	    tmpFile = contentUri.getPath();
                    }
                }
            }
			
            metaCursor.close();
            File pickPhotoFile = new File(tmpFile);
            long fileLength = pickPhotoFile.length();
            LogUtil.info(screenName, StringDecryptor.decryptOffset("", (short) (StringShift.value() ^ 0x22d5), (short) (StringShift.value() ^ 0x60cc)) + tmpFile);            

            short lengthKey = (short) (StringShift.value() ^ 0x1fb1);
            short lengthOffset = (short) (StringShift.value() ^ 0x7e83);
            int[] lengthChars = new int["".length()];
            CodePointReader lengthReader = new CodePointReader("");
            int lengthCount = 0;
            while (lengthReader.hasNext()) {
                int codePoint = lengthReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                lengthChars[lengthCount] = codec.fromCode(lengthKey + lengthCount + codec.toCode(codePoint) - lengthOffset);
                lengthCount++;
            }
            LogUtil.info(logTag, new String(lengthChars, 0, lengthCount) + fileLength);
            photoUri = Uri.fromFile(pickPhotoFile);
            
            LogUtil.info(logTag, StringDecryptor.decryptProbity("", (short) (StringShift.value() ^ 0x6656)) + tmpFile);

            short sizeKey = (short) (StringMask.value() ^ 0xffffccdd);
            int[] sizeChars = new int["".length()];
            CodePointReader sizeReader = new CodePointReader("");
            int sizeLength = 0;
            while (sizeReader.hasNext()) {
                int codePoint = sizeReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                sizeChars[sizeLength] = codec.fromCode(sizeKey + sizeKey + sizeKey + sizeLength + codec.toCode(codePoint));
                sizeLength++;
            }
            LogUtil.info(logTag, new String(sizeChars, 0, sizeLength) + pickPhotoFile.length());
            
            if (ImageUtils.isJpegFile(tmpFile, null) || ImageUtils.isValidImage(tmpFile)) {
                BitmapFactory.Options optionsJPG = new BitmapFactory.Options();
                optionsJPG.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photoUri.getPath(), optionsJPG);

                String widthText = StringDecryptor.decryptHazard("", (short) (StringMask.value() ^ 0xffffa166)) + optionsJPG.outWidth;
                short heightKey = (short) (StringKeys.value() ^ 0xffff9a1c);
                int[] heightChars = new int["".length()];
                CodePointReader heightReader = new CodePointReader("");
                int heightLength = 0;
                while (heightReader.hasNext()) {
                    int codePoint = heightReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    heightChars[heightLength] = codec.fromCode(heightKey + heightKey + heightLength + codec.toCode(codePoint));
                    heightLength++;
                }
                LogUtil.info(logTag, widthText + new String(heightChars, 0, heightLength) + optionsJPG.outHeight);
                

                if (optionsJPG.outWidth >= 200 && optionsJPG.outHeight >= 200) {
                	if (saveResizedPhoto()) {
                		launchImageIntent(contentUri);
                	}
                } else {
                    showChoice("", StringDecryptor.decryptSubtract("", (short) (StringKeys.value() ^ 0xffffa337), (short) (StringKeys.value() ^ 0xffffa554)), false, null);
                }
            } else {
                short titleKey = (short) (StringKeys.value() ^ 0xffffe33a);
                int[] titleChars = new int["".length()];
                CodePointReader titleReader = new CodePointReader("");
                int titleLength = 0;
                while (titleReader.hasNext()) {
                    int codePoint = titleReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    titleChars[titleLength] = codec.fromCode(codec.toCode(codePoint) - (titleKey + titleKey + titleLength));
                    titleLength++;
                }
                String title = new String(titleChars, 0, titleLength);

                short messageKey = (short) (StringShift.value() ^ 0x7286);
                int[] messageChars = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    messageChars[messageLength] = codec.fromCode(messageKey + messageLength + codec.toCode(codePoint));
                    messageLength++;
                }
                String message = new String(messageChars, 0, messageLength);
                showChoice(title
                        , message, true, null);
            }
    	} catch (OutOfMemoryError e) {
        	LogUtil.reportError(e);
            Toast.makeText(this, genericError, Toast.LENGTH_SHORT).show();
        	
    	} catch (Exception e) {
    		failure = e;
    		Toast.makeText(this, genericError, Toast.LENGTH_SHORT).show();
            LogUtil.reportException(failure);
		}
    }    
    
    private void resetImage() {
    	LogUtil.info(StringDecryptor.decryptOffset("", (short) (StringKeys.value() ^ 0xffffc358), (short) (StringKeys.value() ^ 0xffff9b50)), StringDecryptor.decryptMasked("", (short) (StringMask.value() ^ 0xffffd64f), (short) (StringMask.value() ^ 0xffffc05a)));
    	dateFieldsReady = false;
        avatarImage2.setImageResource(com.cyterex.apps.pingit.R.drawable.add_picture_icon_selector);
        avatarImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }
    
    
	private static RoundedBitmapDrawable makeRoundedThumbnail(Resources res, Bitmap bitmap, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        
    	Bitmap squareBitmap;
        if (bitmap.getWidth() >= bitmap.getHeight()){
        	squareBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth()/2 - bitmap.getHeight()/2,0, bitmap.getHeight(), bitmap.getHeight());
        } else {
        	squareBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight()/2 - bitmap.getWidth()/2, bitmap.getWidth(), bitmap.getWidth());
        }
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(res, squareBitmap);
        roundedDrawable.setCornerRadius(Math.max(squareBitmap.getWidth(), squareBitmap.getHeight()) / 2.0f);
        return roundedDrawable;
	}


	public static int setPhotoIndex(CreateInvoiceActivity createInvoiceActivity, int monthNo) {
		createInvoiceActivity.dueMonth = monthNo;
        return monthNo;
	}

    private void showError(Exception e) {
    	LogUtil.reportException(e);
	    
    	//inform user
	    Toast.makeText(this, StringDecryptor.decryptShifted("", (short) (StringSalt.value() ^ 0x17eb), (short) (StringSalt.value() ^ 0x5c04)), Toast.LENGTH_SHORT).show();
    }

	public static int getPhotoIndex(CreateInvoiceActivity obj) {
		return obj.dueMonth;
	}    
}
