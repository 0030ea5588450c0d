/*
 * Declares the callbacks a screen receives for permission request results, a denied permission,
 * and start.
 */
package app.ui;

public interface ActivityCallbacks {

	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantAccess_text);

	public abstract void onPermissionDenied(int requestCode);

	public abstract void onStart();
}
