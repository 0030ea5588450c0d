/*
 * Shows one branch or cash machine record on a details screen. onCreate picks the record from a
 * shared list using an index intent extra, then reads a logo-zoom flag and a location from the
 * intent. It then either draws an already held logo bitmap with rounded corners or starts a load
 * of the record's logo URL. bindDetails fills the name, distance, address, open state, weekly
 * hours and button actions, then loadFacilities builds a grid of facility tiles, four per row,
 * through addFacility and padFacilityRow. Static accessors let code outside the instance reach the
 * logo view and progress bar and set the bitmap and zoom flag, which onClick needs before it opens
 * a full-width zoom dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

/**
 * Implements OnClickListener so that the logo, registered in onCreate, routes its clicks to
 * onClick.
 */
public class BranchDetailsActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private LinearLayout facilitiesLayout = null;
	/**
	 * Row that addFacility is currently filling; it stays null until the first tile is added, and
	 * a new row replaces it once it holds four children.
	 */
	private LinearLayout currentFacilityRow = null;
	private ImageView imgFacility = null;
	private ImageView lastFacility = null;
	private ImageView logo = null;
	private ImageView enlargedLogo = null;
	private TextView txtAvc = null;
	private TextView txtFacility = null;
	private TextView companyName = null;
	private TextView companyAddress = null;
	private TextView companyDistance = null;
	private TextView companyOpenClose = null;
	/**
	 * Reassigned on each setHoursText call, so it holds whichever weekday view was filled last.
	 */
	private TextView companyTimes = null;
	private TextView txtFacilities = null;
	private Button btnCall = null;
	private Button btnDirections = null;
	private Button btnStreetView = null;

	private ProgressBar pbar;

	/**
	 * Taken from the shared params map; if no list is stored under the key, this stays null,
	 * branch is never set and no details are bound.
	 */
	private ArrayList<ConfigRecord> branches;
	private ConfigRecord branch;
	/**
	 * Set only through setLogoBitmap; onClick reads its width and height to scale the zoom view.
	 */
	private Bitmap logoBitmap;
	/**
	 * May be null when the intent carries no such extra; it is passed unchanged to the directions
	 * dialog.
	 */
	private Location location;
	/**
	 * Defaults to false when the intent lacks the extra; it gates the zoom in onClick and picks in
	 * onCreate between drawing a held bitmap and starting a load.
	 */
	private boolean doLogoVisual;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Key of the int extra that selects which record to show; it is computed before
		// super.onCreate and reused in both the hasExtra and getIntExtra calls.
		String indexExtra = TextDecoder.decodeShift("",
				(short) (SecondaryKeySource.value() ^ 0xffff8393));
		super.onCreate(savedInstanceState);

		setContentView(R.layout.details_screen);

		logo = (ImageView) findViewById(R.id.company_logo);
		facilitiesLayout = (LinearLayout) findViewById(R.id.linFacilities);
		pbar = (ProgressBar) findViewById(R.id.progressBar1);
		txtAvc = (TextView) findViewById(R.id.txtAvc);

		companyName = (TextView) findViewById(R.id.company_name);
		companyAddress = (TextView) findViewById(R.id.company_addressline1);
		companyDistance = (TextView) findViewById(R.id.company_distance);
		companyOpenClose = (TextView) findViewById(R.id.company_openclose);
		btnCall = (Button) findViewById(R.id.btnCall);
		btnDirections = (Button) findViewById(R.id.btnDirections);
		btnStreetView = (Button) findViewById(R.id.btnStreetView);

		// Stored texts are rebuilt one code point at a time
		short listKey = (short) (PrimaryKeySource.value() ^ 0x4a08);
		short listOffset = (short) (PrimaryKeySource.value() ^ 0x1658);
		int[] listCodes = new int["".length()];
		CodePointReader listReader = new CodePointReader("");
		int listCount = 0;
		while (listReader.hasNext()) {
			int codePoint = listReader.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			// Each code point is decoded, lowered by the key plus its position, raised by the
			// offset, then encoded again. The array is sized by char length, which is never less
			// than the code point count, and listCount gives the real length passed to new String.
			listCodes[listCount] = codec.encode(codec.decode(codePoint) - (listKey + listCount) + listOffset);
			listCount++;
		}
		// Unchecked cast; a value of another type here throws ClassCastException outside any try
		// block, so onCreate itself fails.
		branches = (ArrayList<ConfigRecord>) params
				.get(new String(listCodes, 0, listCount));

		Intent intent = getIntent();
		short tagKey = (short) (KeySourceB.value() ^ 0xffffb2ca);
		int[] tagCodes = new int["".length()];
		CodePointReader tagReader = new CodePointReader("");
		int tagCount = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			tagCodes[tagCount] = codec.encode(codec.decode(codePoint) - (tagKey + tagCount));
			tagCount++;
		}
		// Single log tag shared by every warning written in onCreate.
		final String tag = new String(tagCodes, 0, tagCount);
		short startKey = (short) (PrimaryKeySource.value() ^ 0x7089);
		int[] startCodes = new int["".length()];
		CodePointReader startReader = new CodePointReader("");
		int startCount = 0;
		while (startReader.hasNext()) {
			int codePoint = startReader.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			startCodes[startCount] = codec.encode(startKey + startKey + startCount + codec.decode(codePoint));
			startCount++;
		}
		LogUtil.warning(tag, new String(startCodes, 0, startCount));
		// A missing extra leaves index 0, so the first record in the list is shown.
		int index = 0;
		try {
			if (intent.hasExtra(indexExtra)) {
				LogUtil.warning(
						tag,
						TextDecoder.decodePair("",
								(short) (SecondaryKeySource.value() ^ 0xffffcb7d),
								(short) (SecondaryKeySource.value() ^ 0xffffa235)));
				// The int extra, read with 0 as its default, is turned into text and parsed back,
				// which yields the same value.
				index = Integer.parseInt(""
						+ intent.getIntExtra(indexExtra, 0));
				short indexKey = (short) (KeySourceB.value() ^ 0xfffffdbc);
				short indexOffset = (short) (KeySourceB.value() ^ 0xfffffcb4);
				int[] indexCodes = new int["".length()];
				CodePointReader indexReader = new CodePointReader("");
				int indexCount = 0;
				while (indexReader.hasNext()) {
					int codePoint = indexReader.next();
					GlyphCodec codec = GlyphCodec.of(codePoint);
					indexCodes[indexCount] = codec.encode(indexKey + indexCount + codec.decode(codePoint) + indexOffset);
					indexCount++;
				}
				LogUtil.warning(tag, new String(indexCodes, 0, indexCount) + index);
			}
		} catch (Exception e) {
			LogUtil.reportException(e);
			LogUtil.warning(
					tag,
					TextDecoder.decodeBlend("",
							(short) (SecondaryKeySource.value() ^ 0xffffb78f),
							(short) (SecondaryKeySource.value() ^ 0xffffff2f)));
			// Any failure while reading the index falls back to the first record, after the
			// exception is reported.
			index = 0;
		}

		try {
			LogUtil.warning(
					tag,
					TextDecoder.decodeSplit("",
							(short) (SecondaryKeySource.value() ^ 0xffffe57d),
							(short) (SecondaryKeySource.value() ^ 0xffff94bf))
							+ index);
			short zoomKey = (short) (SecondaryKeySource.value() ^ 0xffff9ed1);
			int[] zoomCodes = new int["".length()];
			CodePointReader zoomReader = new CodePointReader("");
			int zoomCount = 0;
			while (zoomReader.hasNext()) {
				int codePoint = zoomReader.next();
				GlyphCodec codec = GlyphCodec.of(codePoint);
				zoomCodes[zoomCount] = codec.encode(codec.decode(codePoint) - (zoomKey + zoomKey + zoomKey + zoomCount));
				zoomCount++;
			}
			// Read before the list check, so the flag and location are set even when no record is
			// bound.
			doLogoVisual = intent
					.getBooleanExtra(
							new String(zoomCodes, 0, zoomCount),
							false);
			short zoomLogKey = (short) (SecondaryKeySource.value() ^ 0xffffcbfb);
			int[] zoomLogCodes = new int["".length()];
			CodePointReader zoomLogReader = new CodePointReader("");
			int zoomLogCount = 0;
			while (zoomLogReader.hasNext()) {
				int codePoint = zoomLogReader.next();
				GlyphCodec codec = GlyphCodec.of(codePoint);
				zoomLogCodes[zoomLogCount] = codec.encode(zoomLogKey + zoomLogKey + zoomLogKey + zoomLogCount + codec.decode(codePoint));
				zoomLogCount++;
			}
			LogUtil.warning(tag, new String(zoomLogCodes, 0, zoomLogCount) + doLogoVisual);

			short locationKey = (short) (SecondaryKeySource.value() ^ 0xffff99c5);
			int[] locationCodes = new int["".length()];
			CodePointReader locationReader = new CodePointReader("");
			int locationCount = 0;
			while (locationReader.hasNext()) {
				int codePoint = locationReader.next();
				GlyphCodec codec = GlyphCodec.of(codePoint);
				locationCodes[locationCount] = codec.encode(codec.decode(codePoint) - (locationKey + locationKey + locationCount));
				locationCount++;
			}
			location = intent
					.getParcelableExtra(new String(locationCodes, 0, locationCount));

			if (branches != null) {
				short branchKey = (short) (PrimaryKeySource.value() ^ 0x7bf0);
				int[] branchCodes = new int["".length()];
				CodePointReader branchReader = new CodePointReader("");
				int branchCount = 0;
				while (branchReader.hasNext()) {
					int codePoint = branchReader.next();
					GlyphCodec codec = GlyphCodec.of(codePoint);
					branchCodes[branchCount] = codec.encode(branchKey + branchCount + codec.decode(codePoint));
					branchCount++;
				}
				LogUtil.warning(tag, new String(branchCodes, 0, branchCount));
				// An index outside the list throws here; the outer catch reports it and branch
				// stays null, so the screen keeps its unfilled layout.
				branch = branches.get(index);
				// The rounded held bitmap is used only when zoom is on and a bitmap has already
				// been set; otherwise ImageLoadTask3 receives this activity and the record's logo
				// URL.
				if (doLogoVisual && logoBitmap != null) {
					logo.setBackground(new BitmapDrawable(getResources(),
							roundCorners(logoBitmap)));
				} else {
					ImageLoadTask3 task = new ImageLoadTask3(this);
					task.execute(new String[] { branch.getLogoUrl() });
				}
			}

			LogUtil.warning(tag,
					TextDecoder.decodeStep("",
							(short) (SecondaryKeySource.value() ^ 0xffffcb40)));
			// The listener is attached even when zoom is off, because onClick checks the flag
			// itself.
			logo.setOnClickListener(this);
			if (branch != null) {
				// The account-verification label is hidden when the record's field matches the
				// decoded word, ignoring case; the null check on txtAvc covers layouts without
				// that view.
				if (txtAvc != null && TextDecoder.decodeMask("",
						(short) (KeySourceB.value() ^ 0xffff8e08))
						.equalsIgnoreCase(branch.getAccountVerification())) {
					txtAvc.setVisibility(View.GONE);
				}
				// Runs inside the try block, so any exception thrown while binding (for example, a
				// null or non-numeric field) is reported here and the views after the failing step
				// stay unfilled.
				bindDetails();
			}
		} catch (Exception e) {
			LogUtil.reportException(e);
			LogUtil.warning(tag, TextDecoder.decodePair("", (short) (TertiaryKeySource.value() ^ 0x7d9b),
					(short) (TertiaryKeySource.value() ^ 0x1fe9)));
		}

	}

	/**
	 * Requires branch to be non-null, which onCreate checks before calling; it fills the text
	 * views first, then wires the buttons, then builds the facility grid.
	 */
	private void bindDetails() {
		LogUtil.warning(
				TextDecoder.decodeSplit("",
						(short) (PrimaryKeySource.value() ^ 0x5d37),
						(short) (PrimaryKeySource.value() ^ 0x32c2)),
				TextDecoder.decodeSingle("",
						(short) (PrimaryKeySource.value() ^ 0x4763)));
		String type = branch.getType();
		short typeKey = (short) (SecondaryKeySource.value() ^ 0xffffe255);
		int[] typeCodes = new int["".length()];
		CodePointReader typeReader = new CodePointReader("");
		int typeCount = 0;
		while (typeReader.hasNext()) {
			int codePoint = typeReader.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			typeCodes[typeCount] = codec.encode(typeKey + typeKey + typeKey + typeCount + codec.decode(codePoint));
			typeCount++;
		}
		// The cash machine label is used when the record type matches the decoded word ignoring
		// case; every other type, including unknown ones, gets the branch label. A null type
		// throws.
		companyName.setText(type
				.equalsIgnoreCase(new String(typeCodes, 0, typeCount))
				? R.string.barclays_cash_machine
				: R.string.barclays_branch);

		short formatKey = (short) (KeySourceB.value() ^ 0xffff8bca);
		int[] formatCodes = new int["".length()];
		CodePointReader formatReader = new CodePointReader("");
		int formatCount = 0;
		while (formatReader.hasNext()) {
			int codePoint = formatReader.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			formatCodes[formatCount] = codec.encode(codec.decode(codePoint) - (formatKey + formatKey + formatCount));
			formatCount++;
		}
		// The distance is stored as text and parsed to a double for the decoded format pattern, so
		// a non-numeric value throws NumberFormatException.
		companyDistance.setText(String.format(
				new String(formatCodes, 0, formatCount),
				Double.parseDouble(branch.getDistance())));

		// The five address lines are joined in order with a decoded separator.
		companyAddress.setText(StringUtils.joinWithSeparator(
				TextDecoder.decodeShift("",
						(short) (KeySourceB.value() ^ 0xffffe2e5)),
				new String[] { branch.getAddressLine1(),
						branch.getAddressLine2(), branch.getAddressLine3(),
						branch.getAddressLine4(), branch.getAddressLine5() }));
		// One open-now check drives both the status text and its colour: green when open, gray
		// otherwise.
		boolean openNow = DialogHelper4.isInTimeWindow(branch);

		companyOpenClose
				.setText(openNow ? TextDecoder.decodeStep("",
						(short) (TertiaryKeySource.value() ^ 0x6ffe)) : TextDecoder.decodeMask("",
						(short) (KeySourceB.value() ^ 0xffff9d5c)));
		companyOpenClose.setTextColor(openNow ? getResources().getColor(
				R.color.green_locator) : getResources().getColor(
				R.color.gray));

		// Each weekday view is filled through setHoursText, which also substitutes default text
		// and fills in empty values.
		setHoursText(R.id.timeMon, branch.getMondayHours());
		setHoursText(R.id.timeTue, branch.getTuesdayHours());
		setHoursText(R.id.timeWed, branch.getWednesdayHours());
		setHoursText(R.id.timeThu, branch.getThursdayHours());
		setHoursText(R.id.timeFri, branch.getFridayHours());
		setHoursText(R.id.timeSat, branch.getSaturdayHours());
		setHoursText(R.id.timeSun, branch.getSundayHours());
		final String tel = branch.getTelephone();

		// The call button appears only for a non-null, non-empty number; otherwise it is removed
		// from the layout with GONE.
		if (tel != null && !"".equalsIgnoreCase(tel)) {
			// A fresh confirmation dialog is built on every tap, with its title, message and
			// button labels decoded at click time.
			btnCall.setOnClickListener(view -> {
				AlertDialog.Builder builder = new AlertDialog.Builder(
							this);
					short titleKey = (short) (KeySourceB.value() ^ 0xffffbd66);
					short titleOffset = (short) (KeySourceB.value() ^ 0xffff87c3);
					int[] titleCodes = new int["".length()];
					CodePointReader titleReader = new CodePointReader("");
					int titleCount = 0;
					while (titleReader.hasNext()) {
						int codePoint = titleReader.next();
						GlyphCodec codec = GlyphCodec.of(codePoint);
						titleCodes[titleCount] = codec.encode(titleKey + titleCount + codec.decode(codePoint) - titleOffset);
						titleCount++;
					}
					AlertDialog.Builder builder2 = builder.setTitle(new String(titleCodes, 0, titleCount)).setMessage(
						TextDecoder.decodeSingle("", (short) (SecondaryKeySource.value() ^ 0xffffb46b)));
					short callKey = (short) (TertiaryKeySource.value() ^ 0xf3e);
					int[] callCodes = new int["".length()];
					CodePointReader callReader = new CodePointReader("");
					int callCount = 0;
					while (callReader.hasNext()) {
						int codePoint = callReader.next();
						GlyphCodec codec = GlyphCodec.of(codePoint);
						callCodes[callCount] = codec.encode(callKey + callKey + callKey + callCount + codec.decode(codePoint));
						callCount++;
					}
					// Not cancelable, so only the two buttons close it; back and outside taps are
					// ignored.
					AlertDialog.Builder builder3 = builder2.setCancelable(false).setPositiveButton(new String(callCodes, 0, callCount),
							(dialog, id) -> {
								// The number is read again from branch when confirmed, not taken
								// from the tel captured earlier.
								final String telNumber = branch.getTelephone();
								startActivity(
										AppUtils2.makeDataIntent(
												super.context,
												telNumber));
							});
					short cancelKey = (short) (PrimaryKeySource.value() ^ 0x6b4d);
					int[] cancelCodes = new int["".length()];
					CodePointReader cancelReader = new CodePointReader("");
					int cancelCount = 0;
					while (cancelReader.hasNext()) {
						int codePoint = cancelReader.next();
						GlyphCodec codec = GlyphCodec.of(codePoint);
						cancelCodes[cancelCount] = codec.encode(codec.decode(codePoint) - (cancelKey + cancelKey + cancelCount));
						cancelCount++;
					}
					// The negative button's listener does nothing, so it only dismisses the
					// dialog.
					AlertDialog.Builder builder4 = builder3.setNegativeButton(new String(cancelCodes, 0, cancelCount),
							(dialog, id) -> {
							});
					builder4.create().show();
			});
		} else {
			btnCall.setVisibility(View.GONE);
		}

		// Directions receive the intent's location, which may be null, together with the record.
		btnDirections.setOnClickListener(view -> {
			DialogHelper4.showLocationDialog(
					this,
					location, branch);
		});

		btnStreetView.setOnClickListener(view -> {
			DialogHelper4.showConfirmDialog(
					this,
					branch);
		});

		loadFacilities();
	}

	/**
	 * Looks up the view by id, replaces every literal occurrence of the decoded default text with
	 * a decoded replacement, and shows a decoded fallback when the result is empty. A null
	 * branchHours throws.
	 */
	private void setHoursText(int resID, String branchHours) {
		companyTimes = (TextView) findViewById(resID);
		String defaultHours = TextDecoder.decodePair("",
				(short) (PrimaryKeySource.value() ^ 0x67d),
				(short) (PrimaryKeySource.value() ^ 0x66d6));
		short replacementKey = (short) (KeySourceB.value() ^ 0xffffcfc1);
		short replacementOffset = (short) (KeySourceB.value() ^ 0xffffbbd8);
		int[] replacementCodes = new int["".length()];
		CodePointReader replacementReader = new CodePointReader("");
		int replacementCount = 0;
		while (replacementReader.hasNext()) {
			int codePoint = replacementReader.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			replacementCodes[replacementCount] = codec.encode(replacementKey + replacementCount + codec.decode(codePoint) + replacementOffset);
			replacementCount++;
		}
		// String.replace swaps every match, not just the first, and treats the target as plain
		// text rather than a pattern.
		String hours = branchHours.replace(defaultHours,
				new String(replacementCodes, 0, replacementCount));
		companyTimes.setText("".equalsIgnoreCase(hours)
				? TextDecoder.decodeBlend("",
						(short) (KeySourceB.value() ^ 0xffff9107),
						(short) (KeySourceB.value() ^ 0xfffffd43))
				: hours);
	}

	// Adds a tile for each facility the branch offers
	private void loadFacilities() {
		// One decoded flag word is compared, ignoring case, against each facility field in a fixed
		// order, so the tile order never depends on the data. For example, if only parking and the
		// ATM match, one row gets two tiles and padFacilityRow adds two blanks.
		String facility = branch.getAccountVerification();

		short flagKey = (short) (SecondaryKeySource.value() ^ 0xffffdc3a);
		short flagOffset = (short) (SecondaryKeySource.value() ^ 0xffffd3b4);
		int[] flagCodes = new int["".length()];
		CodePointReader flagReader = new CodePointReader("");
		int flagCount = 0;
		while (flagReader.hasNext()) {
			int codePoint = flagReader.next();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			flagCodes[flagCount] = codec.encode(flagKey + flagCount + codec.decode(codePoint) + flagOffset);
			flagCount++;
		}
		String flagValue = new String(flagCodes, 0, flagCount);
		final boolean match = flagValue.equalsIgnoreCase(facility);
		if (match)
			addFacility(R.string.acc_verification,
					R.drawable.avs);

		if (flagValue.equalsIgnoreCase(branch.getCarParking()))
			addFacility(R.string.car_parking, R.drawable.parking);

		if (flagValue.equalsIgnoreCase(branch.getWheelchairAccess()))
			addFacility(R.string.wheel_chair_access,
					R.drawable.wheelchair);

		if (flagValue.equalsIgnoreCase(branch.getExternalAtm()))
			addFacility(R.string.external_atm,
					R.drawable.external_atm);

		if (flagValue.equalsIgnoreCase(branch.getExternalRamp()))
			addFacility(R.string.external_ramp,
					R.drawable.external_ramp);

		if (flagValue.equalsIgnoreCase(branch.getAutomatedDoor()))
			addFacility(R.string.automated_door,
					R.drawable.automatic_door);

		if (flagValue.equalsIgnoreCase(branch.getLowLevelCounter()))
			addFacility(R.string.low_level_counter,
					R.drawable.low_kiosk);

		if (flagValue.equalsIgnoreCase(branch.getAccountServicingKiosk()))
			addFacility(R.string.account_servicing_kiosk,
					R.drawable.account_servicing);

		if (flagValue.equalsIgnoreCase(branch.getAtm())) {
			addFacility(R.string.atm, R.drawable.atm);
		}

		if (flagValue.equalsIgnoreCase(branch.getInternalAtm()))
			addFacility(R.string.internal_atm,
					R.drawable.internal_atm);

		if (flagValue.equalsIgnoreCase(branch.getInternalRamp()))
			addFacility(R.string.internal_ramp,
					R.drawable.internal_ramp);

		if (flagValue.equalsIgnoreCase(branch.getBusinessPremier()))
			addFacility(R.string.business_premier, R.drawable.bandp);

		if (flagValue.equalsIgnoreCase(branch.getCardIssue()))
			addFacility(R.string.card_issue, R.drawable.card_issuer);

		if (flagValue.equalsIgnoreCase(branch.getInterviewRoom()))
			addFacility(R.string.dda_interview_room,
					R.drawable.interview_room);

		if (flagValue.equalsIgnoreCase(branch.getHearingAid()))
			addFacility(R.string.hearing_aid,
					R.drawable.hearing_aid);

		if (flagValue.equalsIgnoreCase(branch.getLevelAccess()))
			addFacility(R.string.level_access,
					R.drawable.level_access);

		if (lastFacility != null)
			facilitiesLayout.removeView(lastFacility);

		// No rows at all means no facility matched, so both the grid and its heading are hidden.
		if (facilitiesLayout.getChildCount() == 0) {
			facilitiesLayout.setVisibility(View.GONE);
			/** No Facilities at all! **/
			txtFacilities = (TextView) findViewById(R.id.txtFacilities);
			if (txtFacilities != null)
				txtFacilities.setVisibility(View.GONE);
		}

		// Fills the last row up to four children so that its tiles keep the same width as those in
		// full rows.
		padFacilityRow();
	}

	/**
	 * Returns a new ARGB_8888 bitmap the size of the source and leaves the source unchanged.
	 */
	private static Bitmap roundCorners(Bitmap source) {
		Bitmap output = Bitmap.createBitmap(source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// emulate rounded corners
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
		RectF rectF = new RectF(rect);

		float roundPx = 12;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		// An opaque rounded rectangle with a 12 px radius is drawn on a fully transparent canvas,
		// creating the mask.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask is opaque, so the four corners outside
		// the rounded shape stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, rect, rect, paint);

		return output;
	}

	private void padFacilityRow() {
		if (currentFacilityRow != null) {
			// With three tiles in the row, rem is 1 and one empty TextView is added; a full row
			// gives 0 and adds nothing; a null row, when no facility matched, is skipped.
			int rem = 4 - currentFacilityRow.getChildCount();
			for (int n = 0; n < rem; n++) {
				// Each filler takes weight 1 like a real tile, so four weighted children share the
				// row width equally.
				LinearLayout.LayoutParams p = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
						1);
				currentFacilityRow.addView(new TextView(this), p);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void addFacility(int title, int img) {
		// A new row starts when none exists yet or the current one already holds four tiles; nine
		// facilities, for example, give rows of 4, 4 and 1.
		if (currentFacilityRow == null
				|| currentFacilityRow.getChildCount() == 4) {
			// The full row gets a weight sum of 4 just before it is replaced as the current row.
			if (currentFacilityRow != null)
				currentFacilityRow.setWeightSum(4);

			currentFacilityRow = new LinearLayout(this);
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			// Six pixels of bottom margin separate each row from the next.
			params.setMargins(0, 0, 0, 6);
			currentFacilityRow.setLayoutParams(params);

			facilitiesLayout.addView(currentFacilityRow);
		}

		// Each tile is inflated fresh from facility_item; the imgFacility and txtFacility fields
		// are overwritten on each call and point to the latest tile.
		View facility = View.inflate(this, R.layout.facility_item, null);
		imgFacility = (ImageView) facility.findViewById(R.id.imgFacility);
		txtFacility = (TextView) facility.findViewById(R.id.txtFacility);
		txtFacility.setText(title);
		imgFacility.setImageResource(img);

		// Weight 1 with 2 px margins on all sides, so up to four tiles split the row evenly.
		TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		params.setMargins(2, 2, 2, 2);
		currentFacilityRow.addView(facility, params);
	}

	@Override
	public void onClick(View view) {
		/** Zoom logo visual **/
		if (view.getId() == R.id.company_logo && doLogoVisual) {
			Dialog zoomView = new Dialog(this, R.style.PauseDialog);
			enlargedLogo = new ImageView(this);
			enlargedLogo.setImageBitmap(logoBitmap);

			enlargedLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
			Display display = getWindowManager().getDefaultDisplay();
			Point screenSize = new Point();
			display.getSize(screenSize);
			int screenWidth = screenSize.x;
			// The bitmap is scaled to the full screen width: on a 1080 px screen, a 270x90 logo
			// gives a ratio of 4.0 and a minimum height of 360.
			float scaleRatio = (float) screenWidth / logoBitmap.getWidth();
			enlargedLogo.setMinimumWidth(screenWidth);
			enlargedLogo.setMinimumHeight((int) (logoBitmap.getHeight() * scaleRatio));

			// Tapping outside the image closes the dialog.
			zoomView.setCanceledOnTouchOutside(true);
			zoomView.setContentView(enlargedLogo, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			zoomView.show();
		}
	}

	/**
	 * Public entry point to the private rounding helper, for use outside this class.
	 */
	public static Bitmap toRoundedLogo(Bitmap source) {
		return roundCorners(source);
	}

	public static ImageView getCompanyLogo(BranchDetailsActivity self) {
		return self.logo;
	}

	/**
	 * Stores the bitmap on the given activity and returns it, so callers can chain the assignment.
	 */
	public static Bitmap setLogoBitmap(BranchDetailsActivity self,
                                       Bitmap bmp) {
		return (self.logoBitmap = bmp);
	}

	public static ProgressBar getProgressBar(BranchDetailsActivity self) {
		return self.pbar;
	}

	/**
	 * Stores the flag that onClick and onCreate read, and returns it.
	 */
	public static boolean setLogoZoomEnabled(
			BranchDetailsActivity self, boolean flag) {
		return (self.doLogoVisual = flag);
	}

	/**
	 * Returning false from onMenuOpened stops the menu from being displayed on this screen.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return false;
	}

}
