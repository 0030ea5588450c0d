/*
 * Turns an AccountMode and a FlagValues into an IntPair. The mode picks the first number, and the
 * flag, in most cases, picks the second from 0 to 6.
 */
package app.ui;

public class TypeMapper {

    public static IntPair mapEvent(AccountMode Category, FlagValues flag) {
        int baseValue;
        // ROW_FIVE, ROW_FOUR and ROW_EIGHT give 5, 4 and 8, and every other mode gives 6. A null
        // mode or flag makes the switch throw NullPointerException.
        switch (Category) {
            case ROW_FIVE:
                baseValue = 5;
                break;
            case ROW_FOUR:
                baseValue = 4;
                break;
            case ROW_EIGHT:
                baseValue = 8;
                break;
            default:
                baseValue = 6;
                break;
        }
        switch (flag) {
            case COLUMN_ZERO:
            case DEFAULT:
                return IntPair.of(baseValue, 0);
            case COLUMN_ONE:
            case COLUMN_ONE_SECOND:
            case COLUMN_ONE_THIRD:
            case SUCCESS:
                return IntPair.of(baseValue, 1);
            case COLUMN_TWO:
            case COLUMN_TWO_SECOND:
            case COLUMN_TWO_THIRD:
            case MULTIPLE_ADDRESSES:
            case ENTER_ADDRESS_MANUALLY:
                return IntPair.of(baseValue, 2);
            case COLUMN_THREE:
            case DECLARATION:
                return IntPair.of(baseValue, 3);
            case COLUMN_FOUR:
                return IntPair.of(baseValue, 4);
            case ROW_DEPENDENT:
            case REGISTRATION:
                // These two flags take the second number from the mode through toCode instead of a
                // fixed column.
                return toCode(Category, baseValue);
            case COLUMN_FIVE:
                return IntPair.of(baseValue, 5);
            case COLUMN_SIX:
                return IntPair.of(baseValue, 6);
            default:
                // An unlisted flag ignores the mode and returns 0 and 0.
                return IntPair.of(0, 0);
        }
    }

    private static IntPair toCode(AccountMode Category, int baseValue) {
        // For the values mapEvent passes, the offset always equals baseValue minus one: ROW_FOUR
        // gives 4 and 3, and any other mode gives 6 and 5.
        int position = baseValue;
        int offset = 5;
        if (Category == AccountMode.ROW_FIVE) {
            offset = 4;
        } else if (Category == AccountMode.ROW_FOUR) {
            offset = 3;
        } else if (Category == AccountMode.ROW_EIGHT) {
            offset = 7;
        }
        return IntPair.of(position, offset);
    }
}
