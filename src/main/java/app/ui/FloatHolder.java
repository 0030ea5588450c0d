/*
 * A serializable, mutable float box whose toString prints the value through String.valueOf.
 */
package app.ui;

import java.io.Serializable;

/**
 * 可序列化的浮点值容器
 */
public final class FloatHolder implements Serializable {

    public float value; //浮动值

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
