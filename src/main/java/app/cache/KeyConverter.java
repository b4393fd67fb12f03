package app.cache;

/**
 * Cache key converter.
 */
public interface KeyConverter {

    /**
     * Maps the caller's key to the key the cache stores the entry under.
     */
    String convert(String originalKey);
}
