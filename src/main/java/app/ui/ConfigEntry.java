/*
 * Shows the given message on the preview view as soon as the object is constructed.
 */
package app.ui;

public class ConfigEntry implements ResultListener20 {
	private final PdfPreviewView view;

	public ConfigEntry(PdfPreviewView view, String dispatcher) {
		this.view = view;
		update(dispatcher);
	}

	private void update(String dispatcher) {
		view.showMessage(dispatcher);
	}
}
