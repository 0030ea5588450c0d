/*
 * Guards an abstract run behind a flag that runOnce checks.
 */
package app.ui;

public abstract class OnceRunnable {

    private boolean ran;

    public abstract void run();

    /**
     * The flag is changed only through setRan; runOnce reads it but does not set it.
     */
    public void runOnce(){
        if (!ran){
            run();
        }
    }

    public void setRan(boolean ran) {
        this.ran = ran;
    }

    public OnceRunnable() {
        this.ran = false;
    }
}
