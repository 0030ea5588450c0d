package app.ui;

// Unregistered users land on RegisterIntermediateActivity (activity_landing_register_intermediate).
public class LandingActivity extends RegisterIntermediateActivity {
}
