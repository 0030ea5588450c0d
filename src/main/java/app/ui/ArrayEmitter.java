/*
 * Writes each element of an array of any component type through one element encoder, reading the
 * length and the items by reflection; a null array writes nothing.
 */
package app.ui;

import java.io.IOException;
import java.lang.reflect.Array;

public class ArrayEmitter extends ValueEncoder<Object> {
    public final ValueEncoder elementWriter;
    public ArrayEmitter(ValueEncoder elementWriter){ this.elementWriter = elementWriter;}
    @Override
    public void writeValue(RequestBuilder7 jsonGenerator, Object array) throws IOException {
        if (array==null)
            return;
        int len = Array.getLength(array);
        for (int i = 0; i < len; i++)
            elementWriter.writeValue(jsonGenerator,Array.get(array,i));
    }
}
