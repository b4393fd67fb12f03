/*
 * A Long-typed Supplier whose get always throws NullPointerException and never returns.
 */
package app.pipeline

class LongSupplier2 : Supplier<Long> {
    override fun get(): Any? {
        throw NullPointerException()
    }
}
