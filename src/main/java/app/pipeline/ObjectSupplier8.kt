/*
 * A Supplier over Any whose get always throws NullPointerException and never returns.
 */
package app.pipeline

class ObjectSupplier8 : Supplier<Any> {
    override fun get(): Any? {
        throw NullPointerException()
    }
}
