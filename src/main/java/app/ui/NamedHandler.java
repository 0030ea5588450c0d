package app.ui;

/**
 * Pairs a name with a server configuration.
 * 
 */
public class NamedHandler {

	private ServerConfig6 handler;
	private String name;
	
	/**
	 * Empty constructor
	 */
	public NamedHandler() {
		
	}

	/**
	 * @param name
	 * @param handler
	 */
	public NamedHandler(String name, ServerConfig6 handler) {
		
		this.handler = handler;
		this.name = name;
	}

	/**
	 * @param name
	 */
	public void setName(String name) {
		
		this.name = name;
	}


	/**
	 * @param handler
	 */
	public void setHandler(ServerConfig6 handler) {
		
		this.handler = handler;
	}


	/**
	 * @return the name
	 */
	public String getName() {
		
		return name;
	}


	/**
	 * @return the handler
	 */
	public ServerConfig6 getHandler() {
		
		return handler;
	}

}
