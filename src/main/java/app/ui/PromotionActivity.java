/*
 * Shows a three-page promotional pager, with an image, header and message per page, plus download
 * and close buttons. onCreate sets the layout, adds one tracking entry built from two decoded
 * strings, looks up the views, binds the listeners and sets the BranchPagerAdapter; findViews must
 * come before bindListeners, which uses the fields it sets. Selecting a page turns its dot blue
 * and the others grey. Download starts an external activity and, if that fails, shows a toast and
 * logs. Close opens HomeActivity and finishes this one.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

public class PromotionActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ViewPager.OnPageChangeListener  {

	private ViewPager 		pager 			= null;
	private Button			downloadButton  = null;
	private Button			closeButton 	= null;
	private BranchPagerAdapter pagerAdapter;

	/**
	 * These three arrays run in parallel: index i of each gives page i's image, header and
	 * message, so they need the same length and order.
	 */
	private int[] 	pageImages 				= {
											   R.drawable.bmb_promote1,
											   R.drawable.bmb_promote2,
											   R.drawable.bmb_promote3
	};
	private int[]    pageHeaders     		= {
                                               R.string.TakeTourBMBPromotenHeader01,
                                               R.string.TakeTourBMBPromotenHeader02,
                                               R.string.TakeTourBMBPromotenHeader03
    };
	private int[]    pageMessages     		= {
                                               R.string.TakeTourBMBPromotenMsg01,
                                               R.string.TakeTourBMBPromotenMsg02,
                                               R.string.TakeTourBMBPromotenMsg03
    };
	private View 			dotOne;
	private View 			dotTwo;
	private View 			dotthree;


	/**
	 * Touch listeners sit alongside the click listeners, and onTouch returns false, so clicks
	 * still fire.
	 */
	private void bindListeners() {

		// For the buttons
		downloadButton.setOnClickListener(this);
		downloadButton.setOnTouchListener(this);
		closeButton.setOnClickListener(this);
		closeButton.setOnTouchListener(this);

		// For the pager view
		pager.addOnPageChangeListener(this);
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {


		// Returning false leaves the event unconsumed, so normal click handling still runs.
		return false;
	}



	/**
	 * Builds an Intent from a decoded action, with data parsed from a decoded prefix followed by a
	 * decoded link. NO_HISTORY keeps the started activity out of the back stack, and NEW_TASK
	 * starts it in its own task. On success it returns at once; if parsing or starting throws, the
	 * exception is kept for reporting after the toast.
	 */
	private void openPromotionLink() {
		String link         = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x72dd));
		String actionView   = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2f02));
		Intent browser      = new Intent(actionView);
		browser.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Exception ex        = null;
		String prefix       = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff9f27));
		try {
			browser.setData(Uri.parse(prefix + link));
			startActivity(browser);
			return;
		} catch (Exception exx) {
			ex = exx;
		}

		// Decode the toast text
		short toastKey = (short) (RandomSource.nextInt() ^ 0xffffaa51);
		int[] toastCodes = new int["".length()];
		CodePointCursor toastCursor = new CodePointCursor("");
		int toastLength = 0;
		while (toastCursor.hasNext()) {
			int codePoint = toastCursor.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			// Each toast code point is its ordinal plus twice the key plus its position, mapped
			// back through the same GlyphCodec.
			toastCodes[toastLength] = codec.fromOrdinal(toastKey + toastKey + toastLength + codec.toOrdinal(codePoint));
			toastLength++;
		}
		Toast.makeText(this, new String(toastCodes, 0, toastLength), Toast.LENGTH_LONG).show();
		// The kept exception is reported after the toast is shown, then a warning is logged with
		// two decoded strings.
		LogUtil.reportException(ex);
		LogUtil.warning(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffbad6), (short) (RandomSource.nextInt() ^ 0xffffa880)), StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffdbeb), (short) (SeedGenerator.seedInt() ^ 0xffffaca2)));

	}


    @Override
	public void onClick(View view) {
		// Only the two button IDs trigger anything; clicks on any other view are ignored.
		switch(view.getId()) {
		case R.id.btnDownload:
			openPromotionLink();
			break;

		case R.id.btnClose:

            // HomeActivity starts and this activity finishes, so going back from home doesn't
            // return here.
            Intent intentHome = new Intent(PromotionActivity.this, HomeActivity.class);
            startActivity(intentHome);
            finish();

			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Delegates to the base activity's handleBackPressed and never calls the default back
		// handling.
		this.handleBackPressed();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bmb_promotion);

		// Decode the two tracking arguments
		short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0x2b63);
		short firstOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4510);
		int[] firstCodes = new int["".length()];
		CodePointCursor firstCursor = new CodePointCursor("");
		int firstLength = 0;
		while (firstCursor.hasNext()) {
			int codePoint = firstCursor.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			// The tracker key: each ordinal minus (key + position), plus the offset.
			firstCodes[firstLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (firstKey + firstLength) + firstOffset);
			firstLength++;
		}
		String firstText = new String(firstCodes, 0, firstLength);
		short secondKey = (short) (SeedGenerator2.nextInt() ^ 0xf52);
		short secondOffset = (short) (SeedGenerator2.nextInt() ^ 0x29ec);
		int[] secondCodes = new int["".length()];
		CodePointCursor secondCursor = new CodePointCursor("");
		int secondLength = 0;
		while (secondCursor.hasNext()) {
			int codePoint = secondCursor.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			// The tracker value: key plus position plus ordinal, minus the offset.
			secondCodes[secondLength] = codec.fromOrdinal(secondKey + secondLength + codec.toOrdinal(codePoint) - secondOffset);
			secondLength++;
		}
		// Both decoded strings go into the tracker as a single key-value entry.
		tracker.put(firstText, new String(secondCodes, 0, secondLength));

		// add view
		this.findViews();
		
		// add listener
		this.bindListeners();
		
		// Initialize the adapter
		pagerAdapter = new BranchPagerAdapter(getSupportFragmentManager(), pageImages, pageHeaders, pageMessages);
		// The adapter gets the three parallel arrays, so the page count follows their length.
		pager.setAdapter(pagerAdapter);
		
	}


    private void findViews() {
        pager 			= (ViewPager) findViewById(R.id.bmb_pager);
        downloadButton 	= (Button) findViewById(R.id.btnDownload);
        dotOne			= findViewById(R.id.dot01);
        dotTwo			= findViewById(R.id.dot02);
        dotthree		= findViewById(R.id.dot03);
        closeButton		= (Button) findViewById(R.id.btnClose);
    }


	@Override
	public void onPageScrollStateChanged(int state) {
		
		// Nothing to do
	}



	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		// Nothing to do
	}

	@Override
	public void onPageSelected(int position) {
		
		// Positions outside 0 to 2 leave all three dots unchanged.
		if(position == 0) {
			dotOne.setBackgroundResource(R.drawable.circle_blue);
			dotTwo.setBackgroundResource(R.drawable.circle_grey);
			dotthree.setBackgroundResource(R.drawable.circle_grey);
		}
		else if(position == 1) {
			dotOne.setBackgroundResource(R.drawable.circle_grey);
			dotTwo.setBackgroundResource(R.drawable.circle_blue);
			dotthree.setBackgroundResource(R.drawable.circle_grey);
		}
		else if(position == 2) {
			dotOne.setBackgroundResource(R.drawable.circle_grey);
			dotTwo.setBackgroundResource(R.drawable.circle_grey);
			dotthree.setBackgroundResource(R.drawable.circle_blue);
		}
		
	}

}
