/*
 * Dialog button listener that puts its LinkedDevicesActivity into the loading state and then
 * starts device deletion, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DeleteDeviceDialogListener implements DialogInterface.OnClickListener
{	
	public DeleteDeviceDialogListener(LinkedDevicesActivity controller) 
	{
		this.controller = controller;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		this.controller.onLoading();
		LinkedDevicesActivity.triggerDeleteDevice(this.controller);		
	}

	public final LinkedDevicesActivity controller;
}
