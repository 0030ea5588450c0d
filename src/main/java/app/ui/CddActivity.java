package app.ui;

// The customer-details capture screen is written as EmploymentActivity (activity_dkyc_cddinfo_capture_layout).
public class CddActivity extends EmploymentActivity {
}
