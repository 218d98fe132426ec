package org.torvitia.clients.utils

/**
 * Lazy without synchronization, for single-thread use only.
 */
public fun <T> unsafeLazy(initializer:()->T) = lazy(LazyThreadSafetyMode.NONE, initializer)
