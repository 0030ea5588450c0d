package app.ui;

public interface MarkerInterface10 {
}
