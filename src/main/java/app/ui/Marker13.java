package app.ui;

// Just a marker interface
public interface Marker13 {

}
