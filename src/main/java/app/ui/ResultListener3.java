package app.ui;

import java.util.List;

public interface ResultListener3 {
    void onItemsLoaded(List<TransferRecord> transferRecordList);
    void onProgressChanged(boolean isInbox, int trCount, int smsCount);
    void start();
}
