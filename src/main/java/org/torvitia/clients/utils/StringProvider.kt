/*
 * Text resources are reached through this interface instead of a Context.
 */
package org.torvitia.clients.utils

import android.support.annotation.StringRes

interface StringProvider {
    fun getString(@StringRes id: Int):String
    fun getString(@StringRes resId: Int, vararg formatArgs: Any):String
}
