package app.ui;

import java.util.ArrayList;
import java.util.List;

public interface ChannelListener {

    void notifyError(boolean success, String message);

    boolean isReady();

    void release();

    void onScrollChanged(int offset);

    void clear();

    void reset();

    void add(Beneficiary ben);

   ArrayList<Beneficiary> getAll();

   void show(String text);

    ArrayList<LookupItem> getEntries();

    void stop();

    ArrayList<Beneficiary> fetchBatch(int i);

    void setActive(boolean ready);

    void onSearchQuery(boolean success, String message);

    boolean hasItem(int position);

    void update(boolean active, List<Beneficiary> list);

    void setFlag(boolean isSelected);

    void start();

    void close();
}
