/*
 * Reads and writes the selected salon, the token and a cached salon list across two
 * shared-preference stores. The salon list is stored as a single JSON string that Gson writes from
 * a wrapper object and later reads back.
 */
package org.torvitia.clients.utils

import android.content.Context
import android.preference.PreferenceManager

import com.google.gson.Gson

class PreferencesRepository(context: Context) : TokenProvider {
    val manager = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * The same file name is opened by SalonSelectionPermissionChecker, so both classes see one
     * store.
     */
    val settings = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)

    private val SELECTED_SALON = "selectedSalonID"
    private val SALONS = "SALONS_JSON_LIST"

    /**
     * -1 is the default for a missing key and is turned into null, so a real salon id of -1 also
     * reads as null.
     */
    val salonId: Int?
        get() = settings.getInt(SELECTED_SALON, -1).checkOnEmpty()

    private fun String?.checkOnEmpty() = this?.takeIf(String::isNotEmpty)

    private fun Int.checkOnEmpty() = this.takeIf { it != -1 }

    /**
     * A missing key gives "", which becomes null.
     */
    val token: String?
        get() = manager.getString(USER_TAG, "").checkOnEmpty()

    override fun provideToken(): String? {
        return token
    }

    /**
     * A null list is saved as an empty one, so getSalons then returns an empty list rather than
     * null.
     */
    fun saveSalons(salons: List<Salon>?) {
        val gson = Gson()
        val json = gson.toJson(Salons(salons.orEmpty()))
        settings.edit().putString(SALONS, json).apply()
    }

    /**
     * Returns null when nothing is stored or when the JSON cannot be parsed.
     */
    fun getSalons(): List<Salon>? {
        try {
            val json = settings.getString(SALONS, null)
            json?.let {
                val gson = Gson()
                val salons = gson.fromJson(json, Salons::class.java)
                return salons?.salons
            }
            return null
        } catch (ex: Exception) {
            return null
        }
    }

    class Salons(val salons: List<Salon>)

    class Salon(
            val code: Int,
            val image: String?,
            val name: String?
    )
}
