package app.ui;

// The recipient-details screen is written as CodeInputView (it sets activity_intl_recipients_details);
// its listeners reach it under this name.
public class IntlRecipientDetailsActivity extends CodeInputView {
}
