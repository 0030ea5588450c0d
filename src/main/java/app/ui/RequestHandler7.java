/*
 * Receives string values for the card management presenter: each call puts its view into loading,
 * and then either sets a hint signed by the client or passes the value and result to handleResult.
 */
package app.ui;

public class RequestHandler7 implements StringCallback {

    public final CardManagementPresenter owner;
    public final TokenHolder4 client;

    public RequestHandler7( CardManagementPresenter owner, TokenHolder4 client ) {
        this.owner = owner;
        this.client = client;
    }

    @Override
    public void onValue( String memSec ) {
        CardManagementPresenter.getView( this.owner ).onLoading();
        // The value is wrapped in a Decryptor and signed by the client, and the signed text
        // becomes the view's hint.
        String signed = this.client.signWith( new Decryptor( memSec ) );
        CardManagementPresenter.getView( this.owner ).setHint( signed );
    }

    @Override
    public void onValueWithInfo( String memSec, ResultWrapper mfa ) {
        CardManagementPresenter.getView( this.owner ).onLoading();
        this.owner.handleResult( memSec, mfa );
    }
}
