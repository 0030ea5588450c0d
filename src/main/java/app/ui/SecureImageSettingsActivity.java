/*
 * Shows a secure image and lets the user change it. onCreate sets the layout and builds an
 * AddressLookupPresenter with this activity, and setPresenter stores and starts it. bindViews
 * fills the view fields that hideNameView, setName, showPhoto, clearPhoto and bindListeners use,
 * so it has to run before them. The change-picture button starts a request through AppUtils2.
 * onActivityResult reads a file path from the returned intent and passes it, with both codes, to
 * the presenter.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.io.File;

public class SecureImageSettingsActivity extends BaseActivity implements SettingsView4, View.OnClickListener {

	/**
	 * Width and height sent with the picture request on each button click.
	 */
	private final int imageWidth = 640, imageHeight = 640;
	private ImageView secureImageView;
	private Button changePictureButton;
	private OutputView presenter;
	private TextView nameTextView;

	@Override
	public void hideNameView() {
		nameTextView.setVisibility(View.GONE);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secure_image_settings);
		new AddressLookupPresenter(SharedHelper.getInstance(), this);
	}

	@Override
	public void setPresenter(OutputView presenter) {
		this.presenter = presenter;
		presenter.start();
	}

	@Override
	public void bindListeners() {
		changePictureButton.setOnClickListener(this);
	}

	@Override
	public void showPhoto(String filePath) {
		secureImageView.setBackground(getResources().getDrawable(R.drawable.white_circle));
		secureImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// A rounded 100 by 100 drawable is built from the file, and the file is then also saved
		// through AvatarCache, the same class clearPhoto loads its cached image from.
		secureImageView.setImageDrawable(AvatarCache.createRoundedDrawable(getResources(), filePath, 100, 100));
		secureImageView.setContentDescription(getResources().getString(R.string.photo_has_already_selected));
		AvatarCache.saveImageCache(this, new File(filePath));
	}

	@Override
	public void bindViews() {
		secureImageView = (ImageView)findViewById(R.id.ivSecureImage);
		changePictureButton = (Button)findViewById(R.id.btnChangePicture);
		nameTextView = (TextView)findViewById(R.id.tvName);
	}

	@Override
	public void setName(String data) {
		nameTextView.setText( data );
	}

	@Override
	public void clearPhoto() {
		AvatarCache.loadCachedImage(this, secureImageView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stays empty when data is null or lacks the extra.
		String filePath = "";
		if(data != null) {
			// decode the extra's key
			short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x24ed);
			short secondKey = (short) (SeedGenerator2.nextInt() ^ 0xa0c);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int ch = cursor.nextChar();
				CharMapper mapper = CharMapper.forChar(ch);
				// The first key and the position are added to each index, and the second key is
				// subtracted.
				codes[count] = mapper.fromIndex(firstKey + count + mapper.toIndex(ch) - secondKey);
				count++;
			}
			String key = new String(codes, 0, count);
			if(data.hasExtra(key)) {
				filePath = data.getStringExtra(key);
			}
		}
		// Called for every result, including a null intent, with the request and result codes as
		// received.
		presenter.showRow(requestCode, resultCode, -1, filePath);
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		// Only the change-picture button is handled; other ids do nothing.
		if(id == R.id.btnChangePicture) {
			AppUtils2.launchForResult(this, imageWidth, imageHeight, 100, getString(R.string.choose_a_picture));
		}
	}
}
