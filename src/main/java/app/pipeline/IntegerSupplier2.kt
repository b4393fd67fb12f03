/*
 * An Int-typed Supplier whose get always throws NullPointerException and never returns.
 */
package app.pipeline

class IntegerSupplier2 : Supplier<Int> {
    override fun get(): Any? {
        throw NullPointerException()
    }
}
