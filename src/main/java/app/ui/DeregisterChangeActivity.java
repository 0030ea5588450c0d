/*
 * A screen that explains one of three settings changes and offers a button to confirm it. onCreate
 * inflates the layout, binds the three text lines and the button, then fills them based on the
 * change type in the launching intent. Many of the values it compares or shows are built at run
 * time by the same loop, which shifts each code point of a source string through CharCodec by a
 * seed-derived amount plus its index. Server replies arrive through onMessage and onStatus. These
 * may dispatch a follow-up action, or clear stored preferences, run database setup and return to
 * the start screen.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class DeregisterChangeActivity extends BaseActivity implements android.view.View.OnClickListener
{

   /**
    * All three stay null until bindViews runs in onCreate, so any method that uses them must run
    * after it.
    */
   private TextView line1, line2, line3 = null;
   private Button button = null;

   /**
    * Must run after setContentView, because findViewById searches the layout set there.
    */
   private void bindViews()
   {
      line1 = (TextView) findViewById(R.id.tvLine1);
      line2 = (TextView) findViewById(R.id.tvLine2);
      line3 = (TextView) findViewById(R.id.tvLine3);

      button = (Button) findViewById(R.id.bButton);
   }

   /**
    * The listener is this activity's onClick, which ignores every view except this button.
    */
   private void setListeners()
   {
      button.setOnClickListener(this);
   }

   /**
    * Compares changeType against three strings built at run time, in turn, and fills the title,
    * the three lines and the button from the first match. If none match, the layout's own texts
    * and the current title remain.
    */
   private void applyChangeTitles(String changeType)
   {
      // Seed for the first comparison string. Each code point is lowered by the seed plus its
      // index, so with a seed of 3 the code point at index 2 is lowered by 5.
      short firstSeed = (short) (SeedGenerator.seedInt() ^ 0xffffffb1);
      // Sized to the source length, which is always enough because each code point takes at least
      // one char.
      int[] firstChars = new int["".length()];
      CodePointReader firstReader = new CodePointReader("");
      int firstCount = 0;
      while (firstReader.hasNext())
      {
         int codePoint = firstReader.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         firstChars[firstCount] = codec.fromValue(codec.toValue(codePoint) - (firstSeed + firstCount));
         firstCount++;
      }

      // changeType comes from the intent extra. If the extra is missing, changeType is null and
      // this call throws NullPointerException.
      if (changeType.equals(new String(firstChars, 0, firstCount)))
      {
         setTitle(getApplicationContext().getString(R.string.SettingsChangeMyDeviceHeader));
         line1.setText(getApplicationContext().getString(R.string.SettingsChangeMyDeviceLine1));
         line2.setText(getApplicationContext().getString(R.string.SettingsChangeMyDeviceLine2));
         line3.setText(getApplicationContext().getString(R.string.SettingsChangeMyDeviceLine3));
         button.setText(getApplicationContext().getString(R.string.SettingsChangeMyDeviceCancelRegBtn));
      }
      else
      {
         short secondSeed = (short) (SeedGenerator.seedInt() ^ 0xffffa054);
         int[] secondChars = new int["".length()];
         CodePointReader secondReader = new CodePointReader("");
         int secondCount = 0;
         while (secondReader.hasNext())
         {
            int codePoint = secondReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the shift is added: twice the seed plus the index. With a seed of 4, the code
            // point at index 1 is raised by 9.
            secondChars[secondCount] = codec.fromValue(secondSeed + secondSeed + secondCount + codec.toValue(codePoint));
            secondCount++;
         }

         if (changeType.equals(new String(secondChars, 0, secondCount)))
         {
            setTitle(getApplicationContext().getString(R.string.settings_ChangePrimaryMobNo));
            line1.setText(getApplicationContext().getString(R.string.SettingsChangePrimaryMobNoLine1));
            line2.setText(getApplicationContext().getString(R.string.SettingsChangePrimaryMobNoLine2));
            line3.setText(getApplicationContext().getString(R.string.SettingsChangePrimaryMobNoLine3));
            button.setText(getApplicationContext().getString(R.string.SettingsChangePrimaryMobNoCancelRegBtn));
         }
         else
         {
            short thirdSeed1 = (short) (SeedGenerator2.nextInt() ^ 0x473d);
            short thirdSeed2 = (short) (SeedGenerator2.nextInt() ^ 0x6dda);
            int[] thirdChars = new int["".length()];
            CodePointReader thirdReader = new CodePointReader("");
            int thirdCount = 0;
            while (thirdReader.hasNext())
            {
               int codePoint = thirdReader.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               // This string subtracts both seeds as well as the index.
               thirdChars[thirdCount] = codec.fromValue(codec.toValue(codePoint) - (thirdSeed1 + thirdCount) - thirdSeed2);
               thirdCount++;
            }

            if (changeType.equals(new String(thirdChars, 0, thirdCount)))
            {
               setTitle(getApplicationContext().getString(R.string.settings_ChangeCurrentAccount));
               line1.setText(getApplicationContext().getString(R.string.SettingsChangeCurrentAccountLine1));
               line2.setText(getApplicationContext().getString(R.string.SettingsChangeCurrentAccountLine2));
               line3.setText(getApplicationContext().getString(R.string.SettingsChangeCurrentAccountLine3));
               button.setText(getApplicationContext().getString(R.string.SettingsChangeCurrentAccountBtn));
            }
         }
      }
   }

   /**
    * When the action matches a string built at run time, a follow-up action built the same way is
    * dispatched for this activity before the base class handles the message.
    */
   @Override
   public void onMessage(String action, String response, ResultWrapper postExecuteAction)
   {
      short actionSeed = (short) (SeedGenerator2.nextInt() ^ 0x834);
      int[] actionChars = new int["".length()];
      CodePointReader actionReader = new CodePointReader("");
      int actionCount = 0;
      while (actionReader.hasNext())
      {
         int codePoint = actionReader.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         actionChars[actionCount] = codec.fromValue(codec.toValue(codePoint) - (actionSeed + actionSeed + actionCount));
         actionCount++;
      }

      if (action.equals(new String(actionChars, 0, actionCount)))
      {
         ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
         short dispatchSeed = (short) (RandomSource2.nextRandomInt() ^ 0xf08);
         int[] dispatchChars = new int["".length()];
         CodePointReader dispatchReader = new CodePointReader("");
         int dispatchCount = 0;
         while (dispatchReader.hasNext())
         {
            int codePoint = dispatchReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            dispatchChars[dispatchCount] = codec.fromValue(dispatchSeed + dispatchCount + codec.toValue(codePoint));
            dispatchCount++;
         }
         dispatcher.dispatch(new String(dispatchChars, 0, dispatchCount), this, null);
      }
      // The base handling runs after the dispatch, for matching and non-matching actions alike.
      super.onMessage(action, response, postExecuteAction);
   }

   /**
    * Handles a status reply in stages. Base handling runs first. If the reply's title equals
    * resetAccountsToken, a reset follows. Otherwise, when the title and footer match further
    * strings built at run time, a dispatch follows.
    */
   @Override
   public void onStatus(String action, ResultWrapper postExecuteAction)
   {
      short resetSeed = (short) (RandomSource.nextInt() ^ 0xffffeba8);
      int[] resetChars = new int["".length()];
      CodePointReader resetReader = new CodePointReader("");
      int resetCount = 0;
      while (resetReader.hasNext())
      {
         int codePoint = resetReader.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         resetChars[resetCount] = codec.fromValue(codec.toValue(codePoint) - (resetSeed + resetCount));
         resetCount++;
      }
      // Kept past the title check because the final stage dispatches this same string.
      String resetAccountsToken = new String(resetChars, 0, resetCount);

      // Base handling runs before any check, so it happens even when a later step returns early.
      super.onStatus(action, postExecuteAction);

      boolean resetAccounts;
      String title = null;
      try
      {
         // If the title is null, equals throws. The exception is reported and the method returns
         // without doing anything more.
         resetAccounts = postExecuteAction.getTitle().equals(resetAccountsToken);
         if (!resetAccounts)
         {
            // Read only when no reset is needed. The reset branch returns before title is used
            // again.
            title = postExecuteAction.getTitle();
         }
      }
      catch (final Exception e)
      {
         LogUtil.reportException(e);
         return;
      }

      if (resetAccounts)
      {
         // Name of the private preferences file to clear, produced by StringDecryptor.decryptAdd.
         String preferencesName = StringDecryptor.decryptAdd("", (short) (SeedGenerator2.nextInt() ^ 0x7696));
         try
         {
            SharedPreferences preferences = activityContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            // commit() writes synchronously, so the cleared preferences are stored before the
            // database setup and the move to the start screen.
            preferences.edit().clear().commit();
            // Runs the setup SQL on the RecordDatabase2 instance for this context, before
            // navigating.
            RecordDatabase2.getInstance(this).runSetupSql();

            Navigator.openStartScreen(this, true);
         }
         catch (final Exception e)
         {
            // If any of the three steps fails, the failure is reported and the remaining steps are
            // skipped.
            LogUtil.reportException(e);
         }
         return;
      }

      short titleSeed1 = (short) (RandomSource.nextInt() ^ 0xffff9856);
      short titleSeed2 = (short) (RandomSource.nextInt() ^ 0xffffc6ef);
      int[] titleChars = new int["".length()];
      CodePointReader titleReader = new CodePointReader("");
      int titleCount = 0;
      while (titleReader.hasNext())
      {
         int codePoint = titleReader.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         titleChars[titleCount] = codec.fromValue(codec.toValue(codePoint) - (titleSeed1 + titleCount) - titleSeed2);
         titleCount++;
      }
      String expectedTitle = new String(titleChars, 0, titleCount);

      String footer;
      try
      {
         // Any title other than the expected one ends handling without a report.
         if (!title.equals(expectedTitle))
         {
            return;
         }
         // The footer is read only after the title has matched.
         footer = postExecuteAction.getFooter();
      }
      catch (final Exception e)
      {
         LogUtil.reportException(e);
         return;
      }

      short footerSeed1 = (short) (RandomSource.nextInt() ^ 0xffffc2ea);
      short footerSeed2 = (short) (RandomSource.nextInt() ^ 0xffffa443);
      int[] footerChars = new int["".length()];
      CodePointReader footerReader = new CodePointReader("");
      int footerCount = 0;
      while (footerReader.hasNext())
      {
         int codePoint = footerReader.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         // This string adds both seeds and the index to each code point.
         footerChars[footerCount] = codec.fromValue(footerSeed1 + footerCount + codec.toValue(codePoint) + footerSeed2);
         footerCount++;
      }
      String expectedFooter = new String(footerChars, 0, footerCount);

      try
      {
         // Both outcomes of the footer comparison dispatch resetAccountsToken. Only an exception,
         // such as one from a null footer, stops the dispatch, and it is reported.
         if (footer.equals(expectedFooter))
         {
            ActionDispatcher2.forActivity(this).dispatch(resetAccountsToken, this, null);
         }
         else
         {
            ActionDispatcher2.forActivity(this).dispatch(resetAccountsToken, this, null);
         }
      }
      catch (final Exception e)
      {
         LogUtil.reportException(e);
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_deregister_change);

      bindViews();

      // getExtras returns null when the intent carries no extras, and the next line then throws.
      // The activity must be started with the change-type extra set.
      Bundle extras = getIntent().getExtras();
      // The extra's key is itself produced at run time by StringDecryptor.decryptXorMix.
      applyChangeTitles(extras.getString(StringDecryptor.decryptXorMix("",(short) (SeedGenerator.seedInt() ^ 0xffffccc6))));
      // Listeners are attached only after the texts are filled.
      setListeners();
   }

   @Override
   public void onClick(View view)
   {
      // Only the confirm button reacts. Any other view routed here is ignored.
      if (view == button)
      {
         ConfirmClickListener11 confirmListener = new ConfirmClickListener11(this);
         // The dialog title, button label, message and failure text are all built at run time
         // before the dialog opens.
         String title = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffeb80), (short) (RandomSource.nextInt() ^ 0xffffb2f6));

         short okSeed1 = (short) (RandomSource2.nextRandomInt() ^ 0x62f);
         short okSeed2 = (short) (RandomSource2.nextRandomInt() ^ 0x6e98);
         int[] okChars = new int["".length()];
         CodePointReader okReader = new CodePointReader("");
         int okCount = 0;
         while (okReader.hasNext())
         {
            int codePoint = okReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            okChars[okCount] = codec.fromValue(codec.toValue(codePoint) - (okSeed1 + okCount) + okSeed2);
            okCount++;
         }
         String okBtn = new String(okChars, 0, okCount);

         short msgSeed1 = (short) (RandomSource2.nextRandomInt() ^ 0x31c6);
         short msgSeed2 = (short) (RandomSource2.nextRandomInt() ^ 0x7719);
         int[] msgChars = new int["".length()];
         CodePointReader msgReader = new CodePointReader("");
         int msgCount = 0;
         while (msgReader.hasNext())
         {
            int codePoint = msgReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // This string adds the first seed and the index, then subtracts the second seed.
            msgChars[msgCount] = codec.fromValue(msgSeed1 + msgCount + codec.toValue(codePoint) - msgSeed2);
            msgCount++;
         }
         String msg = new String(msgChars, 0, msgCount);

         short failSeed = (short) (RandomSource.nextInt() ^ 0xffffa495);
         int[] failChars = new int["".length()];
         CodePointReader failReader = new CodePointReader("");
         int failCount = 0;
         while (failReader.hasNext())
         {
            int codePoint = failReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Subtracts three times the seed plus the index. With a seed of 2, the code point at
            // index 1 is lowered by 7.
            failChars[failCount] = codec.fromValue(codec.toValue(codePoint) - (failSeed + failSeed + failSeed + failCount));
            failCount++;
         }
         String failMsg = new String(failChars, 0, failCount);

         // Confirm clicks go to ConfirmClickListener11, which holds this activity.
         showConfirmDialog(title, okBtn, msg, failMsg, false, confirmListener, null);
      }
   }
}
