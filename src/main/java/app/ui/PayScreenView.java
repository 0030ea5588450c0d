/*
 * Screen contract for showing loading, errors and recent contacts, plus NavigationHost's start.
 */
package app.ui;

import java.util.List;

public interface PayScreenView extends NavigationHost {


  void showLoading();

  @Override
  void start();

  void showError();

  void showRecentContacts(List<AccountDetail> accountDetails);
}
