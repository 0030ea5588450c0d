/*
 * Background check that a URL answers over HTTPS with status 200, followed by an update to the
 * registration screen. doInBackground returns true only for that case. onPostExecute records the
 * result on OneTouchBusinessRegistrationActivity, sets the tick image and refreshes the button
 * state.
 */
package app.ui;

import android.os.AsyncTask;

import com.cyterex.apps.pingit.R;

import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UrlCheckTask2 extends AsyncTask<String,Void,Boolean>{

	public final OneTouchBusinessRegistrationActivity view;

	public UrlCheckTask2(OneTouchBusinessRegistrationActivity theView) {
		this.view = theView;

	}

	@Override
	protected Boolean doInBackground(String...string) {

		HttpsURLConnection connection = null;
		// Stays false for null or blank input, a malformed URL, a non-200 status or any exception.
		Boolean linkOK = false;

		// Only the first argument is checked; calling with no arguments throws
		// ArrayIndexOutOfBoundsException.
		String url = string[0];
		if(url != null && url.trim().length() > 0){

			url = url.trim();
			URL serverURL = null;
			try {
				serverURL = new URL(url);
			}
			catch (MalformedURLException e) {
				LogUtil.reportException(e);
				return linkOK;
			}

			try{
				LogUtil.info(OneTouchBusinessRegistrationActivity.screenNameOf(this.view), StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe63a), (short) (RandomSource.nextInt() ^ 0xffffc4e8)) + string[0]);
				// A non-HTTPS URL fails this cast; the ClassCastException is caught below, so the
				// result is false.
				connection = (HttpsURLConnection) serverURL.openConnection();
				// Only the connect step is limited to 5000 ms; no read timeout is set before
				// getResponseCode.
				connection.setConnectTimeout(5000);
				connection.connect();

				// Only exactly 200 counts, so redirects and other 2xx codes give false.
				if(connection.getResponseCode() != 200){
					LogUtil.info(OneTouchBusinessRegistrationActivity.currentScreenName(this.view), StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x5861)) + connection.getResponseCode() + StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff9b11)) + connection.getResponseMessage());
				}else{
					linkOK = true;
					// The finally block still runs, so the connection is disconnected on success
					// too.
					return linkOK;
				}
			}catch(Exception exp){
				LogUtil.reportException(exp);
			}
			finally{
				if(connection != null ) connection.disconnect();
			}

		}
		return linkOK;

	}

	@Override
	protected void onPostExecute(Boolean isLinkEstablished) {
		super.onPostExecute(isLinkEstablished);
		
		if( isLinkEstablished != null && isLinkEstablished){
			view.hideProgress();
			OneTouchBusinessRegistrationActivity.setAccountLinked(view, true);
			OneTouchBusinessRegistrationActivity.tickImageOf(view).setBackgroundResource(R.drawable.tick_filled_circle_green);
			
		}else{
			WebRequestHandler oTouchRequestSender = new WebRequestHandler(view);
			oTouchRequestSender.setEmail(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff8aab)));
			OneTouchBusinessRegistrationActivity.setAccountLinked(view, false);
			OneTouchBusinessRegistrationActivity.tickImageOf(view).setBackgroundResource(R.drawable.tick_empty_circle_grey_border);
		}
		// Runs after setAccountLinked in both branches, so the button reflects the new linked
		// state.
		OneTouchBusinessRegistrationActivity.refreshButtonState(this.view);
		view.hideProgress();
	}
}
