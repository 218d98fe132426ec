package org.torvitia.clients.data.entitiesanderrors

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Класс ответа сервера
 * @param code - статус ответа
 * @param message - результат запроса
 * @param result - служебные данные
 * */
data class ServerResponse(
    val code: Int,
    val message: String?,
    val result: Result?
) {
    /**
     * Данные для регистрации и аунтефикации
     * @param installation - отпечаток клиента
     * @param message - сообщение сервера
     * @param token - токен авторизации
     * @param codes - коды подтверждения
     * @param name - имя клиента.
     * @param phone - номер телефона.
     * */
    data class Result(
        val cookie: Cookie?,
        val eid: String?,
        val installation: String?,
        val redirect: String?,
        val redirect_widgets: String?,
        val message: String?,
        val token: String?,
        val codes: List<Code>?,
        val name: String?,
        val phone: String?,
        val current_code: Int?,
        val success: Any?
    ) {
        /**
         * Cookies
         * @param PHPSESSID - id сессии
         * */
        data class Cookie(
            @Expose
            @SerializedName("PHPSESSID")
            val PHPSESSID: String?
        )

        /**
         * @param code - код проверки
         * @param installation - отпечаток клиента
         * @param name - имя из эккаунта.
         * */
        data class Code(
            val code: Int?,
            val installation: String?,
            val name: Any?
        )
    }
}
