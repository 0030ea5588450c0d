/*
 * Holds an int code and a byte array; both are set only in the constructor and are read back
 * through getters, with no setters.
 */
package app.ui;

public class ByteResponse {

	private int code;
	private byte[] data;

	public ByteResponse(int code, byte[] data) {
		this.code = code;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public byte[] getData() {
		return data;
	}
}
