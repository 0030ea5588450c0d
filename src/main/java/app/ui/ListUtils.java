/*
 * Wraps an array with Arrays.asList, giving a fixed-size List view that is backed by that array.
 */
package app.ui;

import java.util.Arrays;
import java.util.List;

public class ListUtils {

    public static <T> List<T> toList(T[] array) {
        return Arrays.asList(array);
    }

}
