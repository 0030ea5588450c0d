package app.ui;

/** Spoken forms of the numbers the linked-devices screen shows. */
public final class Devices {

    private Devices() {
    }

    /**
     * Spaces out the digits of a number so that a screen reader reads them one by one instead of
     * as one large number; other characters are kept as they are.
     */
    public static String formatSortCode(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder spoken = new StringBuilder(number.length() * 2);
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c)) {
                if (spoken.length() > 0 && spoken.charAt(spoken.length() - 1) != ' ') {
                    spoken.append(' ');
                }
                spoken.append(c).append(' ');
            } else {
                spoken.append(c);
            }
        }
        return spoken.toString().trim();
    }
}
