/*
 * verifyPassword passes the username, the device id and secret from AppSession2, and the password
 * as bytes to CryptoSession.verifySignature. submitCredentials starts a CredentialCheckTask
 * registered with AsyncTaskRegistry, and processItems deletes each FilePair through ResourceStore.
 * The static ...For methods give other classes access to the private ones.
 */
package app.ui;

import java.util.HashMap;

public class CredentialVerifier {

    public static void processItemsFor(CredentialVerifier verifier, FilePairList filters) {
        verifier.processItems(filters);
    }

    private void processItems(FilePairList filters)
    {
        // A null list is skipped.
        if(filters != null) {
            for (int i = 0; i < filters.size(); i++) {
                ResourceStore.deleteFilePair(filters.get(i));
            }
        }
    }

    private boolean verifyPassword(String username, char[] cl)
    {
        String mDeviceId = AppSession2.getInstance().getDeviceId();
        String mServerId = AppSession2.getInstance().getSecret();
        byte[] bytePass= TextUtil.charsToBytes(cl);
        CryptoSession crypt = CryptoSession.getInstance();
        boolean res = crypt.verifySignature(username,mDeviceId,mServerId,bytePass);
        // The byte copy is blanked once the check returns, so the password does not linger in it.
        TextUtil.blankBytes(bytePass);
        return res;
    }

    public static boolean verifyPasswordFor(CredentialVerifier verifier, String username, char[] cl) {
        return verifier.verifyPassword(username, cl);
    }

    public void submitCredentials(char[] password, String username, HashMap<String, String> dataMap,
                                  TransferCallback2 callback) {
        AsyncTaskRegistry.register(new CredentialCheckTask(this, dataMap, username, password, callback)
                .execute(new Void[0]));
    }
}
