/*
 * A Supplier over Any whose get always returns null, with no side effects.
 */
package app.pipeline

class ObjectSupplier6 : Supplier<Any> {
    override fun get(): Any? = null
}
