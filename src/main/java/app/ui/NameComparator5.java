/*
 * Orders ResponseModel items by name without regard to case, by comparing upper-cased copies. A
 * null name throws.
 */
package app.ui;

import java.util.Comparator;

public final class NameComparator5 implements Comparator<ResponseModel> {
    @Override
    public int compare(ResponseModel t1, ResponseModel t2) {
        return t1.getName().toUpperCase().compareTo(t2.getName().toUpperCase());
    }
}
