/*
 * Serializable singleton whose only instance is created when the class loads and is returned by
 * getInstance. The private constructor stops other code from making more instances.
 */
package app.ui;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class SingletonHolder2 implements Serializable{

    private static final SingletonHolder2 INSTANCE = new SingletonHolder2();

    private SingletonHolder2(){}

    public static SingletonHolder2 getInstance(){
        return INSTANCE;
    }

    private Object resolveInstance() throws ObjectStreamException{
        return INSTANCE;
    }
}
