package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The QR code others scan to pay the customer, as GetShortCodeActivity makes it: ShareQrPresenter hands the
 * screen the short code from the session's settings, and the screen draws it with ImageUtils.createQrCode.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeJobTest {
    private static final String SHORT_CODE = "PAY4ABC123";

    @Before
    public void startTheApp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication(); // as the application's start does
    }

    @After
    public void forgetTheSettings() {
        SessionConfig3.reset();
        AppContextHolder.context = null;
    }

    @Test
    public void shortCodeScreenDrawsItsCodeAsAQrCodeThatScansBack() throws Exception {
        // The customer's settings as the server sends them; the parts read under hidden (empty) names are {}.
        SessionConfig3.getInstance().setHandler(new AppSettings(new ConfigSource(
                "{\"\":{},\"secureUrl\":\"+447700900123\",\"shareInfo\":{\"value\":\"" + SHORT_CODE + "\"}}")));
        ScreenRecorder screen = new ScreenRecorder().startingPresenter();

        // What GetShortCodeActivity.onCreate does; the presenter starts as the screen takes it.
        new ShareQrPresenter(Navigator2.getInstance(), screen.as(AddressLookupView.class), false);
        assertTrue(screen.calls.contains("showAddress:" + SHORT_CODE));

        // GetShortCodeActivity.showAddress draws the code inside its link, whose hidden parts are empty here.
        Bitmap qrCode = ImageUtils.createQrCode((String) screen.arg("showAddress", 0));
        assertEquals(SHORT_CODE, scan(qrCode));
    }

    /** Reads the bitmap's dark modules back with zxing's own QR reader, as a scanner would. */
    private static String scan(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
