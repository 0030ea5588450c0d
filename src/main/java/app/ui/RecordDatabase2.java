package app.ui;

public class RecordDatabase2 {
}
