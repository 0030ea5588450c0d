package app.ui;

// Screens return to the home screen under this name; the home screen is HomeActivity.
public class HomeActivity2 extends HomeActivity {
}
