/*
 * Plays short sounds through a SoundPool created on the first load, and maps each resource id to
 * its pool sound id. Playback needs a pool, a load call that returned, and the sound preference
 * switched on, which it is by default.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class SoundPlayer
{
  private Context context;
  private SoundPool pool = null;
  private SparseIntArray soundIds;
  private boolean loaded = false;
  private SharedPreferences prefs;

  public SoundPlayer(Context paramContext)
  {
    this.context = paramContext;
    this.soundIds = new SparseIntArray();
    this.prefs = this.context.getSharedPreferences(PrefKeys.PREFS_NAME.getValue(), Context.MODE_PRIVATE);
  }

  public void loadSound(int paramInt)
  {
    try
    {
      if (this.pool == null) {
        // Allows at most one stream, on the notification audio stream.
        this.pool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
      }
      // loaded turns true as soon as load returns, while SoundPool decodes asynchronously.
      this.soundIds.append(paramInt, this.pool.load(this.context, paramInt, 0));
      this.loaded = true;

    }
    catch (Exception localException)
    {
      Logger2.logException(localException);
    }
  }

  public void playSound(int paramInt)
  {
    if ((this.pool != null) &&
        (this.loaded) &&
        (this.prefs.getBoolean(PrefKeys.SOUND_ENABLED.getValue(), true)))
    {
      // An id that was never loaded maps to 0.
      int i = this.soundIds.get(paramInt);

      this.pool.play(i, 1.0F, 1.0F, 0, 0, 1.0F);
    }
  }

  public void release()
  {
    try
    {
      if (this.pool != null) {
        this.pool.release();

      }
      // A null pool makes playSound a no-op until loadSound builds a new pool. If release throws,
      // this line is skipped.
      this.pool = null;

    }
    catch (Exception localException)
    {
      Logger2.logException(localException);
    }
  }

}
