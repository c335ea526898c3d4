package app.live

import androidx.test.core.app.ApplicationProvider
import app.keyboard.remote.KeyboardRemoteSource
import channel.ChannelPosition
import com.cyleto.data.db.objectbox.model.live.DBChannelDTO
import com.cyleto.zmtv.App
import com.cyleto.zmtv.TestHost
import di.ApplicationComponent
import io.objectbox.internal.NativeLibraryLoader
import kotlinx.coroutines.runBlocking
import model.ChannelGroup
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result
import stubserver.StubServer

/** The live repository's rules, through the app's own repository and store against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LiveRepositoryTest {

    companion object {
        /**
         * Not a WithServer: these tests close the store after each test, not activities.
         */
        lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = TestHost.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = TestHost.stop(server)

        /** Why ObjectBox's JVM native library (served for Linux x86_64 only) can't load here; null when it can. */
        val objectBoxError: Throwable? by lazy {
            try {
                NativeLibraryLoader.ensureLoaded(); null
            } catch (e: LinkageError) {
                e
            }
        }
    }

    private lateinit var component: ApplicationComponent
    private lateinit var repo: KeyboardRemoteSource

    @Before
    fun openRepository() {
        val error = objectBoxError
        // A failed assumption skips the test instead of failing it.
        assumeTrue("ObjectBox's native library can't load on ${System.getProperty("os.name")} " +
                "${System.getProperty("os.arch")} (served for Linux x86_64 only): $error", error == null)
        component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as ApplicationComponent
        repo = component.liveRepositoryProvider.get()
    }

    @After
    fun closeStore() {
        // repo is unset when the assumption skipped the test, and then no store was opened here.
        if (::repo.isInitialized) component.boxStoreProvider.get().close()
    }

    /**
     * The group id names the cached rows and serverGroup the server's answer, so group(1,
     * serverGroup = 3) is cached group 1 with an error group's address.
     */
    private fun group(id: Int, serverGroup: Int = id) =
        ChannelGroup(id, "${server.baseUrl()}api/?target=channels&group=$serverGroup")

    private fun load(group: ChannelGroup) = runBlocking { repo.checkStatus(group) }

    /**
     * A Failure makes the cast throw, which fails the test.
     */
    private fun channels(group: ChannelGroup) = (load(group) as Result.Success).data!!

    private fun box() = component.boxStoreProvider.get().boxFor(DBChannelDTO::class.java)

    @Test
    fun channelsComeFromTheServerThenFromTheStore() {
        val fromServer = channels(group(1))
        assertEquals(listOf(1, 2, 3, 4), fromServer.map { it.channelId })
        // Rows are keyed by the channels' numbers: channel 1 is row 101, and each row keeps its
        // group, 1.
        assertEquals(listOf(101L, 102L, 103L, 104L), box().all.map { it.id })
        assertTrue(box().all.all { it.categoryId == 1 })
        // Cached: the group's address now names an error group, but the stored rows answer, stream and all.
        assertEquals(fromServer, channels(group(1, serverGroup = 3)))
        // Group 65536 always asks the server, cached or not.
        assertEquals(4, channels(group(65536, serverGroup = 1)).size)
        // Group 65536 skips the cache, so an error group's answer comes back as the failure.
        assertEquals(Result.Failure("No channels in this group"), load(group(65536, serverGroup = 3)))
        repo.clearCache()
        // After clearCache no rows are left.
        assertEquals(0, box().count())
    }

    @Test
    fun serverErrorsAndTheRefreshHeaderAreFailures() {
        assertEquals(Result.Failure("No channels in this group"), load(group(3)))
        assertEquals(Result.Failure("refresh"), load(group(4)))
        // A failure stores no rows.
        assertEquals(0, box().count())
    }

    @Test
    fun filtersBySubcategoryLanguageFavouritesAndName() {
        val list = channels(group(1))
        fun ids(pos: ChannelPosition?, language: String, favourites: Boolean) =
            repo.getAllChannels(list, 1, pos, language, favourites).map { it.channelId }
        assertEquals(listOf(3, 4), ids(ChannelPosition(12, "Tennis"), "ALL", false))
        // Subcategory 65535 ("All") gives the whole list, as no subcategory does.
        assertEquals(listOf(1, 2, 3, 4), ids(ChannelPosition(65535, "All"), "ALL", false))
        assertEquals(listOf(2, 4), ids(null, "AR", false))
        assertEquals(listOf(2, 4), ids(null, "ALL", true))
        assertEquals(listOf(4), ids(ChannelPosition(12, "Tennis"), "ALL", true))
        // Search: the whole name, case ignored.
        assertEquals(listOf(1), repo.getFilters(list, "sport 1", false).map { it.channelId })
        // "Sport" is only part of a name, so nothing matches.
        assertEquals(emptyList<Int>(), repo.getFilters(list, "Sport", false).map { it.channelId })
    }

    @Test
    fun savedOrderAppliesUntilTruncated() {
        val list = channels(group(1))
        // Channel 3 to place 0, channel 1 to place 2 (no subcategory); rows keyed by the channels' numbers (server ids), as the view model sends them.
        assertTrue(repo.fetchSeries(103, 2, 1, null, 101, 0))
        assertEquals(listOf(3, 2, 1, 4), repo.getAllChannels(list, 1, null, "ALL", false).map { it.channelId })
        // With a language filter or favourites the saved order is not used.
        assertEquals(listOf(1, 3), repo.getAllChannels(list, 1, null, "EN", false).map { it.channelId })
        // Rows of another group don't apply.
        assertEquals(listOf(1, 2, 3, 4), repo.getAllChannels(list, 2, null, "ALL", false).map { it.channelId })
        // The same pair again updates the two rows instead of adding more.
        assertTrue(repo.fetchSeries(103, 1, 1, null, 101, 0))
        assertEquals(listOf(3, 1, 2, 4), repo.getAllChannels(list, 1, null, "ALL", false).map { it.channelId })
        // checkStatus() with no group returns true, and after it the saved order no longer
        // applies.
        assertEquals(Result.Success(true), runBlocking { repo.checkStatus() })
        assertEquals(listOf(1, 2, 3, 4), repo.getAllChannels(list, 1, null, "ALL", false).map { it.channelId })
        // The list's last channel moves too; a place past a shorter list's end puts the channel last.
        assertTrue(repo.fetchSeries(104, 3, 1, null, 101, 0))
        assertEquals(listOf(4, 2, 3, 1), repo.getAllChannels(list, 1, null, "ALL", false).map { it.channelId })
        // take(2) keeps channels 1 and 2. Channel 1's place, 3, is past the end, so it goes last.
        assertEquals(listOf(2, 1), repo.getAllChannels(list.take(2), 1, null, "ALL", false).map { it.channelId })
    }

    @Test
    fun favouritesAndSubcategoriesFromTheServer() = runBlocking {
        channels(group(1))
        // The server's add answer sets row 101's favourite flag; the remove answer below clears
        // it.
        val added = repo.fetchGenreKeyboards(101, "${server.baseUrl()}api/?target=favorite&action=add&id=101")
        assertTrue(added is Result.Success)
        assertTrue(box().get(101).isFavorite)
        repo.fetchLanguageKeyboards(101, "${server.baseUrl()}api/?target=favorite&action=remove&id=101")
        assertTrue(!box().get(101).isFavorite)
        val subcategories = (repo.getFilters("code/1") as Result.Success).data!!
        // 65535 comes first, then the server's subcategories in order.
        assertEquals(listOf(65535, 11, 12), subcategories.map { it.col })
    }
}
