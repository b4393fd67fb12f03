/*
 * A Long-typed Supplier whose get always throws NullPointerException and never returns.
 */
package app.pipeline

class LongSupplier1 : Supplier<Long> {
    override fun get(): Any? {
        throw NullPointerException()
    }
}
