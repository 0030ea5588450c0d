package app.ui;

public class Defaults8 {
}
