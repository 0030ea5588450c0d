package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** List helpers for the reflection factory. */
public final class Lists {
    private Lists() {
    }

    /** A new list holding the elements of the array. */
    @SafeVarargs
    public static <T> List<T> toList(T... elements) {
        return new ArrayList<T>(Arrays.asList(elements));
    }
}
