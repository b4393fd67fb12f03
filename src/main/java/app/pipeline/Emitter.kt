/*
 * Declares a suspending sink that takes one value of type T per call.
 */
package app.pipeline

interface Emitter<T> {
    suspend fun emit(value: T)
}
