package app.ui;

public interface ThrowingPredicate<T> {



    /**

     * Test the given input value and return a boolean.

     * @param t the value

     * @return the boolean result

     * @throws Exception if the implementation wishes to throw a checked exception

     */

    boolean test(T t) throws Exception;

}
