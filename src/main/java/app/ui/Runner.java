/*
 * run builds a RequestTask3 from this runner, the model and the characters, executes it, and
 * registers the running task with AsyncTaskRegistry.
 */
package app.ui;

public final class Runner {
  private static final int LIMIT = 100;

  public Runner() {
  }

  public void run(char[] in, ScreenModel model) {
    RequestTask3 requestTask3 = new RequestTask3(this, model, in);
    AsyncTaskRegistry.register(requestTask3.execute());
  }
}
