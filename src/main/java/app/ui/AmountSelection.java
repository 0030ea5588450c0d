package app.ui;

import java.util.LinkedHashSet;
import java.util.Set;

/** The amounts marked as chosen in a profile, in the order they were marked. */
public class AmountSelection {
    private final Set<String> amounts = new LinkedHashSet<>();

    public void select(String amount) {
        amounts.add(amount);
    }
}
