/*
 * Sends JSON requests over HTTP on the IO dispatcher and bridges Play services Task callbacks into
 * coroutines. A token Task is awaited by registering success and failure listeners that each
 * resume the same continuation. postJson turns every failure into a null result rather than
 * throwing.
 */
package com.beldevo.toeictest.newformat2019.util

import android.content.Context
import auth.TokenResult
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

object ApiRepository {

    /**
     * Suspends until the Task completes: success resumes with the token from the TokenResult, and
     * failure resumes with null instead of an exception.
     */
    private suspend fun Task<TokenResult>.await(): Any? =
        suspendCancellableCoroutine { continuation ->
            addOnSuccessListener(CallbackAdapter(ResultResumer(continuation)))
                .addOnFailureListener(FailureResumer(continuation))
        }

    suspend fun runWithScope() {
        pendingCallback()?.invoke()
    }

    suspend fun runWithScope(context: Context, count: Int): Boolean {
        return ReferralSource.fetch(context, count, "referral")
    }

    private suspend fun postJson(json: JSONObject, path: String, context: Context): JSONObject? = withContext(Dispatchers.IO) {
        try {
            // This writes into the caller's object, so the passed JSON keeps the added userId
            // field.
            json.put("userId", userId(context))
            val conn = (URL("https://study-api.example/api/$path").openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = 15000
                readTimeout = 15000
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("Authorization", "Bearer ${authToken(context)}")
            }
            conn.outputStream.use { it.write(json.toString().toByteArray()) }
            // Status codes of 400 and above are read from the error stream, so an error body is
            // still parsed and returned.
            val body = (if (conn.responseCode < 400) conn.inputStream else conn.errorStream)
                ?.bufferedReader()?.use { it.readText() } ?: ""
            conn.disconnect()
            // A blank body gives null, while a body that is not valid JSON throws and is caught
            // below.
            if (body.isBlank()) null else JSONObject(body)
        } catch (e: Exception) {
            // Network, timeout and parsing failures all yield null, the same as a blank response.
            null
        }
    }

    private class ResultResumer(private val continuation: Continuation<Any?>) : (TokenResult) -> Unit {
        override fun invoke(result: TokenResult) {
            continuation.resume(result.token)
        }
    }

    private class FailureResumer(private val continuation: Continuation<Any?>) : OnFailureListener {
        override fun onFailure(it: Exception) {
            continuation.resume(null)
        }
    }

    /**
     * Adapts a Kotlin function to OnSuccessListener so that ResultResumer can be passed to
     * addOnSuccessListener.
     */
    private class CallbackAdapter<T>(private val function: (T) -> Unit) : OnSuccessListener<T> {
        override fun onSuccess(result: T) {
            function(result)
        }
    }
}
