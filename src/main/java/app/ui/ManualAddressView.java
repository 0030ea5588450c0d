package app.ui;

public interface ManualAddressView extends ResultCallback25<PlaybackControls> {

    public void showPrimary();

    public String getSecondaryText();

    public LabeledInputLayout getPrimaryInput();

    public void setTitleText(String title);

    public void setPrimaryInput(LabeledInputLayout input);

    public void setSecondaryInput(LabeledInputLayout input);

    public void setCounterText(String counter);

    public void setLabelText(String label);

    public void setEnabled(boolean isEnable);

    public void updateInput(LabeledInputLayout input, Boolean state);

    public String getPrimaryText();

    public void clearLabel();

    public void clearPrimary();

    public void clearSecondary();

    public void setPrimaryText(String text);

    public void setSuffixText(String suffixText);

    public boolean isPrimaryEnabled();

    public String getCounterText();

    public void setHintText(String hint);

    public String getHintText();

    public void showSecondary();

    public void resetState();

    public String getLabelText();

    public void setErrorText(String error);

    public void setValueText(String value);

    public void hideLabels();

    public String getErrorText();

    public LabeledInputLayout getSecondaryInput();

    public String getSuffixText();

    public String getTitleText();

}
