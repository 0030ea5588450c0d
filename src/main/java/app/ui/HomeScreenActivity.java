package app.ui;

// Registration and payment flows return home under this name; the home screen is HomeActivity.
public class HomeScreenActivity extends HomeActivity {
}
