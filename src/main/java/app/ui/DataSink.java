/*
 * Receiver for a finished result, either a string with its ResultWrapper or raw bytes.
 */
package app.ui;

public interface DataSink {

	void deliverResult(String result, ResultWrapper data);

	void deliverBytes(byte[] result);

}
