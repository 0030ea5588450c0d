package app.ui;

// At start the device list to verify is shown by VerifyDeviceActivity, which reads the same list extra.
public class TransferListActivity extends VerifyDeviceActivity {
}
