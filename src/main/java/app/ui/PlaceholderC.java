package app.ui;

/** Marker argument of ErrorWebViewClient's public constructor. */
public class PlaceholderC {
}
