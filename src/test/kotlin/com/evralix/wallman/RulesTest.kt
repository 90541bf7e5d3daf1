/*
 * Checks shape helpers and downloadLarge without launching any screen. The helpers covered are
 * angle conversion, polar to rectangular points and offsetSize. A mask arc is drawn onto a real
 * bitmap. Download progress is checked against a JDK HttpServer running in the same process, both
 * with and without a Content-Length.
 */
package com.evralix.wallman

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.evralix.animateaslifestyle.shapes.arc
import com.evralix.animateaslifestyle.shapes.degrees
import com.evralix.animateaslifestyle.shapes.drawMaskArc
import com.evralix.animateaslifestyle.shapes.offsetSize
import com.evralix.animateaslifestyle.shapes.polarCoordinates
import com.evralix.animateaslifestyle.shapes.radians
import com.evralix.animateaslifestyle.shapes.toRectangular
import com.evralix.wallman.core.impl.downloadLarge
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlin.math.PI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun anglesCoordinatesAndOffsetSize() {
        // Pi radians is 180 degrees and 90 degrees is pi/2; the tolerances absorb float rounding.
        assertEquals(180f, PI.toFloat().radians().degrees, 1e-3f)
        assertEquals(PI.toFloat() / 2, 90f.degrees().radians, 1e-6f)
        // Radius 2 at 90 degrees must land on (0, 2), straight along positive y.
        val point = polarCoordinates(2f, 90f.degrees()).toRectangular()
        assertEquals(0f, point.x, 1e-5f)
        assertEquals(2f, point.y, 1e-5f)
        // offsetSize subtracts the offset from each side: 10 − 3 = 7 and 20 − 5 = 15.
        assertEquals(Size(7f, 15f), Size(10f, 20f).offsetSize(Offset(3f, 5f)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun maskArcKeepsOnlyTheArcsWedge() {
        // Native graphics mode makes Robolectric rasterize, so getPixel reads back what was drawn.
        val image = ImageBitmap(100, 100)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(100f, 100f)) {
            drawRect(Color.Red)
            // Clockwise from three o'clock: 0 to 90 degrees is the lower right quarter.
            drawMaskArc(arc(0f.degrees(), 90f.degrees()), SolidColor(Color.Black))
        }
        val bitmap = image.asAndroidBitmap()
        // (75, 75) lies in the lower right wedge and keeps full alpha. The points in the other
        // three quarters must end fully transparent, so the mask clears everything outside the
        // arc.
        assertEquals(255, android.graphics.Color.alpha(bitmap.getPixel(75, 75)))
        listOf(25 to 25, 75 to 25, 25 to 75).forEach { (x, y) -> assertEquals(0, android.graphics.Color.alpha(bitmap.getPixel(x, y))) }
    }

    @Test
    fun downloadLargeReportsTenthsOfAPercentAndFallsBackWithoutLength() = runBlocking {
        // Port 0 lets the system pick a free port, read back through server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val sized = exchange.requestURI.path == "/sized"
            val body = ByteArray(if (sized) 2_000_000 else 500)
            // A length of 0 makes HttpServer send the body chunked, so /unsized arrives with no
            // Content-Length.
            exchange.sendResponseHeaders(200, if (sized) body.size.toLong() else 0)
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val folder = Files.createTempDirectory("download").toFile()
            val client = HttpClient(CIO)
            val sized = mutableListOf<Float>()
            val start = System.nanoTime()
            // Progress arrives as a fraction and must end at exactly 1.
            client.downloadLarge("http://localhost:${server.address.port}/sized", "$folder/sized") { sized += it }
            println("DL ms " + (System.nanoTime() - start) / 1_000_000 + " steps " + sized.size)
            assertEquals(1f, sized.last())
            // Times 1000 and truncated, each report becomes tenths of a percent, and no two
            // reports may share one. For example, 0.1234 and 0.1237 both map to 123 and would
            // fail.
            assertEquals(sized.map { (it * 1000).toInt() }.distinct(), sized.map { (it * 1000).toInt() })
            // Without a length, the fraction is counted against a fallback size, so it can go past
            // 1.
            val unsized = mutableListOf<Float>()
            client.downloadLarge("http://localhost:${server.address.port}/unsized", "$folder/unsized") { unsized += it }
            // 500 bytes over the fallback size of 100.
            assertEquals(5f, unsized.last())
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0)
        }
    }
}
