/*
 * Dialog click handler that builds a URI from pieces computed at runtime, the fragment's
 * info-provider path and one value from its params, then tries to open that URI with an intent
 * whose action is also computed. If the package manager finds a matching activity, it is started
 * for result 200 in a new task. If nothing matches, the fragment's share-to-social-media fallback
 * receives two alert strings. If anything in that attempt throws, the code instead tries a launch
 * intent for a fixed package with one extra added, before falling back to the same share path.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenSettingsListener implements DialogInterface.OnClickListener {

	public final IntlReviewFragment fragment;

	public OpenSettingsListener(IntlReviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both alert strings are computed up front because both fallback paths that start no
		// activity need them.
		String alertSecond = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x221b));
		short alertSeed = (short)(SeedGenerator2.nextInt() ^ 0x717f);
		int[] alertCodePoints = new int["".length()];
		CharReader alertReader = new CharReader("");
		int alertIndex = 0;
		while (alertReader.hasNext()) {
			int ch = alertReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(ch);
			alertCodePoints[alertIndex] = type.decodeChar(alertSeed + alertSeed + alertSeed + alertIndex + type.charValue(ch));
			alertIndex++;
		}
		String alertFirst = new String(alertCodePoints, 0, alertIndex);
		// The URI is assembled in this order: a runtime prefix, the provider path, a segment, the
		// params value for a runtime key, then three more runtime pieces.
		String pathValue = IntlReviewFragment.getInfoProvider(fragment).getPath();
		StringBuilder uriBuilder = new StringBuilder()
				.append(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ 0xffffadf0))).append(pathValue);
		short segmentSeed = (short)(SeedGenerator.seedInt() ^ 0xffffe103);
		int[] segmentCodePoints = new int["".length()];
		CharReader segmentReader = new CharReader("");
		int segmentIndex = 0;
		while (segmentReader.hasNext()) {
			int ch = segmentReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(ch);
			segmentCodePoints[segmentIndex] = type.decodeChar(segmentSeed + segmentIndex + type.charValue(ch));
			segmentIndex++;
		}
		uriBuilder.append(new String(segmentCodePoints, 0, segmentIndex))
				.append(IntlReviewFragment.getParams(fragment).get(StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x48d4))))
				.append(StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 0xffff9fb7)))
				.append(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffff9e4c), (short)(SeedGenerator.seedInt() ^ 0xffffef0d)));
		short suffixSeed = (short)(RandomSource.nextInt() ^ 0xfffffdb8);
		short suffixOffset = (short)(RandomSource.nextInt() ^ 0xffffae0b);
		int[] suffixCodePoints = new int["".length()];
		CharReader suffixReader = new CharReader("");
		int suffixIndex = 0;
		while (suffixReader.hasNext()) {
			int ch = suffixReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(ch);
			suffixCodePoints[suffixIndex] = type.decodeChar(suffixSeed + suffixIndex + type.charValue(ch) + suffixOffset);
			suffixIndex++;
		}
		uriBuilder.append(new String(suffixCodePoints, 0, suffixIndex));
		String intentAction = StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x25eb), (short)(SeedGenerator2.nextInt() ^ 0x2385));
		// Any Exception raised while parsing, querying or starting is handled by the launch-intent
		// path in the catch block.
		try {
			Uri uri = Uri.parse(uriBuilder.toString());
			Intent intent = new Intent(intentAction, uri);
			// queryIntentActivities with flags 0 lists the activities that match; a positive count
			// means startActivityForResult has a target.
			int size = (fragment.getActivity().getPackageManager()).queryIntentActivities(intent, 0).size();
			if (size > 0) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				fragment.startActivityForResult(intent, 200);
				return;
			}
			IntlReviewFragment.accessShareToSocialMediaApp(fragment, alertFirst, alertSecond);
			return;
		} catch (Exception e) {
			// Falls back to launching the target package directly.
			Intent intent = (fragment.getActivity().getPackageManager()).getLaunchIntentForPackage(StringDecryptor.decryptOrAnd("", (short)(SeedGenerator2.nextInt() ^ 0x4e4c), (short)(SeedGenerator2.nextInt() ^ 0x2463)));
			if (intent != null) {
				String extraKey = StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffffd5b3));
				short extraSeed = (short)(RandomSource2.nextRandomInt() ^ 0x3085);
				int[] extraCodePoints = new int["".length()];
				CharReader extraReader = new CharReader("");
				int extraIndex = 0;
				while (extraReader.hasNext()) {
					int ch = extraReader.nextChar();
					CodeUnitType type = CodeUnitType.forCodePoint(ch);
					extraCodePoints[extraIndex] = type.decodeChar(extraSeed + extraSeed + extraSeed + extraIndex + type.charValue(ch));
					extraIndex++;
				}
				// The extra's key and value are both computed at runtime, and both launch paths
				// use the same request code 200.
				intent.putExtra(extraKey, new String(extraCodePoints, 0, extraIndex));
				fragment.startActivityForResult(intent, 200);
				return;
			}
			IntlReviewFragment.accessShareToSocialMediaApp(fragment, alertFirst, alertSecond);
		}
	}

}
