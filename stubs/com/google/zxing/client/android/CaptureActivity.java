package com.google.zxing.client.android;

/**
 * Stands in for the scanner screen of the old zxing Android client
 * (com.google.zxing.client.android.CaptureActivity), which no registry serves. The app only starts
 * it; the scanning itself is done by zxing-android-embedded's capture screen.
 */
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
}
