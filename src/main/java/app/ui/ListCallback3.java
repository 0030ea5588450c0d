package app.ui;

import java.util.List;

public interface ListCallback3 {
    void onResult(List<Beneficiary> list);
}
