package app.ui;

public class TextToggleItem extends UserProfile implements Marker36 {

    public TextToggleItem(String phone, boolean isLoggedIn) {
        setPhone(phone);
        setLoggedIn(isLoggedIn);
    }
}
