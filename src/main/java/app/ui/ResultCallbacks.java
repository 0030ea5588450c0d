package app.ui;

import java.util.List;

public interface ResultCallbacks {
    void onFailure(String str, ResultWrapper resultWrapper);

    void onLoaded(Album album, PaymentItem paymentItem, List<ServiceInfo> list);
}
