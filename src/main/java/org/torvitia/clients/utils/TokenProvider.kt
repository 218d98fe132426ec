/*
 * Gives the current auth token, or null when there is none.
 */
package org.torvitia.clients.utils

interface TokenProvider {
    fun provideToken():String?
}
