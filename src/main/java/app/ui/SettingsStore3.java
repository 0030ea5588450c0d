package app.ui;

/**
 * Transparently stores and retrieves data from key-value store.
 * 
 */
public class SettingsStore3 extends BaseHandler {

	private static SettingsStore3 instance = null;
	
	/**
	 * Singleton getter
	 * 
	 * @return initialised instance
	 */
	public static SettingsStore3 getInstance() {
		
		if (instance == null) {
			
			instance = 
					new SettingsStore3();
		}
		
		return instance;
	}

	
	/**
	 * Check if enabled
	 * 
	 * @return whether enabled
	 */
	public boolean isEnabled() {
		
		return (Boolean)getStoredOrDefault(
				StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x729c)),
				false);
	}


	/**
	 * Enable BMB by setting the stored flag.
	 */
	public void enable() {
		
		putStored(
				StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffe6c2)),
				true);
	}
}
