/*
 * Carries no state or behaviour; its constructor only calls Object's.
 */
package app.ui;

public class Empty3
{

	public Empty3()
	{
		super();
	}

}
