/*
 * An Emitter over Any whose emit always throws NullPointerException for every value.
 */
package app.pipeline

class ObjectEmitter26 : Emitter<Any> {
    override suspend fun emit(value: Any) {
        throw NullPointerException()
    }
}
