package app.ui;

import java.util.List;

// Told the accounts ticked in the checklist each time the selection changes.
public interface BatchListener {
    void onBatch(List<AccountDetail> batch);
}
