/*
 * Callback that receives consent flags or a named result wrapper.
 */
package app.ui;

public interface ResultListener9 {
   void onResultAvailable(ConsentFlags flags);

   void onDataAvailable(String name, ResultWrapper result);
}
