package app.hls

import androidx.test.core.app.ApplicationProvider
import app.config.TimingConfig
import app.player.PlayerState
import com.cyleto.zmtv.TestHost
import com.cyleto.zmtv.WithServer
import com.google.android.exoplayer2.PlaybackException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live player against the stand-in server: the signed stream URL and the codes of HTTP errors. */
@RunWith(RobolectricTestRunner::class)
class HlsPlayerTest : WithServer() {

    private val states = mutableListOf<PlayerState>()
    /**
     * JUnit makes a new instance for each test, so each test has its own player and states.
     */
    private val player = HlsPlayer(ApplicationProvider.getApplicationContext(), { states.add(it) }, {})

    @After
    fun release() {
        player.releasePlayer()
        // TimingConfig.endTime is global. Resetting it keeps the expired-link setting from
        // reaching the next test.
        TimingConfig.endTime = 0
    }

    private fun stream(name: String) = server.baseUrl() + "live/$name.m3u8"

    /** The server's record of the request for this stream, once it has come. */
    private fun requestOf(name: String): Map<String, String> {
        // The player's request runs off the test thread. Wait until the server records it, then
        // take the latest one.
        TestHost.awaitUntil { server.streamRequests().any { it["path"] == "/live/$name.m3u8" } }
        return server.streamRequests().last { it["path"] == "/live/$name.m3u8" }
    }

    private fun errorCode(): String {
        TestHost.awaitUntil { states.any { it is PlayerState.Error } }
        // The first error is the one checked, even if more follow.
        return states.filterIsInstance<PlayerState.Error>().first().code
    }

    @Test
    fun theSignedUrlIsAcceptedAndATamperedOneRefused() {
        player.play(stream("sport"), authType = 1)
        val signed = requestOf("sport")
        assertEquals("200", signed["status"])
        assertEquals("0", signed["count"])
        // "time" is in seconds and must be within a minute of now.
        assertTrue(Math.abs(signed.getValue("time").toLong() - System.currentTimeMillis() / 1000) < 60)
        assertTrue(states.none { it is PlayerState.Error })

        // The same link with another count than the one hashed: the server refuses it (403 → E13).
        player.play(stream("news") + "?hash=${signed["hash"]}&time=${signed["time"]}&count=1")
        assertEquals("403", requestOf("news")["status"])
        assertEquals("E13", errorCode())
    }

    @Test
    fun anExpiredLinkShowsE110() {
        // An end time of -3600 makes the link expired, and the server answers 410.
        TimingConfig.endTime = -3600
        player.play(stream("movies"), authType = 1)
        assertEquals("410", requestOf("movies")["status"])
        assertEquals("E110", errorCode())
    }

    @Test
    fun anUnknownStreamShowsE14() {
        // No .m3u8 path: the server has no such stream.
        player.play(server.baseUrl() + "live/none", authType = 1)
        assertEquals("E14", errorCode())
    }

    @Test
    fun aStreamThatIsNoPlaylistShowsThePlayersErrorCode() {
        // /heartbeat answers 200 with text that is no playlist: a parser error, not an HTTP one
        player.play(server.baseUrl() + "heartbeat")
        assertEquals(PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED.toString(), errorCode())
    }
}
