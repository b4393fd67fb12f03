/*
 * Cache limit that judges only the total size against a fixed positive maximum and ignores the
 * entry count.
 */
package app.cache;

public final class SizeLimit extends CacheLimit {
    // Max cache size
    public final long maxSize;

    public SizeLimit(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    public boolean isWithinLimit(long cacheSize, int curCacheCount) {
        // The bound is inclusive: with maxSize 100, a size of 100 passes and 101 fails.
        return cacheSize <= maxSize;
    }
}
