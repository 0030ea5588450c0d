/*
 * Callback contract with one method for a response tagged by a string and one for a failure
 * carried as a TopupConfig.
 */
package app.ui;

public interface ActionListener5 {

  void onResponse(String semaOpt, ResultWrapper mfa);

  void onFailure(TopupConfig mutationError);

}
