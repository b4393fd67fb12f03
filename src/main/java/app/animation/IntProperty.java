/*
 * Adapts the platform Property type to integer values: setting a value casts it to Integer and
 * hands it, unboxed, to the subclass's write, while read serves getters.
 */
package app.animation;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Property;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class IntProperty<T> extends Property {
    public IntProperty() {
        // Integer is the declared value type, and the property name passed up is null.
        super(Integer.class, null);
    }

    @Override
    final public void set(Object object, Object value) {
        write((Integer) value, object);
    }

    abstract public Integer read(T object);

    abstract public void write(int value, Object object);
}
