/*
 * The profile popup as the app shows it (stores built as MagentaApp builds them, the engine's from EngineHolder),
 * driven by taps and typing: profile edits and stats, settings, the account forms. What the popup
 * changes is checked on new store instances over the same preferences, as after a restart.
 */
package id.qq.magenta.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.ProfileCharacterChooser
import id.qq.magenta.data.MockData
import id.qq.magenta.engine.account.AccountStore
import id.qq.magenta.engine.account.AccountStores
import id.qq.magenta.engine.badge.StarTierKt
import id.qq.magenta.engine.download.DownloadEntry
import id.qq.magenta.ui.ScreenRule
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.CharacterStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.LikedSongsStoreToggleKt
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.ProfileStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.ThemeStore
import id.qq.magenta.ui.components.addRecord
import id.qq.magenta.ui.components.loadProfilePhotoBitmap
import id.qq.magenta.ui.components.toggleFollow
import id.qq.magenta.ui.navigation.DetailPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class ProfilePopupTest {
    @get:Rule
    val screen = ScreenRule()
    private val compose get() = screen.compose
    private val ctx get() = screen.app
    private val held get() = screen.held
    private val characterStore by lazy { CharacterStore(ctx) }
    private val profileStore by lazy { ProfileStore(ctx) }
    private val themeStore by lazy { ThemeStore(ctx) }
    private val followedArtistsStore by lazy { FollowedArtistsStore(ctx) }
    /**
     * Given the same store instances the popup edits (liked songs, followed artists, profile,
     * character, theme, settings, downloads), so a sync sees those edits; the playlist,
     * saved-playlist and saved-album stores here are fresh instances, separate from the
     * PlaylistStore the popup gets.
     */
    private val accountStore by lazy {
        AccountStore(
            ctx, AccountStores(
                held.likedSongsStore, PlaylistStore(ctx), SavedPlaylistsStore(ctx), SavedAlbumsStore(ctx),
                followedArtistsStore, held.listeningHistoryStore, held.lastPlayedStore, profileStore, characterStore,
                themeStore, held.settingsStore, held.downloadStore,
            ),
        )
    }
    /**
     * Every page the popup's onDetail asks to open, in order; editProfileAndStats compares it with
     * the two stat taps.
     */
    private val opened = mutableListOf<DetailPage>()

    private fun showPopup() = compose.setContent {
        // As the app passes them: the photo reloads when its path or version changes, stars follow the listening total.
        val photo = remember(profileStore.photoPath, profileStore.photoVersion) { loadProfilePhotoBitmap(ctx) }
        // starCount is computed once per composition from the listening total, and
        // onCharacterChange wraps characterStore, so the animal picked in the editor ends up in
        // the store that CharacterStore(ctx) reads after Save.
        ProfilePopup(
            character = characterStore.character,
            bitmap = photo,
            starCount = StarTierKt.starCountForSeconds(held.listeningHistoryStore.listenTotalSeconds),
            onCharacterChange = ProfileCharacterChooser(characterStore),
            onDismiss = {},
            onDetail = { opened += it },
            onNavigateToLibrary = {},
            profileStore = profileStore,
            themeStore = themeStore,
            settingsStore = held.settingsStore,
            downloadStore = held.downloadStore,
            likedSongsStore = held.likedSongsStore,
            playlistStore = PlaylistStore(ctx),
            followedArtistsStore = followedArtistsStore,
            accountStore = accountStore,
        )
    }

    // The edit dialog is taller than Robolectric's small default screen, so its buttons are pressed through their
    // click action rather than a touch that would land off the screen.
    private fun tap(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    /**
     * Matches a clickable node whose Text is exactly the label, so a node whose text only contains
     * the label is not picked; it is scrolled into view before a real click.
     */
    private fun button(label: String) =
        compose.onNode(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Text, listOf(AnnotatedString(label))))
            .performScrollTo().performClick()
    // A settings row, not the card around the rows (which takes taps so they don't reach the scrim).
    private fun row(title: String) =
        compose.onNode(hasText(title) and hasClickAction() and !hasScrollAction()).performScrollTo().performClick()
    /**
     * Toggleables are indexed in the order they appear on the open screen; the call sites rely on
     * 0 being volume normalisation, 1 autoplay and 2 Wi-Fi only.
     */
    private fun switch(index: Int) = compose.onAllNodes(isToggleable())[index].performScrollTo().performClick()
    private fun openSettings() = compose.onNodeWithContentDescription("Show settings").performClick()
    /**
     * Finds an editable field by its label; the interaction fails if no node or more than one node
     * carries that text.
     */
    private fun field(label: String): SemanticsNodeInteraction = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun editProfileAndStats() {
        // Two liked songs and one followed artist make the stat cards read 2 and 1, which the taps
        // below match on.
        LikedSongsStoreToggleKt.toggle(held.likedSongsStore, MockData.INSTANCE.getAllSongs()[0])
        LikedSongsStoreToggleKt.toggle(held.likedSongsStore, MockData.INSTANCE.getAllSongs()[1])
        followedArtistsStore.toggleFollow("a1")
        // A 40x30 PNG in filesDir, handed back below as the picker's result.
        val picked = File(ctx.filesDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        showPopup()
        // A stat card merges its title and count into one node, so both texts match it; tapping it
        // calls onDetail.
        compose.onNode(hasText("Liked") and hasText("2")).performClick()
        compose.onNode(hasText("Artists") and hasText("1")).performClick()
        assertEquals(listOf(DetailPage.LikedSongs, DetailPage.Artists), opened)

        // Name, handle and a photo from the picker.
        compose.onNodeWithContentDescription("Edit name").performClick()
        // The surrounding spaces and the doubled @ are typed on purpose: the assertion below
        // expects them stored as "Sam" and "@sam".
        field("Name").performTextReplacement("  Sam ")
        field("Handle").performTextReplacement("@@sam")
        tap("Choose photo")
        // Robolectric records the picker intent started for a result; receiveResult answers it
        // with the PNG's file Uri, as if the user had chosen it.
        val request = shadowOf(compose.activity).nextStartedActivityForResult.intent
        shadowOf(compose.activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        compose.onNodeWithText("Current profile photo").assertExists()
        tap("Save")
        // The photo has not been saved when the tap returns, so a fresh store is polled for a path
        // for up to 10 s, as after a restart.
        screen.runUntil("the photo saved", 10_000) { ProfileStore(ctx).photoPath != null }
        ProfileStore(ctx).let {
            assertEquals("Sam" to "@sam", it.userName to it.userHandle)
            assertTrue(File(it.photoPath!!).exists())
        }
        compose.onNodeWithText("@sam").assertExists()

        // Remove the photo and choose an animal instead.
        compose.onNodeWithContentDescription("Edit name").performClick()
        // Removing the photo makes the editor offer the gallery again.
        tap("Remove photo")
        compose.onNodeWithText("Use a photo from your gallery").assertExists()
        // Index 4 names both the expected animal and the fifth clickable item in the scrolling
        // picker, so this relies on the picker listing Animal.entries in order; assertNotEquals
        // makes sure picking it is a real change.
        val animal = Animal.entries[4]
        assertNotEquals(animal, characterStore.character)
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction()))[4].performClick()
        tap("Save")
        assertEquals(animal, CharacterStore(ctx).character)
        assertEquals(null, ProfileStore(ctx).photoPath)
        // Removing must delete the copied file as well as clearing the stored path.
        assertFalse(File(ctx.filesDir, ProfileStore.PROFILE_PHOTO_FILE).exists())
    }

    @Test
    fun settingsKeptAcrossRestarts() {
        // A 3000-byte file under cacheDir/covers, which the Storage screen below reports as "2 KB"
        // and then clears.
        File(ctx.cacheDir, "covers").apply { mkdirs() }.resolve("c.jpg").writeBytes(ByteArray(3000))
        val song = File(ctx.filesDir, "a.m4a").apply { writeText("x") }
        // The download's size comes from the record, 1_572_864 bytes = 1.5 × 1024 × 1024, which is
        // the "1.5 MB" checked below; the file itself holds one character.
        held.downloadStore.addRecord(DownloadEntry("vid1", "T", "A", Uri.fromFile(song).toString(), 1_572_864, "High", "3:00"))
        showPopup()
        openSettings()
        switch(1) // autoplay, on by default
        switch(2) // Wi-Fi only, off by default

        row("Storage")
        compose.onNodeWithText("2 KB").assertExists()
        compose.onNodeWithText("1.5 MB").assertExists()
        tap("Clear cache")
        compose.onNodeWithText("Cache cleared").assertExists()
        // Clearing empties cacheDir entirely, including the covers folder.
        assertEquals(0, ctx.cacheDir.listFiles()!!.size)

        // The About row carries the version text as well; like the edit-dialog buttons, it is
        // clicked through its action.
        compose.onNode(hasText("About") and hasText("1.3.45")).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Version 1.3.45").assertExists()
        compose.onNodeWithText("User Agreement", substring = true).assertExists()

        // Both switches were flipped from their defaults, and a fresh store reads them back.
        SettingsStore(ctx).let { assertEquals(false to true, it.autoplay to it.wifiOnly) }
    }

    @Test
    fun soundSettingsKept() {
        showPopup()
        openSettings()
        // After two presses the label reads "2 s", one second per press.
        repeat(2) { compose.onNodeWithContentDescription("Increase by 1 second").performScrollTo().performClick() }
        compose.onNodeWithText("2 s").assertExists()
        // Dragged from its left end ever further right, the slider gives each whole second in turn.
        val slider = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performScrollTo()
        // x runs from 16 px to 30 px past the slider's width in 2 px steps, each swipe starting at
        // x=12; the distinct values read after each swipe, in order, must be exactly 0..10, so no
        // second is skipped or reached out of order.
        val seconds = (16..slider.fetchSemanticsNode().size.width + 30 step 2).map { x ->
            slider.performTouchInput { swipe(Offset(12f, centerY), Offset(x.toFloat(), centerY), 200) }
            held.settingsStore.crossfadeSeconds
        }
        assertEquals((0..10).toList(), seconds.distinct())
        // The last swipe ended past the right end, at 10, so one decrease gives 9.
        compose.onNodeWithContentDescription("Decrease by 1 second").performClick()
        compose.onNodeWithText("9 s").assertExists()
        switch(0) // volume normalisation, on by default
        row("Audio quality")
        tap("High")
        row("Equalizer")
        tap("Rock")

        SettingsStore(ctx).let {
            assertEquals(9, it.crossfadeSeconds)
            assertFalse(it.volumeNormalization)
            assertEquals("High", it.audioQuality)
            // Choosing a preset stores its name together with that preset's bands from EQ_PRESETS.
            assertEquals("Rock" to SettingsStore.EQ_PRESETS["Rock"], it.eqPreset to it.eqBands)
        }
    }

    @Test
    fun accountRegisterLogInSyncAndLogOut() {
        // This NPM is on AccountStub's allow list, so registration can fail here only on the
        // password.
        val npm = "2106701234"
        showPopup()
        openSettings()
        row("Account")
        field("NPM").performTextReplacement(npm)
        // "weakpass" is rejected as weak: it has 8 characters and no upper case, digit or symbol,
        // while "Magenta#2024" has 12 characters and all four classes.
        field("Password").performTextReplacement("weakpass")
        button("Register")
        compose.onNodeWithText("Password must be", substring = true).assertExists()
        field("Password").performTextReplacement("Magenta#2024")
        button("Register")
        // Registering leads to a first sync, and the "Last synced" text is polled until it
        // appears.
        screen.runUntil("the first sync", 10_000) { compose.onAllNodesWithText("Last synced", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("NPM $npm").assertExists()

        // Sync now must move lastSyncedAt past this value.
        val synced = accountStore.lastSyncedAt
        button("Sync now")
        screen.runUntil("a new sync", 10_000) { accountStore.lastSyncedAt > synced }

        button("Log out")
        field("NPM").performTextReplacement(npm)
        // A wrong password for an account that exists must show the wrong-credentials message.
        field("Password").performTextReplacement("Magenta#2025")
        button("Log in")
        screen.waitForText("Wrong NPM or password.", 10_000)
        field("Password").performTextReplacement("Magenta#2024")
        button("Log in")
        screen.waitForText("NPM $npm", 10_000)
        // A new AccountStore over the same stores and preferences still reports the login, as
        // after a restart.
        val restarted = AccountStore(ctx, accountStore.stores)
        assertEquals(true to npm, restarted.loggedIn to restarted.npm)
    }
}
