/*
 * An Emitter typed on java.lang.Object rather than Any, whose emit always throws
 * NullPointerException.
 */
package app.pipeline

class ObjectEmitter33 : Emitter<Object> {
    override suspend fun emit(value: Object) {
        throw NullPointerException()
    }
}
