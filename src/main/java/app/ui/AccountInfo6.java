package app.ui;

/**
 * This model class holds the name and e-mail of an account together with an enabled flag
 *
 */
public class AccountInfo6 
{
	
	//username of the account
	private String name;
	
	private boolean enabled=false ;

	private String email;
	
	/**
	 * Constructor to AccountInfo6 model class
	 * @param name String for username
	 * @param email String for e-mail
	 */
	public AccountInfo6(String name, String email) 
	{
		super();
		this.name = name;
		this.email = email;
		this.enabled = false;
	}

	/**
	 * Set the user name
	 * @param name
	 */
	public void setName(String name) 
	{
		this.name = name;
	}
	
	/**
	 * Get the user name
	 * @return name the user name
	 */
	public String getName() 
	{
		return name;
	}
	
	/**
	 * Set preference, whether enabled or disabled
	 * @param enabled boolean, true is set to enabled
	 */
	public void setEnabled(boolean enabled) 
	{
		this.enabled = enabled;
	}
	
	/**
	 * Set e-mail for an account holder
	 * @param number the e-mail
	 */
	public void setEmail(String number) 
	{
		this.email = number;
	}
	
	/**
	 * Get preference
	 * @return true if set enabled, else false
	 */
	public boolean isEnabled() 
	{
		return enabled;
	}
	
	/**
	 * Get e-mail for the user account
	 * @return email of the user
	 */
	public String getEmail() 
	{
		return email;
	}
	
}
