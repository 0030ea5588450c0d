/*
 * Declares abstract operations over listeners, amounts, fees, accounts and sessions, and adds
 * default methods that only rename a few of them. isAmountDisplayed, isAmountSelected and
 * isCollectEnabled return getEnabledFlag. getPaymentRequest returns getAccount. applyAmount and
 * toggleAmount forward their arguments unchanged to updateBalance.
 */
package app.ui;

import java.math.BigDecimal;

public interface TradeOperations extends Marker19 {
	void addListener(SessionConfig2 listener);

	void insertListener(int index, SessionConfig2 listener);

	void removeListenerAt(int index);

	void start();

	boolean isReady();

	String getStateLabel(boolean isCurrent);

	BigDecimal computeTotal(ProfileSettings2 account, BigDecimal amount);

	void validateAmount(BigDecimal amount, BigDecimal deposit, String currency);

	FormData getCallback(ProfileSettings2 account);

	void notifyUser(String title, String step);

	void process(ProfileSettings2 token);

	ProfileData getSession();

	ProfileSettings2 getAccount();

	BigDecimal calculateFee(ProfileSettings2 account, BigDecimal amount);

	void setCallback(FormData callback);

	void submitOrder(ProfileSettings2 account,
					 BigDecimal amount,
					 BigDecimal fee,
					 String currency,
					 Boolean isRealAccount,
					 ProfileData session);

	void updateBalance(boolean bool, BigDecimal balance);

	Boolean getEnabledFlag();

	BigDecimal getAmount(Boolean isRealAccount);

	void transfer(ProfileSettings2 account, BigDecimal a, BigDecimal b);

	void saveCredentials(String s, String email);

	// The amount links on the collect-payments screen read the flag and hand it back with their amount.
	default boolean isAmountDisplayed() {
		// This unboxes the Boolean, so a null from getEnabledFlag throws NullPointerException
		// here; isCollectEnabled passes the same null through.
		return getEnabledFlag();
	}

	default void applyAmount(boolean show, BigDecimal amount) {
		updateBalance(show, amount);
	}

	default boolean isAmountSelected() {
		return getEnabledFlag();
	}

	/**
	 * Arguments go straight through, so this differs from applyAmount only in its name.
	 */
	default void toggleAmount(boolean selected, BigDecimal amount) {
		updateBalance(selected, amount);
	}

	// The collect-payments screen reads the request and its flag under these names.
	default ProfileSettings2 getPaymentRequest() {
		return getAccount();
	}

	default Boolean isCollectEnabled() {
		return getEnabledFlag();
	}
}
