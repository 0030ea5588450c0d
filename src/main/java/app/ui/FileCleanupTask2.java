package app.ui;

import android.os.AsyncTask;

import java.io.File;

public class FileCleanupTask2 extends AsyncTask<String, String, String> {
    public final HomeTabFragment owner;

    public FileCleanupTask2(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(String... unused) {
        File folder = new File(HomeTabFragment.contextOf(this.owner).getFilesDir() + File.separator + StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffcd51)));
        HomeTabFragment.presenterOf(this.owner).cleanUpFolder(folder);
        return null;
    }
}
