package app.ui;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class ProxyAuthenticator4 extends Authenticator
{
	public final ProxyWebViewClient owner;

	public final ServerAddress myProxy ;
	//Used to allow proxy basic authentication
	public ProxyAuthenticator4 ( ProxyWebViewClient pwv,  ServerAddress proxy)
	{
		super ();
		owner = pwv ;
		myProxy = proxy ;
	}
	@Override
	public PasswordAuthentication getPasswordAuthentication()
	{
		return new PasswordAuthentication( myProxy.getUsername() , myProxy.getPassword() .toCharArray() );
	}
}
