/*
 * Decides from the stored list of resolved codes whether the user may change salon.
 */
package org.torvitia.clients.utils

import android.content.Context

class SalonSelectionPermissionChecker(val context: Context) {

    fun isAllowedAddingOwnSalon(): Boolean {
        return false
    }

    /**
     * Returns true only for two or more codes; zero or one code gives false.
     */
    fun allowChangeSalon(): Boolean {
        val list = getResolvedCodes()
        return list.size > 1
    }

    private val preferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)

    /**
     * A missing or empty value gives an empty list; anything else is passed to ObjectSerializer
     * and cast.
     */
    fun getResolvedCodes(): List<String> {
        val string = preferences.getString("org.torvitia.clients.RELOVED_CODES", "")
        return if (!string.isNullOrEmpty()) {
            ObjectSerializer.deserialize(string) as ArrayList<String>
        } else {
            listOf()
        }
    }
}
