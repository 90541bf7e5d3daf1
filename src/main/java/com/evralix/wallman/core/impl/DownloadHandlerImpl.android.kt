/*
 * Streams an HTTP GET response into a file chunk by chunk, appending each chunk and reporting
 * progress through a callback. Progress is the file's length over Content-Length, so it runs from
 * 0 to 1 when the length is known.
 */
package com.evralix.wallman.core.impl

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.contentLength
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import java.io.File

internal suspend fun HttpClient.downloadLarge(url: String, path: String, update: (Float) -> Unit) {
    val file = File(path)
    // Start from an empty file, since chunks are appended and progress is read from the file's
    // length.
    if (file.exists()) file.delete()
    file.parentFile?.mkdirs()
    file.createNewFile()

    // Executing with a block streams the body, and the response is released when the block ends.
    HttpStatement(
        HttpRequestBuilder().apply {
            url(url)
            method = HttpMethod.Get
        },
        this
    ).execute { httpResponse ->
        val channel: ByteReadChannel = httpResponse.body()
        // Without a Content-Length header, progress is bytes written over 100, e.g. 500 bytes
        // reports 5.0.
        val size = httpResponse.contentLength()?.toFloat() ?: 100f

        var last = 0
        while (!channel.isClosedForRead) {
            // Reads at most DEFAULT_BUFFER_SIZE bytes at a time, so a large file is never held in
            // memory whole.
            val packet = channel.readRemaining(DEFAULT_BUFFER_SIZE.toLong())
            while (!packet.endOfInput) {
                val bytes = packet.readBytes()
                file.appendBytes(bytes)
                // E.g. 250 bytes written out of a 1000-byte length gives 0.25.
                val value = file.length() / size
                // Report progress only when it changes by at least a tenth of a percent
                val permille = (value * 1000).toInt()
                // E.g. a progress of 0.4567 scales to 456, and an update fires only when that
                // number changes.
                if (permille != last) {
                    // Called on the downloading coroutine, inside the read loop.
                    update(value)
                    last = permille
                }
            }
        }
    }

    File("$path.temp").createNewFile()
    File("$path.temp").delete()
}
