package app.ui;

public interface Validatable {

    /**
     * Determine if this has valid data
     */
    boolean isValid();

}
