/*
 * Contract for something that can be started and that answers product availability and labels.
 */
package app.ui;

public interface Starter2 {
	  public boolean isAvailable(String product);
	  public void start();
	  public String resolveLabel(String product);
}
