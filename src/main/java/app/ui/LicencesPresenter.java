/*
 * Presents the licences screen. On start it tells the session listener that a session began, then
 * feeds it a title, a label and a cached value from the config store. seekTo ends the session only
 * when it is given the id of the software licences view.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class LicencesPresenter extends ActionHandler3 implements PlayerControls {
   private ConfigStore4 configStore;
   private SessionListener2 sessionListener;

   public LicencesPresenter(ConfigStore4 configStore, SessionListener2 sessionListener) {
      super(configStore, sessionListener);
      this.configStore = configStore;
      this.sessionListener = sessionListener;
      // The presenter registers itself with the listener during construction, so the listener
      // holds it before start is ever called.
      sessionListener.attachPresenter(this);
   }

   private void openLicences() {
      this.sessionListener.onSessionEnd();
   }

   @Override
   public void release() {
   }

   @Override
   public void seekTo(int position) {
      if (position == R.id.tv_software_licences) {
         this.openLicences();
      }
   }

   @Override
   public void start() {
      this.sessionListener.onSessionStart();
      this.sessionListener.onLoadRequested(this.sessionListener.currentTitle());
      this.sessionListener.onUrlChanged(this.configStore.decodeLabel());
      this.sessionListener.onTitleChanged(this.configStore.getCachedValue());
   }

   @Override
   public void stopPlayback() {
      this.sessionListener.onPageError(this.configStore.decodeName());
   }
}
