package org.torvitia.clients.data.entitiesanderrors

/**
 * Класс ошибки сервера
 * @param code - статус ошибки
 * */
class ServerError(val code: Int)
