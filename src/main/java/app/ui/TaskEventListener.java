package app.ui;

public class TaskEventListener implements EntryStore {

    public final AccountStatementListActivity accountStatementListActivity;
    public final String queryAccountStatement2Url;

    public TaskEventListener(AccountStatementListActivity accountStatementListActivity, String queryAccountStatement2Url) {
        this.accountStatementListActivity = accountStatementListActivity;
        this.queryAccountStatement2Url = queryAccountStatement2Url;
    }

    @Override
    public void putEntry(String key, Object result) {
        new UploadTask(accountStatementListActivity, null).execute(result, queryAccountStatement2Url);
    }


    @Override
    public void replaceEntry(String key, Object result) {

    }
}
