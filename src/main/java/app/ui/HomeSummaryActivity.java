package app.ui;

// The refresh-your-details and address flows end on the home summary, which is HomeActivity.
public class HomeSummaryActivity extends HomeActivity {
}
