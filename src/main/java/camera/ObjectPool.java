/*
 * Pool backed by an Object array sized by the constructor argument; a size of zero or less throws
 * IllegalArgumentException, and count starts at zero.
 */
package camera;

public final class ObjectPool {
    public final Object pool;

    public int count = 0;

    public ObjectPool(int i) {
        if (!(i > 0)) {
            String stringResult = "The max pool size must be > 0";
            throw new IllegalArgumentException(stringResult.toString());
        }
        pool = new Object[i];
    }
}
