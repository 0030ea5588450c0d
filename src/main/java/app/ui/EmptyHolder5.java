package app.ui;

public class EmptyHolder5 {
}
