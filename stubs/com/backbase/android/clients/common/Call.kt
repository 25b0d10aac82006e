// Stand-in for the Backbase client SDK's call, which no registry serves: one HTTP request with
// HttpURLConnection on a background thread.
package com.backbase.android.clients.common

import com.backbase.android.utils.net.response.Response
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Sends [body] (JSON, optional) with [method] to [url] on enqueue, and hands the answer parsed by
 * [parse] to onSuccess, or a Response with the HTTP code and message to onError.
 */
class Call<T : Any>(
    private val method: String,
    private val url: String,
    private val body: String? = null,
    private val parse: (String) -> T
) {
    fun enqueue(listener: ResponseListener) {
        thread {
            val result: CallResult<T> = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = method
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                if (connection.responseCode in 200..299) {
                    CallResult.Success(parse(connection.inputStream.bufferedReader().use { it.readText() }))
                } else {
                    CallResult.Error(Response().apply {
                        responseCode = connection.responseCode
                        errorMessage = connection.responseMessage
                    })
                }
            } catch (exception: Exception) {
                CallResult.Error(Response().apply { errorMessage = exception.toString() })
            }
            when (result) {
                is CallResult.Success -> listener.onSuccess(result.data)
                is CallResult.Error -> listener.onError(result.response)
            }
        }
    }
}
