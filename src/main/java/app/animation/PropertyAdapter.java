/*
 * Exposes an IntProperty as a ValueGetter: each get call returns whatever the wrapped property's
 * read gives for that object.
 */
package app.animation;

import app.property.ValueGetter;

public final class PropertyAdapter extends ValueGetter {
    public final IntProperty converter;

    public PropertyAdapter(IntProperty converter) {
        this.converter = converter;
    }

    @Override
    public Object get(Object object) {
        return converter.read(object);
    }
}
