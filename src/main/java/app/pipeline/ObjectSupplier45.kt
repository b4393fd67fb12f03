/*
 * A Supplier over Any whose get always throws NullPointerException and never returns.
 */
package app.pipeline

class ObjectSupplier45 : Supplier<Any> {
    override fun get(): Any? {
        throw NullPointerException()
    }
}
