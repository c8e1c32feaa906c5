/*
 * Sets up the app's root screen: it builds the persistent stores once, keeps navigation state, and
 * stacks every layer of the interface in one full-size Box. The current tab and its detail pages
 * sit at the bottom, then edge scrims, the player, popups, dialogs and onboarding on top.
 * Navigation is a tab index plus a stack of detail pages, changed only through the select,
 * pushDetail and popDetail lambdas. Update and announcement checks run only after onboarding is
 * finished. An update download is tracked by its id, and both a broadcast receiver and a polling
 * loop can finish it through handleUpdateComplete.
 */
package id.qq.magenta

import android.app.Activity
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import id.qq.magenta.engine.EngineHolder
import id.qq.magenta.engine.account.AccountStore
import id.qq.magenta.engine.account.AccountStores
import id.qq.magenta.engine.announcement.AnnouncementMessage
import id.qq.magenta.engine.announcement.checkForAnnouncement
import id.qq.magenta.engine.badge.starCountForSeconds
import id.qq.magenta.engine.update.UpdateDownloadProgress
import id.qq.magenta.engine.update.UpdateManifest
import id.qq.magenta.engine.update.checkForUpdate
import id.qq.magenta.engine.update.clearPendingUpdateDownload
import id.qq.magenta.engine.update.handlePersistedPendingUpdate
import id.qq.magenta.engine.update.onUpdateDownloadComplete
import id.qq.magenta.ui.announcement.AnnouncementDialog
import id.qq.magenta.ui.components.CharacterStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.OnboardingStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.ProfileStore
import id.qq.magenta.ui.components.RecentSearchStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.ThemeStore
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.navigation.MagentaDestination
import id.qq.magenta.ui.onboarding.OnboardingScreen
import id.qq.magenta.ui.theme.MagentaFrost
import id.qq.magenta.ui.theme.MagentaTheme
import id.qq.magenta.ui.theme.MagentaThemeState
import id.qq.magenta.ui.theme.MagentaTopScrim
import id.qq.magenta.ui.update.UpdateDialog
import id.qq.magenta.ui.update.UpdateDownloadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun MagentaApp() {
	val appCtx = LocalContext.current.applicationContext
	// Each store is wrapped in remember, so it is built once for this composition and not again on
	// every recomposition. All of them use the application context.
	val engineHolder = remember { EngineHolder.get(appCtx) }
	val characterStore = remember { CharacterStore(appCtx) }
	val playlistStore = remember { PlaylistStore(appCtx) }
	val themeStore = remember { ThemeStore(appCtx) }
	val settingsStore = engineHolder.settingsStore
	val profileStore = remember { ProfileStore(appCtx) }
	// Keyed on the photo path and version, so the photo reloads whenever either one changes. The
	// value starts as null, so the first frames draw without a photo while MagentaAppProfilePhotoLoader runs
	// on the IO dispatcher.
	val profilePhotoState = produceState<Bitmap?>(initialValue = null, profileStore.photoPath, profileStore.photoVersion) {
		value = withContext(Dispatchers.IO, MagentaAppProfilePhotoLoader(appCtx))
	}
	val profilePhoto by profilePhotoState
	val downloadStore = engineHolder.downloadStore
	val likedSongsStore = engineHolder.likedSongsStore
	val lastPlayedStore = engineHolder.lastPlayedStore
	val listeningHistoryStore = engineHolder.listeningHistoryStore
	val playbackEngine = engineHolder.engine
	// The engine is the process-wide one, so leaving composition only saves the last played song
	// and finishes the listening session.
	DisposableEffect(Unit) { EngineDisposeEffect(playbackEngine) }
	val recentSearchStore = remember { RecentSearchStore(appCtx) }
	val followedArtistsStore = remember { FollowedArtistsStore(appCtx) }
	val savedAlbumsStore = remember { SavedAlbumsStore(appCtx) }
	val savedPlaylistsStore = remember { SavedPlaylistsStore(appCtx) }
	val onboardingStore = remember { OnboardingStore(appCtx) }
	// AccountStore receives every persistent store in a single AccountStores bundle.
	val accountStore = remember { AccountStore(appCtx, AccountStores(likedSongsStore, playlistStore, savedPlaylistsStore, savedAlbumsStore, followedArtistsStore, listeningHistoryStore, lastPlayedStore, profileStore, characterStore, themeStore, settingsStore, downloadStore)) }
	val showOnboardingState = remember { mutableStateOf(!onboardingStore.seen) }
	var showOnboarding by showOnboardingState
	val checkForUpdateResultState = remember { mutableStateOf<UpdateManifest?>(null) }
	var checkForUpdateResult by checkForUpdateResultState
	var updateCheckHasRun by remember { mutableStateOf(false) }
	val pendingUpdateManifestState = remember { mutableStateOf<UpdateManifest?>(null) }
	var pendingUpdateManifest by pendingUpdateManifestState
	val updateDownloadIdState = remember { mutableStateOf<Long?>(null) }
	var updateDownloadId by updateDownloadIdState
	val showUpdateDownloadingState = remember { mutableStateOf(false) }
	var showUpdateDownloading by showUpdateDownloadingState
	val updateDownloadProgressState = remember { mutableStateOf<UpdateDownloadProgress?>(null) }
	var updateDownloadProgress by updateDownloadProgressState
	val announcementMessageState = remember { mutableStateOf<AnnouncementMessage?>(null) }
	var announcementMessage by announcementMessageState
	var announcementCheckHasRun by remember { mutableStateOf(false) }
	val context = LocalContext.current
	// SideEffect runs after every successful recomposition, so the bar icons follow
	// MagentaThemeState.isDark. Light-appearance bars (dark icons) are requested only when the
	// theme is not dark. If the context is not an Activity, nothing is changed. isDark is read here,
	// in composition, so a theme change recomposes MagentaApp and runs the effect.
	val isDark = MagentaThemeState.isDark
	SideEffect {
		val window = (context as? Activity)?.window
		if (window != null) {
			val insetsController = WindowInsetsControllerCompat(window, window.decorView)
			insetsController.isAppearanceLightStatusBars = !isDark
			insetsController.isAppearanceLightNavigationBars = !isDark
		}
	}
	// The destination is saved as an Int ordinal. The clamp keeps a saved value inside the entries
	// list: with 5 entries, ordinal 7 maps to index 4.
	var destOrdinal by rememberSaveable(init = MagentaAppDestinationOrdinal)
	val destination = MagentaDestination.entries[destOrdinal.coerceIn(0, MagentaDestination.entries.size - 1)]
	var detailStack by remember { mutableStateOf<List<DetailPage>>(emptyList()) }
	val searchListState = androidx.compose.foundation.lazy.rememberLazyListState()
	val scope = androidx.compose.runtime.rememberCoroutineScope()
	// The again check compares against the destination from the current composition, before
	// destOrdinal changes. Tapping Search while already on Search scrolls its list to the start.
	// Any selection also empties the detail stack, so the tab always shows its root page.
	val select: (MagentaDestination) -> Unit = { d -> val again = d == MagentaDestination.Search && d == destination; if (again) scope.launch(block = MagentaAppSetDestinationScroll(searchListState)); destOrdinal = d.ordinal; detailStack = emptyList() }
	// Pushing the page already on top does nothing, so repeated taps don't stack copies. The same
	// page can still appear again further down the stack.
	val pushDetail: (DetailPage) -> Unit = { p -> if (detailStack.lastOrNull() != p) detailStack = detailStack + p }
	// Dropping from an empty stack leaves it empty.
	val popDetail: () -> Unit = { detailStack = detailStack.dropLast(1) }
	val currentDetailKey = detailStack.lastOrNull()
	// detailState is null when the stack is empty. It is the target state of the detail
	// AnimatedContent below.
	val detailState = if (currentDetailKey != null) DetailState(currentDetailKey, detailStack.size) else null
	val focusManager = LocalFocusManager.current
	// Leaving the Search tab clears keyboard focus.
	LaunchedEffect(destination) { if (destination != MagentaDestination.Search) focusManager.clearFocus() }
	// Keyed on showOnboarding, so nothing runs until onboarding is dismissed. The two HasRun flags
	// limit each check to once per composition. The update check is awaited first, and the
	// announcement is fetched only if no update manifest was found, so both dialogs never compete.
	LaunchedEffect(showOnboarding) { if (!showOnboarding && !updateCheckHasRun) { updateCheckHasRun = true; val manifest = checkForUpdate(appCtx); if (manifest != null) checkForUpdateResult = manifest }; if (!showOnboarding && !announcementCheckHasRun) { announcementCheckHasRun = true; if (checkForUpdateResult == null) { val ann = checkForAnnouncement(appCtx); if (ann != null) announcementMessage = ann } } }
	// Resets every piece of download state before handing off to onUpdateDownloadComplete.
	// Clearing updateDownloadId makes any later call from the other completion path fail its id
	// check.
	val handleUpdateComplete: (Long, UpdateManifest) -> Unit = { id, manifest -> showUpdateDownloading = false; updateDownloadId = null; pendingUpdateManifest = null; clearPendingUpdateDownload(appCtx); onUpdateDownloadComplete(appCtx, id, manifest) }
	DisposableEffect(Unit) {
		// The id test ignores every download except the one tracked now. The receiver reads the
		// states when the broadcast arrives, even though this effect runs only once. The broadcast
		// comes from the system's download provider, another app, so the receiver is exported.
		val receiver = DownloadCompleteReceiver(handleUpdateComplete, updateDownloadIdState, pendingUpdateManifestState)
		val filter = android.content.IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
		try { androidx.core.content.ContextCompat.registerReceiver(appCtx, receiver, filter, androidx.core.content.ContextCompat.RECEIVER_EXPORTED) } catch (_: Exception) {}
		UnregisterReceiverOnDispose(appCtx, receiver)
	}
	// Restarts whenever either key changes. If the receiver finishes the download first,
	// updateDownloadId becomes null, which cancels this loop. Dismissing the progress dialog stops
	// polling but keeps the id, so the receiver can still complete the download.
	LaunchedEffect(showUpdateDownloading, updateDownloadId) {
		val id = updateDownloadId ?: return@LaunchedEffect
		if (!showUpdateDownloading) return@LaunchedEffect
		var progress = withContext(Dispatchers.IO) { fetchUpdateDownloadProgress(appCtx, id) }
		while (true) {
			updateDownloadProgress = progress
			if (progress.finished) {
				val manifest = pendingUpdateManifest
				// A failed download, or one whose id is no longer tracked, only hides the dialog.
				// Tracked state is cleared only when it still belongs to this id, so a newer
				// download is left alone.
				if (progress.successful && manifest != null && updateDownloadId == id) {
					handleUpdateComplete(id, manifest)
				} else {
					showUpdateDownloading = false
					if (updateDownloadId == id) { updateDownloadId = null; pendingUpdateManifest = null; clearPendingUpdateDownload(appCtx) }
				}
				break
			}
			// Polls about twice a second until DownloadManager reports the download finished.
			kotlinx.coroutines.delay(500L)
			progress = withContext(Dispatchers.IO) { fetchUpdateDownloadProgress(appCtx, id) }
		}
	}
	// On first composition, adopts a download persisted from an earlier run, unless one is already
	// tracked. showUpdateDownloading is not set here, so no polling starts and completion arrives
	// through the receiver.
	LaunchedEffect(Unit) {
		val pending = appCtx.handlePersistedPendingUpdate()
		if (pending != null && updateDownloadId == null) {
			pendingUpdateManifest = pending.manifest
			updateDownloadId = pending.downloadId
		}
	}
	val showFullPlayerState = remember { mutableStateOf(false) }
	var showFullPlayer by showFullPlayerState
	val openFullPlayer: () -> Unit = { showFullPlayer = true }
	val closeFullPlayer: () -> Unit = { showFullPlayer = false }
	var showProfilePopup by remember { mutableStateOf(false) }
	val showSnapshotPopupState = remember { mutableStateOf(false) }
	var showSnapshotPopup by showSnapshotPopupState
	val showScannerState = remember { mutableStateOf(false) }
	var showScanner by showScannerState
	val openProfile: () -> Unit = { showProfilePopup = true }
	val closeProfile: () -> Unit = { showProfilePopup = false }
	val currentSong = playbackEngine.currentSong
	MagentaTheme {
		// Children draw in order, so later ones sit on top. Onboarding is the last child and
		// covers everything.
		Box(Modifier.fillMaxSize()) {
			TabContainer(destination, playbackEngine, character = characterStore.character, profilePhoto = profilePhoto, starCount = starCountForSeconds(listeningHistoryStore.listenTotalSeconds), onProfileClick = openProfile, onDetail = pushDetail, playlistStore = playlistStore, downloadStore = downloadStore, recentSearchStore = recentSearchStore, followedArtistsStore = followedArtistsStore, savedAlbumsStore = savedAlbumsStore, savedPlaylistsStore = savedPlaylistsStore, likedSongsStore = likedSongsStore, settingsStore = settingsStore, onSearchArtist = OpenArtistSearchAction(playbackEngine, select), searchListState = searchListState)
			AnimatedContent(targetState = detailState, modifier = Modifier.fillMaxSize(), transitionSpec = AnimatedContentTransform, label = "syncDetailTransition") { state ->
				DetailContent(playbackEngine, characterStore, listeningHistoryStore, openProfile, popDetail, playlistStore, downloadStore, followedArtistsStore, likedSongsStore, savedAlbumsStore, savedPlaylistsStore, pushDetail, profilePhotoState)(this, state)
			}
			// Gradients 64 dp tall at the top and 48 dp at the bottom fade content under the
			// screen edges.
			Box(Modifier.align(Alignment.TopCenter).fillMaxWidth().height(64.dp).background(Brush.verticalGradient(listOf(MagentaTopScrim, Color.Transparent))))
			Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(48.dp).background(Brush.verticalGradient(listOf(Color.Transparent, MagentaFrost))))
			AnimatedContent(targetState = showFullPlayer, modifier = Modifier.fillMaxSize(), transitionSpec = FadeContentTransform, label = "playerTransition") { fullPlayer ->
				MagentaAppAnimatedContent(currentSong, playbackEngine, closeFullPlayer, downloadStore, destination, select, openFullPlayer)(this, fullPlayer)
			}
			// The profile popup fades in over 100 ms and out over 300 ms. The snapshot and scanner
			// popups below fade in over 200 ms.
			androidx.compose.animation.AnimatedVisibility(visible = showProfilePopup, modifier = Modifier.fillMaxSize(), enter = fadeIn(animationSpec = tween(durationMillis = 100, easing = EaseInOut), initialAlpha = 0f), exit = fadeOut(animationSpec = tween(durationMillis = 300))) {
				ProfilePopupContent(characterStore, listeningHistoryStore, closeProfile, pushDetail, select, profileStore, themeStore, settingsStore, downloadStore, likedSongsStore, playlistStore, followedArtistsStore, accountStore, profilePhotoState, showSnapshotPopupState, showScannerState)(this)
			}
			androidx.compose.animation.AnimatedVisibility(visible = showSnapshotPopup, modifier = Modifier.fillMaxSize(), enter = fadeIn(animationSpec = tween(durationMillis = 200, easing = EaseInOut), initialAlpha = 0f), exit = fadeOut(animationSpec = tween(durationMillis = 300))) {
				MagentaAppSnapshotPopupContent(listeningHistoryStore, characterStore, profilePhotoState, showSnapshotPopupState, playbackEngine)(this)
			}
			androidx.compose.animation.AnimatedVisibility(visible = showScanner, modifier = Modifier.fillMaxSize(), enter = fadeIn(animationSpec = tween(durationMillis = 200, easing = EaseInOut), initialAlpha = 0f), exit = fadeOut(animationSpec = tween(durationMillis = 300))) {
				MagentaAppScannerContent(playbackEngine, showScannerState, showFullPlayerState)(this)
			}
			// The update prompt stays while checkForUpdateResult is non-null. Confirming clears
			// it, resets progress to null so no earlier figures show, and turns on the progress
			// dialog and its polling.
			checkForUpdateResult?.let { manifest ->
				// Starting the download also saves it, so a later start picks it up again.
				UpdateDialog(manifest = manifest, onConfirm = MagentaAppUpdateDownloadStart(appCtx, checkForUpdateResultState, pendingUpdateManifestState, updateDownloadIdState, updateDownloadProgressState, showUpdateDownloadingState), onDismiss = ClearUpdateManifest(checkForUpdateResultState))
			}
			// Dismissing only hides the dialog. The download id stays tracked, so the download can
			// still finish.
			if (showUpdateDownloading) pendingUpdateManifest?.let { manifest -> UpdateDownloadingDialog(manifest.versionName, updateDownloadProgress, onDismiss = HideUpdateDownloading(showUpdateDownloadingState)) }
			// The announcement waits until the update prompt is gone. The local copy is needed
			// because a delegated property can't be smart-cast.
			if (checkForUpdateResult == null && announcementMessage != null) {
				val current = announcementMessage
				if (current != null) AnnouncementDialog(current, onDismiss = DismissAnnouncement(appCtx, announcementMessageState))
			}
			// Marks onboarding seen before hiding it. Flipping showOnboarding to false starts the
			// update and announcement checks above.
			if (showOnboarding) OnboardingScreen(onFinished = MarkOnboardingSeen(onboardingStore, showOnboardingState))
		}
	}
}
