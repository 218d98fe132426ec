/*
 * Forwards each lookup to the given Context.
 */
package org.torvitia.clients.utils

import android.content.Context
import android.support.annotation.StringRes

class StringProviderImplementation(private val context: Context) : StringProvider {
    override fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    /**
     * The spread operator passes the arguments on one by one, not as one array.
     */
    override fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }
}
