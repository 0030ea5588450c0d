/*
 * View contract for showing confirm and email errors and a list of contacts.
 */
package app.ui;

import java.util.List;

public interface EmailView extends Marker19 {
    void showConfirmError(String str, ResultWrapper resultWrapper);

    void showContacts(List<Item> list);

    void showEmailError(ResultWrapper resultWrapper);
}
