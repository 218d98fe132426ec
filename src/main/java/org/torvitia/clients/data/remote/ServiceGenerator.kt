/*
 * Builds one Retrofit instance per ServiceGenerator and hands out typed service proxies and error
 * parsing from it. The instance combines the base address, an OkHttp client with 25-second connect
 * and read timeouts, the injected converter factory and an RxJava2 call adapter. Property
 * initializers run top to bottom, so BASE_URL and both timeouts must stay above retrofit, and
 * retrofit above serverErrorConverter; moved below, they would still be unset (null or 0) when
 * read.
 */
package org.torvitia.clients.data.remote

import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.torvitia.clients.data.entitiesanderrors.ServerError
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ServiceGenerator @Inject constructor(
        val converterFactory : Converter.Factory
) {
    /**
     * The system property is read once, when the instance is built, so changing it later does not
     * affect this instance's Retrofit.
     */
    private val BASE_URL = serverAddress()

    private val CONNECT_TIMEOUT = 25L
    private val READ_TIMEOUT = 25L

    /**
     * validateEagerly makes create() check every method of the interface at once, so a bad
     * annotation fails at createService instead of at the first request.
     */
    private val retrofit : Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .validateEagerly(true)
            .client(buildOkHttpClient())
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * The error converter comes from the same injected factory, so error bodies are parsed the
     * same way as normal responses.
     */
    private val serverErrorConverter : Converter<ResponseBody, ServerError>
            = retrofit.responseBodyConverter(ServerError::class.java, arrayOf())

    private fun buildOkHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient().newBuilder()
        httpClientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        return httpClientBuilder.build()
    }

    /**
     * Returns null when there is no body or when conversion throws IOException; in the second case
     * the stack trace is printed.
     */
    fun parseServerError(errorBody: ResponseBody?) : ServerError? {
        if(errorBody == null)
            return null

        var error : ServerError? = null
        try {
            error = serverErrorConverter.convert(errorBody)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return error
    }

    /**
     * Each call returns a new proxy, and all proxies share the one Retrofit instance and OkHttp
     * client.
     */
    fun <S> createService(
            sClass: Class<S>): S {
        return retrofit.create(sClass)
    }

    companion object {
        /**
         * The server address, also used by API.APITask: the system property
         * org.torvitia.clients.server (e.g. "http://127.0.0.1:8080/"), else the salon server; read at each use.
         */
        @JvmStatic
        fun serverAddress(): String = System.getProperty("org.torvitia.clients.server", "https://salon-api.example/")
    }
}
