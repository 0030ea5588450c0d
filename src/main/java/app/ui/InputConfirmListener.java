package app.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;

public class InputConfirmListener implements DialogInterface.OnClickListener {
	public final SaveQrActivity owner;
	public InputConfirmListener(SaveQrActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bitmap qrBitmap = SaveQrActivity.captureQrBitmap(owner);
		String newName = SaveQrActivity.getQrName(owner) + StringDecryptor.decryptSubtract("?|\u0004{", (short) (RandomSource.nextInt() ^ 0xffffe430), (short) (RandomSource.nextInt() ^ 0xffffb129));
		String savedPath = ImageUtils.saveToGallery(qrBitmap, newName, owner);
		if (savedPath != null) {
			SaveQrActivity.invokeShareImage(owner, savedPath);
		}
	}
}
