package app.ui;

public class ConstantsHolder2 {
    private ConstantsHolder2() {
        //Not to be used
    }
}
