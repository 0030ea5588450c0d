package app.ui;

/**
 * A step of the registration flow, turned by {@link TypeMapper} into the dot the progress bar shows.
 * The COLUMN_ names give the dot directly; the named steps share the dot of the column they follow.
 */
public enum FlagValues {
    COLUMN_ZERO,
    COLUMN_ONE,
    COLUMN_ONE_SECOND,
    COLUMN_ONE_THIRD,
    COLUMN_TWO,
    COLUMN_TWO_SECOND,
    COLUMN_TWO_THIRD,
    COLUMN_THREE,
    COLUMN_FOUR,
    ROW_DEPENDENT,
    COLUMN_FIVE,
    COLUMN_SIX,
    DEFAULT,
    SUCCESS,
    MULTIPLE_ADDRESSES,
    ENTER_ADDRESS_MANUALLY,
    DECLARATION,
    REGISTRATION
}
