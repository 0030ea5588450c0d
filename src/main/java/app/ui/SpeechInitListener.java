/*
 * Speaks the given text once the text-to-speech engine reports successful initialisation,
 * replacing anything already queued. On Lollipop and later it uses the four-argument speak with an
 * utterance id made from the context's hash code; older releases use the three-argument form.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final Context context;
    public final String text;

    public SpeechInitListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onInit(int status) {
        // Any other status leaves the engine silent and does nothing further.
        if (status == TextToSpeech.SUCCESS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String utteranceId = context.hashCode() + "";
                AccessibilityUtil.getTextToSpeech().speak(
                        text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
            } else {
                AccessibilityUtil.getTextToSpeech().speak(
                        text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }
}
