package app.ui;

// The basket opens item details under this name; the screen is ProductDetailActivity (activity_buyit_item_details).
public class ItemDetailsActivity extends ProductDetailActivity {
}
