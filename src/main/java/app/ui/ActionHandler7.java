/*
 * Reacts to the outcome of a download request for the session owner held in host. Both callbacks
 * first clear the loading state on the owner's view. A result goes back to the owner unchanged. A
 * failure chooses a dialog or message from the response's reference string, which is compared with
 * keys built at runtime: first by hash code, then by exact equality. The match is then mapped to
 * one of four view calls.
 */
package app.ui;

public class ActionHandler7 implements DownloadListener2{

	public final SessionCallback4 host;
	
	public ActionHandler7(SessionCallback4 host) {
		super();
		this.host = host;
	}

	@Override
	public void onFailure(ParsedResponse response) {
		SessionPresenter.viewOf(host.owner).setLoading(false);
		// match stays 0 for the second case, becomes 1 to 3 for the other cases, and becomes -1
		// when nothing fits.
		int match = 0;
		String reference = response.getReference();
		// A blank reference, as judged by AppUtils2.isBlank, skips matching and shows the general
		// dialog with the handler's verification detail.
		if(AppUtils2.isBlank(reference)) {
			SessionPresenter.viewOf(host.owner).showDialog(true, false, false, "", DialogAssets.DEFAULT, SessionPresenter.handlerOf(host.owner).getVerificationDetail());
        } else {
            // Select the handler by hash first, then confirm with an exact match
            switch(reference.hashCode()) {
                // Each case builds its key character by character from a table, a seed and the
                // index. The hash only picks the branch; the equals check stops a different string
                // that shares the hash from being accepted.
                case -670529065: {
                    short seed = (short) (RandomSource.nextInt() ^ 0xffff93b9);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[length] = codec.encode(seed + length + codec.decode(code));
                        length++;
                    }
                    // A hash hit without an exact match sets match to -1, so no view call follows.
                    if (reference.equals(new String(chars, 0, length))) {
                        match = 1;
                        break;
                    }
                    match = -1;
                    break;
                }
                // On an exact match this case leaves match at 0, which leads to the input prompt
                // below.
                case 2201263:
                    if (reference.equals(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffae5a)))) {
                        break;
                    }
                    match = -1;
                    break;
                case 355417861: {
                    short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6e98);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[length] = codec.encode(seed + seed + seed + length + codec.decode(code));
                        length++;
                    }
                    if (reference.equals(new String(chars, 0, length))) {
                        match = 3;
                        break;
                    }
                    match = -1;
                    break;
                }
                case 1649210026: {
                    short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6081);
                    int[] chars = new int["".length()];
                    CharReader reader = new CharReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[length] = codec.encode(codec.decode(code) - (seed + seed + seed + length));
                        length++;
                    }
                    if (reference.equals(new String(chars, 0, length))) {
                        match = 2;
                        break;
                    }
                    match = -1;
                    break;
                }
                default:
                    match = -1;
                    break;
            }
            // Only values 0 to 3 lead to a view call. With -1 the view is left as it is, apart
            // from the cleared loading state.
            if (match == 0) {
                SessionPresenter.viewOf(host.owner).showPrompt(true, true);
            } else if (match == 1) {
                SessionPresenter.viewOf(host.owner).showNotice();
            } else if (match == 2) {
                SessionPresenter.viewOf(host.owner).showWarning();
            } else if (match == 3) {
                SessionPresenter.viewOf(host.owner).showAlert();
            }
        }	
	}

	@Override
	public void onResult(String reference, ResultWrapper result) {
		// The loading state is cleared before the owner's handleResult2 receives the reference and
		// result.
		SessionPresenter.viewOf(host.owner).setLoading(false);
		host.owner.handleResult2(reference,result);
	}

}
