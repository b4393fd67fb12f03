/*
 * Declares get with return type Any? rather than T, so implementations are not bound to their type
 * argument.
 */
package app.pipeline

interface Supplier<T> {
    fun get(): Any?
}
