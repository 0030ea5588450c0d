/*
 * Callbacks for a prompt. It supplies the title and message, and it receives a cancellation
 * signal, an error, an intent, and show, dismiss, cancel and progress events.
 */
package app.ui;

import android.content.Intent;
import android.os.CancellationSignal;

public interface PromptCallbacks {
    CharSequence getTitle();

    CharSequence getMessage();

    void onCancelSignal(CancellationSignal s);

    void onResponse(ErrorResponse e);

    void onIntent(Intent i);

    void onShown();

    void onDismiss();

    void onCancelled();

    void onProgress(int p);
}
