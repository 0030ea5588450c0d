/*
 * Builds BitmapProvider objects by reflection through the String constructor of a replaceable
 * class, EncodedBitmapProvider until setImplementation changes it; any failure prints the trace
 * and yields null.
 */
package app.ui;

public class ObjectFactory
{
	private static Class<? extends BitmapProvider> implementation = EncodedBitmapProvider.class;

	
	public static BitmapProvider create(String parameter)
	{
		BitmapProvider returnObject;

		try
		{
			returnObject = implementation.getConstructor(String.class).newInstance(parameter);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			returnObject = null;
		}
		
		return returnObject;
	}

	
	public static void setImplementation(Class<? extends BitmapProvider> implementation)
	{
		ObjectFactory.implementation = implementation;
	}
}
