package app.model;

import ja.b_2;

/**
 * Abstract base result with key.
 */
public abstract class KeyedResult<K,T> extends b_2<T>{

    public final K key;

    /**
     * The key is fixed at construction and cannot change afterwards.
     */
    public KeyedResult( K key){

        this.key = key;

    }

}
