/*
 * Converts one F into a T; implementers define the mapping.
 */
package ch.bradano.app.util

interface Mapper<F, T> {
    fun map(from: F): T
}
