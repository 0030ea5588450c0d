package app.ui;

import java.util.Comparator;

public class AmountComparator implements Comparator<DialogItem> {
    public final LocationSearchActivity owner;

    public AmountComparator(LocationSearchActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(DialogItem dialogConfig, DialogItem dialogConfig2) {
        return Double.compare(Double.parseDouble(dialogConfig.getSlotLowerO()), Double.parseDouble(dialogConfig2.getSlotLowerO()));
    }
}
