/*
 * Performs one HTTPS request and delivers its outcome to a caller-supplied callback. The
 * constructor rejects non-https URLs and builds the final URL, putting the body into a query
 * string for GET and DELETE. execute stores the callback and starts RequestCoroutineTask: its
 * doInBackground opens and configures the connection, writes a JSON body for POST and PUT, reads
 * the response text and packs it into a TaskResult. onPostExecute then picks a handler by status
 * code, and each handler logs, updates the SDK-wide inspecting status, calls the callback and for
 * some codes fires a Flower event.
 */
package com.zenrovel.sdk.cashbutton.core.network

import com.zenrovel.sdk.cashbutton.ZenrovelSDK
import com.zenrovel.sdk.cashbutton.core.common.CoroutineTask
import com.zenrovel.sdk.cashbutton.core.entity.settings.InspectionSetting
import com.zenrovel.sdk.cashbutton.core.extension.urlEncode
import com.zenrovel.sdk.cashbutton.core.extension.toDateTimeValue
import com.zenrovel.sdk.cashbutton.core.extension.toIntValue
import com.zenrovel.sdk.cashbutton.core.extension.toStringValue
import com.zenrovel.sdk.cashbutton.core.flow.Flower
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject

class EnvelopeTask<T: EnvelopeSuccess>(private val reqType: Envelope.MethodType, private val reqUrl: String, private val reqHeader: HashMap<String, String>? = null, private val reqBody: HashMap<String, Any>? = null, private val responseClass: Class<T>) {

    init {
        if(!reqUrl.startsWith("https")) {
            throw Exception("support only https protocol")
        }
    }

    private val contentTypeValue = "application/json; charset=utf-8"
    /**
     * Declared with "in T" so a callback for a supertype of T can be passed; it is shared by every
     * RequestCoroutineTask this instance starts, so a second execute redirects the results of an
     * earlier still-running request to the new callback.
     */
    private var envelopeCallback: IEnvelopeCallback<in T>? = null

    /**
     * Each call starts a fresh RequestCoroutineTask; only a synchronous failure to start it is
     * caught here, and in that case the callback is never called.
     */
    fun execute(callback: IEnvelopeCallback<in T>? = null) {
        this.envelopeCallback = callback
        try {
            RequestCoroutineTask().execute()
        } catch (ex: Exception) {
            PrefRepository.Platform.setInnerCrashLog(ex.message.toString())
            LogTracer.e { "EnvelopeTask -> execute -> Exception -> ${ex.message}" }
        }
    }

    private fun onHandleResponse(entity: T) {
        this.envelopeCallback?.onSuccess(entity = entity)
    }

    private fun onHandleFailure(entity: EnvelopeFailure) {
        this.envelopeCallback?.onFailure(entity = entity)
    }

    /**
     * Returns the first value stored under the exact key, or null when the map is null or the key
     * is absent.
     */
    private fun headerValue(repHeader: Map<String, List<String>>?, keyName: String): String? {
        if(repHeader != null) {
            return repHeader[keyName]?.get(0)
        }
        return null
    }

    // built when the task is created; GET and DELETE carry the body as a query string
    private val requestURL: URL = when (this.reqType) {
        Envelope.MethodType.POST, Envelope.MethodType.PUT -> {
            URL(this.reqUrl)
        }
        Envelope.MethodType.GET, Envelope.MethodType.DELETE -> {
            val apiUrl = this.makeQueryBodyString()
            if (apiUrl.isNotEmpty()) {
                URL(this.reqUrl.plus("?").plus(apiUrl))
            } else {
                URL(this.reqUrl)
            }
        }
    }

    /**
     * Each key and each value's toString() is URL-encoded and the pairs are joined with "&"; a
     * null or empty body gives "", so requestURL gets no "?". Because result is assigned only
     * after the loop, an exception returns "" rather than a partial string.
     */
    private fun makeQueryBodyString(): String {
        var result: String = ""
        this.reqBody?.let {
            try {
                val sb = StringBuilder()
                it.forEach { entry ->
                    if (sb.isNotEmpty()) {
                        sb.append("&")
                    }
                    sb.append(entry.key.urlEncode())
                    sb.append("=")
                    sb.append(entry.value.toString().urlEncode())
                }
                result = sb.toString()
            } catch (ex: Exception) {}
        }
        return result
    }

    /**
     * Returns "{}" when reqBody is null, so the result is never empty and POST and PUT always send
     * a body.
     */
    private fun makeJSONBodyString(): String {
        var result = "{}"
        this.reqBody?.let {
            val jsonObject = JSONObject()
            it.forEach { body ->
                jsonObject.put(body.key, body.value)
            }
            result = jsonObject.toString()
        }
        return result
    }

    /**
     * Configures a connection for requestURL with a 30-second connect timeout and a 30-second read
     * timeout. It returns null when anything throws; doInBackground then reports a generic
     * "connection is null" failure, and the real cause only reaches the log.
     */
    private fun makeURLConnection(): HttpsURLConnection? {
        var connection: HttpsURLConnection?
        try {
            connection = (this.requestURL.openConnection() as HttpsURLConnection)
            connection.useCaches = false
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.requestMethod = this.reqType.value
            // Caller headers are applied first, so a caller header named "Content-type" is
            // replaced by the fixed JSON value set below.
            this.reqHeader?.let {
                it.forEach { header ->
                    connection?.setRequestProperty(header.key, header.value)
                }
            }

            when (this.reqType) {
                Envelope.MethodType.POST, Envelope.MethodType.PUT -> {
                    connection.setRequestProperty("Content-type", this.contentTypeValue)
                    connection.doInput = true
                    connection.doOutput = true
                    val jsonString = this.makeJSONBodyString()
                    if (jsonString.isNotEmpty()) {
                        // Getting outputStream opens the connection and starts the request, so
                        // network errors during the body write surface here and end up as the null
                        // return. The writer has no explicit charset, so it uses the platform
                        // default, which is UTF-8 on Android.
                        val writer = OutputStreamWriter(connection.outputStream)
                        writer.write(jsonString)
                        writer.flush()
                        writer.close()
                    }
                }
                Envelope.MethodType.GET, Envelope.MethodType.DELETE -> {
                    connection.setRequestProperty("Content-type", this.contentTypeValue)
                    connection.doInput = true
                }
            }
        } catch (ex: Exception) {
            connection = null
            LogTracer.e { "EnvelopeTask -> makeURLConnection -> Exception -> ${ex.message}" }
        }
        return connection
    }

    /**
     * Writes request and response details as one multi-line info log entry; the try keeps a
     * logging failure from stopping callback delivery.
     */
    private fun logSuccess(resCode: Int, resValue: String) {
        try {
            LogTracer.i {
                """-->
----------------------------------------------------------------------------------------------------
EnvelopeTask -> onPostExecute -> Success {
	requestUrl: ${this.reqType.value}#${this.reqUrl}
	, requestHeader: ${this.reqHeader?.toString()}
	, requestBody: ${this.reqBody?.toString()}
	, responseCode: ${resCode}
	, responseBody: ${resValue}
}
----------------------------------------------------------------------------------------------------""".trimIndent()
            }
        } catch (ex: Exception) {
            LogTracer.e { "EnvelopeTask -> logSuccess -> Exception -> ${ex.message}" }
        }
    }

    /**
     * Same layout as logSuccess plus the exception message; used when a 2xx body could not be
     * loaded into the response entity.
     */
    private fun logException(resCode: Int, resValue: String, ex: Exception) {
        try {
            LogTracer.i {
                """-->
----------------------------------------------------------------------------------------------------
EnvelopeTask -> onPostExecute -> Exception {
	requestUrl: ${this.reqType.value}#${this.reqUrl}
	, requestHeader: ${this.reqHeader?.toString()}
	, requestBody: ${this.reqBody?.toString()}
	, responseCode: ${resCode}
	, responseBody: ${resValue}
	, exception: ${ex.message}
}
----------------------------------------------------------------------------------------------------""".trimIndent()
            }
        } catch (ex: Exception) {
            LogTracer.e { "EnvelopeTask -> logException -> Exception -> ${ex.message}" }
        }
    }

    /**
     * Same layout as logSuccess under a Failure title; every non-success handler calls it.
     */
    private fun logFailure(resCode: Int, resValue: String) {
        try {
            LogTracer.i {
                """-->
----------------------------------------------------------------------------------------------------
EnvelopeTask -> onPostExecute -> Failure {
	requestUrl: ${this.reqType.value}#${this.reqUrl}
	, requestHeader: ${this.reqHeader?.toString()}
	, requestBody: ${this.reqBody?.toString()}
	, responseCode: ${resCode}
	, responseBody: ${resValue}
}
----------------------------------------------------------------------------------------------------""".trimIndent()
            }
        } catch (ex: Exception) {
            LogTracer.e { "EnvelopeTask -> logFailure -> Exception -> ${ex.message}" }
        }
    }

    /**
     * doInBackground does the blocking network I/O and returns a TaskResult, which onPostExecute
     * turns into callbacks; being an inner class, it reads EnvelopeTask's request fields and
     * reports through its callback.
     */
    inner class RequestCoroutineTask : CoroutineTask<Void, RequestCoroutineTask.TaskResult>() {

        /**
         * A failed transport attempt leaves responseCode at 0 and the body empty, so onPostExecute
         * routes it to processFailure, which reports resCode 0. failureType and failureMessage are
         * only filled in these failure results.
         */
        inner class TaskResult {
            var responseCode: Int = 0
            var responseHeaders: Map<String, List<String>>? = null
            var responseBody: String = ""
            var failureType: Envelope.FailureType = Envelope.FailureType.ERROR
            var failureMessage: String? = null
        }

        override fun doInBackground(vararg params: Void) : TaskResult {
            val httpsURLConnection = this@EnvelopeTask.makeURLConnection()
            if (httpsURLConnection != null) {
                try {
                    // Reading responseCode sends a GET or DELETE request and reads the status
                    // line; HttpURLConnection returns -1 when no valid code is found, which also
                    // falls through to processFailure.
                    val responseCode: Int = httpsURLConnection.responseCode
                    val bufferedReader: BufferedReader
                    when (responseCode) {
                        in 200..299 -> {
                            bufferedReader = BufferedReader(InputStreamReader(httpsURLConnection.inputStream))
                        }
                        else -> {
                            // errorStream can be null, for example when a non-2xx response has no
                            // body, so an empty stream keeps the read loop uniform.
                            bufferedReader = BufferedReader(InputStreamReader(httpsURLConnection.errorStream ?: "".byteInputStream()))
                        }
                    }

                    var responseBody: String?
                    val buffer = StringBuffer()
                    // readLine strips line terminators and the lines are appended without
                    // separators, so a multi-line JSON body arrives as one line, which is still
                    // valid JSON.
                    while (bufferedReader.readLine().also { responseBody = it } != null) {
                        buffer.append(responseBody)
                    }
                    bufferedReader.close()

                    return TaskResult().apply {
                        this.responseCode = responseCode
                        this.responseBody = buffer.toString()
                        // Header fields are taken before the finally block disconnects.
                        this.responseHeaders = httpsURLConnection.headerFields
                    }
                } catch (e: SSLHandshakeException) { // REASON: throw exception if your date time is wrong/different/future or ssl not allowed
                    return TaskResult().apply {
                        this.failureType = Envelope.FailureType.ERROR
                        this.failureMessage = "envelope-failure:ssl-handshake: ${e.message}"
                    }
                } catch (e: MalformedURLException) {
                    return TaskResult().apply {
                        this.failureType = Envelope.FailureType.ERROR
                        this.failureMessage = "envelope-failure:malformed-url: ${e.message}"
                    }
                } catch (e: SocketTimeoutException) { // REASON: when request time-out
                    return TaskResult().apply {
                        this.failureType = Envelope.FailureType.ERROR
                        this.failureMessage = "envelope-failure:socket-timeout: ${e.message}"
                    }
                } catch (e: IOException) {
                    return TaskResult().apply {
                        this.failureType = Envelope.FailureType.ERROR
                        this.failureMessage = "envelope-failure:io: ${e.message}"
                    }
                } catch (e: Exception) { // REASON: http failure or anything
                    return TaskResult().apply {
                        this.failureType = Envelope.FailureType.ERROR
                        this.failureMessage = "envelope-failure:unknown: ${e.message}"
                    }
                } finally {
                    // Runs on every path, including after each return value has been built.
                    httpsURLConnection.disconnect()
                }
            }
            // Reached only when makeURLConnection returned null.
            return TaskResult().apply {
                this.failureType = Envelope.FailureType.ERROR
                this.failureMessage = "envelope-failure:unknown: connection is null"
            }
        }

        override fun onPostExecute(result: TaskResult) {
            // Examples: 204 goes to processSuccess, 401 to processUnAuthenticated, 504 to
            // processInspection, and 502, -1 or the 0 of a transport failure go to processFailure.
            when (result.responseCode) {
                in 200..299 -> processSuccess(task = result)
                401 -> processUnAuthenticated(task = result)
                403 -> processForbidden(task = result)
                503, 504 -> processInspection(task = result)
                else -> processFailure(task = result)
            }
        }

        private fun processSuccess(task: TaskResult) {
            ZenrovelSDK.updateInspectingStatus(false, null)

            var isResponse = false
            // responseClass needs an accessible no-argument constructor; this call sits outside
            // the try, so if it throws, no callback is made.
            val responseEntity = responseClass.newInstance()
            try {
                // If setProperty throws, a 2xx response is reported as an ERROR failure carrying
                // the HTTP code and an empty resCodeMessage.
                responseEntity.setProperty(task.responseCode, task.responseBody)
                isResponse = true
            } catch (ex: Exception) {
                logException(task.responseCode, task.responseBody, ex)
            }

            if (isResponse) {
                logSuccess(task.responseCode, task.responseBody)
                this@EnvelopeTask.onHandleResponse(entity = responseEntity)
            } else if (!isResponse) {
                logFailure(task.responseCode, task.responseBody)
                val failureEntity = EnvelopeFailure(failureType = Envelope.FailureType.ERROR, resCode = task.responseCode, resCodeMessage = "")
                this@EnvelopeTask.onHandleFailure(entity = failureEntity)
            }
        }

        private fun processUnAuthenticated(task: TaskResult) {
            ZenrovelSDK.updateInspectingStatus(false, null)
            logFailure(task.responseCode, task.responseBody)
            // A body that is empty or not JSON yields null from parseJSONError, so resMessage
            // becomes "".
            val responseMessage = this.parseJSONError(task.responseBody)?.toStringValue("message") ?: ""
            val failureEntity = EnvelopeFailure(failureType = Envelope.FailureType.UNAUTHENTICATED, resCode = task.responseCode, resMessage = responseMessage, resCodeMessage = "envelope-failure:unauthenticated")
            this@EnvelopeTask.onHandleFailure(entity = failureEntity)
            // The caller's onFailure runs before the SDK-wide unauthorized event.
            Flower.unauthorized()
        }

        private fun processForbidden(task: TaskResult) {
            ZenrovelSDK.updateInspectingStatus(false, null)
            logFailure(task.responseCode, task.responseBody)
            val responseMessage = this.parseJSONError(task.responseBody)?.toStringValue("message") ?: ""
            val failureEntity = EnvelopeFailure(failureType = Envelope.FailureType.FORBIDDEN, resCode = task.responseCode, resMessage = responseMessage, resCodeMessage = "envelope-failure:forbidden")
            this@EnvelopeTask.onHandleFailure(entity = failureEntity)
            // As with 401, the caller's onFailure runs before the SDK-wide forbidden event.
            Flower.forbidden()
        }

        /**
         * A JSON error body supplies resCode from its "status" field, with the HTTP code passed as
         * the fallback, and supplies resCodeMessage and resMessage from "code" and "message". An
         * empty or non-JSON body reports just the HTTP code.
         */
        private fun processFailure(task: TaskResult) {
            ZenrovelSDK.updateInspectingStatus(false, null)

            logFailure(task.responseCode, task.responseBody)
            if (task.responseBody.isNotEmpty()) {
                try {
                    val jsonObject = JSONObject(task.responseBody)
                    val resCode = jsonObject.toIntValue("status", task.responseCode)
                    val resCodeMessage = jsonObject.toStringValue("code")
                    val failureEntity = EnvelopeFailure(failureType = Envelope.FailureType.ERROR, resCode = resCode, resCodeMessage = resCodeMessage, resMessage = jsonObject.toStringValue("message"))
                    this@EnvelopeTask.onHandleFailure(entity = failureEntity)

                    // The match ignores case, and the event fires only after the callback and only
                    // when the body parsed as JSON.
                    if (resCodeMessage.equals("err_need_phone_verification", true)) {
                        Flower.needPhoneVerification()
                    }
                } catch (_: Exception) {
                    val failureEntity = EnvelopeFailure(failureType = Envelope.FailureType.ERROR, resCode = task.responseCode, resCodeMessage = "")
                    this@EnvelopeTask.onHandleFailure(entity = failureEntity)
                }
            } else {
                val failureEntity = EnvelopeFailure(failureType = Envelope.FailureType.ERROR, resCode = task.responseCode, resCodeMessage = "")
                this@EnvelopeTask.onHandleFailure(entity = failureEntity)
            }
        }

        /**
         * Unlike the other handlers, this one sets the SDK to inspecting before the callback runs.
         * It passes the parsed schedule, message and link when the body is JSON, otherwise a null
         * setting. The failure entity carries only the HTTP code, not the server message.
         */
        private fun processInspection(task: TaskResult) {
            try {
                val jsonObject = JSONObject(task.responseBody)
                val inspectionSetting = InspectionSetting(
                    startDateTime = jsonObject.toDateTimeValue("startDateTime"),
                    endDateTime = jsonObject.toDateTimeValue( "endDateTime"),
                    message = jsonObject.toStringValue("message"),
                    link = jsonObject.toStringValue("link"))
                ZenrovelSDK.updateInspectingStatus(true, inspectionSetting = inspectionSetting)
            } catch (ex: Exception) {
                LogTracer.e { "EnvelopeTask -> onPostExecute -> processInspection -> Exception -> ${ex.message}" }
                ZenrovelSDK.updateInspectingStatus(true, null)
            }
            logFailure(task.responseCode, task.responseBody)
            val failureEntity = EnvelopeFailure(failureType = Envelope.FailureType.INSPECTION, resCode = task.responseCode, resCodeMessage = "")
            this@EnvelopeTask.onHandleFailure(entity = failureEntity)
        }

        /**
         * Returns null after logging when the body is empty or not a JSON object, letting callers
         * fall back with the elvis operator.
         */
        private fun parseJSONError(responseBody: String): JSONObject? {
            return try {
                JSONObject(responseBody)
            } catch (ex: Exception) {
                LogTracer.e { "EnvelopeTask -> parseJSONError { exception: ${ex.message} }" }
                null
            }
        }
    }
}
