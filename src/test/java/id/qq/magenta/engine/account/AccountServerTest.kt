/*
 * Runs AccountStore's register, login, sync and logout against the account server that StubServers
 * starts, with each store built from the same stores the app uses. Device wraps the test context
 * so that each device reads and writes its own preference files; this lets two stores act as two
 * phones on one account. The until helper polls wall-clock time, every 20 ms for up to 10 s, for
 * the store's own threads to finish. Every store that account() opens is recorded and logged out
 * after each test.
 */
package id.qq.magenta.engine.account

import android.content.Context
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.data.Song
import id.qq.magenta.ui.components.CharacterStore
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.LastPlayedStore
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.LikedSongsStoreToggleKt
import id.qq.magenta.ui.components.ListeningHistoryStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.ProfileStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.ThemeStore
import id.qq.magenta.ui.components.chooseAudioQuality
import id.qq.magenta.ui.components.toggleFollow
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServers

/**
 * AccountStore against the account stand-in, called as the profile's account form calls it. The stand-in keeps its
 * accounts for the whole test run, so each test registers its own allowed NPM (2306123451, 2306123452).
 */
@RunWith(AndroidJUnit4::class)
class AccountServerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val password = "Magenta#2024"

    /** Another device with the app: its own preferences. */
    private class Device(base: Context, private val name: String) : ContextWrapper(base) {
        /**
         * Returns itself, so stores that ask for the application context keep the device's own
         * preference files.
         */
        override fun getApplicationContext() = this
        /**
         * For example, device "a" asking for "magenta_prefs" gets "a-magenta_prefs".
         */
        override fun getSharedPreferences(file: String, mode: Int) = super.getSharedPreferences("$name-$file", mode)
    }

    /**
     * Records each store account() builds, so signOut can log every one of them out.
     */
    private val opened = ArrayList<AccountStore>()

    private fun account(c: Context) = AccountStore(c, AccountStores(LikedSongsStore(c), PlaylistStore(c), SavedPlaylistsStore(c),
        SavedAlbumsStore(c), FollowedArtistsStore(c), ListeningHistoryStore(c), LastPlayedStore(c), ProfileStore(c), CharacterStore(c),
        ThemeStore(c), SettingsStore(c), DownloadStore(c))).also { opened += it }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // check throws "timed out" after 10 s.
        while (!done()) check(System.currentTimeMillis() < end) { "timed out" }.also { Thread.sleep(20) }
    }

    /** The message the store reports for one register or login call (null: none). */
    private fun refusal(call: ((String) -> Unit) -> Unit): String? =
        LinkedBlockingQueue<String>().also { q -> call { q.put(it) } }.poll(3, TimeUnit.SECONDS)

    /** Signs in and waits for the first sync to finish. */
    private fun AccountStore.signIn(register: Boolean, npm: String) {
        val refused = LinkedBlockingQueue<String>()
        if (register) register(npm, password) { refused.put(it) } else login(npm, password) { refused.put(it) }
        // Stops on a refusal, or once a sync has finished: lastSyncedAt is set and syncing is over
        // (&& binds before ||).
        until { refused.isNotEmpty() || lastSyncedAt > 0 && !syncing }
        // Passes only when no refusal was reported and statusError is null; wrapping the value in
        // a list puts any unexpected message into the failure text.
        assertEquals(listOf(null), listOf(refused.peek() ?: statusError))
    }

    @Before fun start() = StubServers.start()

    /** Signed-out stores stop their periodic sync. */
    @After fun signOut() = opened.forEach { it.logout() }

    @Test
    fun eachRefusalShowsTheMessageTheServerCodeMapsTo() {
        val store = account(context)
        assertEquals("This NPM is not on the allowed list.", refusal { store.register("1999999999", password, it) })
        // A malformed NPM gets the credentials message, not the allowed-list one.
        assertEquals("Check your NPM and password.", refusal { store.register("23O6", password, it) })
        store.signIn(register = true, "2306123451")
        // Logged out before registering the same NPM again, which brings the third refusal.
        store.logout()
        assertEquals("This NPM is already registered. Log in instead.", refusal { store.register("2306123451", password, it) })
    }

    @Test
    fun twoDevicesMergeTheirChangesThroughTheServer() {
        val a = account(Device(context, "a"))
        val b = account(Device(context, "b"))
        // Device a likes a song and changes the quality before it registers, so its first sync
        // uploads them.
        LikedSongsStoreToggleKt.toggle(a.stores.likedSongsStore, Song("dz:2101", "Neon Seoul", "Kai", "3:08", 1))
        a.stores.settingsStore.chooseAudioQuality("High")
        a.signIn(register = true, "2306123452")
        // Device b makes its own separate changes before logging in to the same account.
        LikedSongsStoreToggleKt.toggle(b.stores.likedSongsStore, Song("dz:2011", "Coastal Calm", "Lume & Tide", "3:24", 2))
        b.stores.followedArtistsStore.toggleFollow("dz:108")
        b.signIn(register = false, "2306123452")
        // a syncs again to pull what b uploaded when it logged in.
        a.syncNow()
        until { !a.syncing }
        for (device in listOf(a, b)) {
            // Both devices end with the union of the two likes, b's follow and a's quality
            // setting.
            assertEquals(setOf("dz:2101", "dz:2011"), device.stores.likedSongsStore.likedSongs.map { it.id }.toSet())
            assertEquals(setOf("dz:108"), device.stores.followedArtistsStore.followedIds)
            assertEquals("High", device.stores.settingsStore.audioQuality)
        }
    }

    @Test
    fun aSessionTheServerRefusesIsLoggedOutOnSync() {
        // The NPM and token are written straight into the preferences, so the store starts out
        // signed in with a token the server refuses.
        context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE).edit().putString(AccountStore.KEY_NPM, "2306123450")
            .putString(AccountStore.KEY_TOKEN, "revoked").putString("sync_hash_liked", "old").commit()
        val store = account(context)
        // The test makes no call: the store's own sync meets the refusal and logs out.
        until { !store.loggedIn }
        until { store.statusError != null }
        assertEquals("Session expired. Log in again.", store.statusError)
        // Logging out also removes the stored sync hash.
        assertNull(store.prefs.getString("sync_hash_liked", null))
    }
}
