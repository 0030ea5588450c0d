package app.ui;

public class PlaceholderMarker{
}
