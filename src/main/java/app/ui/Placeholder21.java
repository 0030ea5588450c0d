package app.ui;

public class Placeholder21 {
}
