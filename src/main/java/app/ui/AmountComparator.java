package app.ui;

import java.util.Comparator;

public class AmountComparator implements Comparator<ConfigRecord> {
    public final LocationSearchActivity owner;

    public AmountComparator(LocationSearchActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(ConfigRecord dialogConfig, ConfigRecord dialogConfig2) {
        return Double.compare(Double.parseDouble(dialogConfig.getDistance()), Double.parseDouble(dialogConfig2.getDistance()));
    }
}
