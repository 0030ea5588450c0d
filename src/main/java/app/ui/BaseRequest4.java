/*
 * Abstract base for a request that holds two string values, a parameter map, an extras map and the
 * CancellationSignal handed to it through PromptCallbacks. The constructor sets both string values
 * from literals, and the setters may replace them afterwards. Subclasses supply submitRequest and
 * handleResult. onCancelSignal must run before onDismiss, because onDismiss cancels the stored
 * signal.
 */
package app.ui;

import android.os.CancellationSignal;

import java.util.HashMap;

public abstract class BaseRequest4 implements PromptCallbacks {

    private HashMap<String, String> params;
    private HashMap<String, String> extras;
    private String firstValue;
    private String secondValue;
    private CancellationSignal signal;

    public BaseRequest4() {
       // decode both default values character by character
       short shift = (short) (SeedTable.current() ^ 0x40fb);
       short offset = (short) (SeedTable.current() ^ 0x353c);
       int[] codes = new int["".length()];
       CharCursor cursor = new CharCursor("");
       int count = 0;
       while (cursor.hasNext()) {
           int ch = cursor.next();
           GlyphCodec codec = GlyphCodec.of(ch);
           codes[count] = codec.fromValue(shift + count + codec.toValue(ch) + offset);
           count++;
       }
       this.firstValue = new String(codes, 0, count);
       short secondShift = (short) (SaltTable.current() ^ 0x6dd5);
       short secondOffset = (short) (SaltTable.current() ^ 0x7bb);
       int[] secondCodes = new int["\fyin}".length()];
       CharCursor secondCursor = new CharCursor("\fyin}");
       int secondCount = 0;
       while (secondCursor.hasNext()) {
           int ch = secondCursor.next();
           GlyphCodec codec = GlyphCodec.of(ch);
           // Unlike the first loop, this one subtracts the shift plus index and then adds the
           // offset, so each position moves the opposite way before the offset is applied.
           secondCodes[secondCount] = codec.fromValue(codec.toValue(ch) - (secondShift + secondCount) + secondOffset);
           secondCount++;
       }
       this.secondValue = new String(secondCodes, 0, secondCount);
    }

    public String getFirstValue() {
        return this.firstValue;
    }

    public void setFirstValue(String s) {
        this.firstValue=s;
    }

    public String getSecondValue() {
        return this.secondValue;
    }

    public void setSecondValue(String s) {
        this.secondValue=s;
    }

    @Override
    public void onCancelSignal(CancellationSignal cancellationSignal) {
        // Stores the signal that onDismiss later cancels; a later call replaces it.
        this.signal = cancellationSignal;
    }

    public CancellationSignal getSignal() {
        return this.signal;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public HashMap<String, String> getParams() {
        return this.params;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public HashMap<String, String> getExtras() {
        return this.extras;
    }

    @Override
    public void onProgress(int a) {

    }

    /**
     * Implemented by subclasses; takes a payload, a ConfigSource, a session string and a language
     * string.
     */
    public abstract void submitRequest(String payload, ConfigSource config, String session,String lang);

    public abstract void handleResult(boolean flagAlt, ConfigSource config);

	@Override
	public void onDismiss() {
		// Relies on onCancelSignal having stored a signal; with none stored, this throws
		// NullPointerException.
		this.signal.cancel();
	}
	@Override
	public void onCancelled() {
	
	}
}
