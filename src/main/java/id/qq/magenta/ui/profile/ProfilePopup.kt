/*
 * Shows the user's profile as a popup card over a dimmed scrim, with two modes switched by a gear
 * toggle: a summary view (avatar, name, handle, quick actions and counts read from the library
 * stores) and a scrollable settings view built from the account, theme, settings and download
 * stores. An "Edit profile" dialog sits on top of the card when opened. The dialog keeps its own
 * draft state, which Save hands to ProfilePopupSaveAction to keep. Every navigation
 * callback is preceded by onDismiss, so the popup closes before the caller opens the next screen.
 */
package id.qq.magenta.ui.profile

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.qq.magenta.engine.account.AccountStore
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.AvatarWithStars
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.ProfileAvatar
import id.qq.magenta.ui.components.ProfileStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.ThemeStore
import id.qq.magenta.ui.components.decodeProfilePreview
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaBackground
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaFrostStrong
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * Renders the popup and its optional edit dialog from the given character, bitmap and store
 * contents; all navigation and dismissal is delegated to the callbacks, and the stores are only
 * read here or passed on.
 */
@Composable
fun ProfilePopup(
    character: Animal,
    bitmap: Bitmap? = null,
    starCount: Int = 0,
    onCharacterChange: (Animal) -> Unit,
    onDismiss: () -> Unit,
    onDetail: (DetailPage) -> Unit,
    onShowSnapshot: () -> Unit = {},
    onShowScan: () -> Unit = {},
    onNavigateToLibrary: () -> Unit,
    profileStore: ProfileStore,
    themeStore: ThemeStore,
    settingsStore: SettingsStore,
    downloadStore: DownloadStore,
    likedSongsStore: LikedSongsStore,
    playlistStore: PlaylistStore,
    followedArtistsStore: FollowedArtistsStore,
    accountStore: AccountStore,
) {
    // Lives outside the dialog branch so it survives recomposition; only the pencil icon sets it
    // true, and Cancel, Save or dismissing the dialog set it false.
    val editProfileState = remember { mutableStateOf(false) }
    var showEditProfile by editProfileState
    // Picks which card body is shown and also drives the gear rotation and the card height, so all
    // three change together from one flag.
    var settingsExpanded by remember { mutableStateOf(false) }
    // Animates between 0 and 180 degrees over the same 300 ms tween used by animateContentSize, so
    // the gear's half-turn and the card resize finish together.
    val gearRotation by
        animateFloatAsState(
            targetValue = if (settingsExpanded) 180f else 0f,
            animationSpec = tween(300, easing = FastOutSlowInEasing),
            label = "gearRotation",
        )

    // Routes system back to onDismiss while the popup is shown; while the edit Dialog is open,
    // back is handled by that dialog's own window and closes only the editor.
    BackHandler(onBack = onDismiss)

    // Outlives the edit dialog, so a photo copy that Save starts is not cancelled when it closes.
    val scope = rememberCoroutineScope()
    // Every remember inside this branch enters composition when the dialog opens and is dropped
    // when it closes, so each opening starts a fresh draft seeded from the current character and
    // store values.
    if (showEditProfile) {
        // Draft character, changed by tapping a grid tile and passed to onCharacterChange only on
        // Save.
        val editAnimalState = remember { mutableStateOf(character) }
        val editAnimal by editAnimalState
        val editNameState = remember { mutableStateOf(profileStore.userName) }
        val editName by editNameState
        val editHandleState = remember { mutableStateOf(profileStore.userHandle) }
        val editHandle by editHandleState
        val context = LocalContext.current
        // Draft photo state: editedPhoto holds the decoded preview of a newly picked image, and
        // photoRemoved records that the user tapped Remove photo.
        val editedPhotoUriState = remember { mutableStateOf<Uri?>(null) }
        var editedPhotoUri by editedPhotoUriState
        val editedPhotoState = remember { mutableStateOf<Bitmap?>(null) }
        var editedPhoto by editedPhotoState
        val photoRemovedState = remember { mutableStateOf(false) }
        var photoRemoved by photoRemovedState
        // Shared by both launchers; a null uri means the picker was cancelled, so the previous
        // draft stays untouched.
        val onPhotoPicked: (Uri?) -> Unit = { uri ->
            if (uri != null) {
                editedPhotoUri = uri
                // Decodes the picked image for the preview and clears any earlier removal, so
                // picking after removing shows the new photo again.
                editedPhoto = decodeProfilePreview(context, uri)
                photoRemoved = false
            }
        }
        // Checked once per dialog opening; decides whether Choose photo uses the system photo
        // picker or the older GetContent chooser.
        val pickerAvailable = remember { ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context) }
        val pickPhoto =
            rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onPhotoPicked)
        val pickPhotoLegacy =
            rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), onPhotoPicked)
        // Preview priority: a newly picked photo wins, then a removal shows no photo, otherwise
        // the photo passed in. Example: bitmap present and user taps Remove gives null; if they
        // then pick an image, editedPhoto is set, photoRemoved becomes false and the new image
        // shows.
        val photoForPreview =
            when {
                editedPhoto != null -> editedPhoto
                photoRemoved -> null
                else -> bitmap
            }

        // Dismissing the dialog by tapping outside it behaves like Cancel: the draft is discarded
        // with the branch's remembered state.
        Dialog(onDismissRequest = HideEditProfileAction(editProfileState)) {
            Column(
                modifier =
                    Modifier
                        .background(magentaCard, RoundedCornerShape(24.dp))
                        .padding(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text("Edit profile", color = magentaInk, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Top preview reflects both draft choices: the photo picked by the rules above
                    // and the character tapped in the grid.
                    ProfileAvatar(photoForPreview, editAnimal, 64.dp)
                    Spacer(Modifier.size(12.dp))
                    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                        Text("Custom photo", color = magentaInk, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        // The subtitle follows photoForPreview, so after Remove photo it switches
                        // to the gallery prompt even when a bitmap was passed in.
                        Text(
                            if (photoForPreview != null) "Current profile photo" else "Use a photo from your gallery",
                            color = magentaGrey,
                            fontSize = 13.sp,
                        )
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(
                        onClick = PickPhotoAction(pickerAvailable, pickPhoto, pickPhotoLegacy),
                    ) { Text("Choose photo") }
                    // Shown only while there is a photo to remove, either the passed bitmap or a
                    // newly picked one, and hidden once removal is chosen until another photo is
                    // picked.
                    if ((bitmap != null || editedPhoto != null) && !photoRemoved) {
                        TextButton(
                            onClick = ClearStagedPhotoAction(editedPhotoUriState, editedPhotoState, photoRemovedState),
                        ) { Text("Remove photo") }
                    }
                }
                Spacer(Modifier.height(16.dp))
                // Fixed 3 columns at a fixed 220 dp height, so when there are more characters than
                // fit, the grid scrolls inside the dialog instead of growing it.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxWidth().height(220.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    // One tile per Animal entry; tapping one picks it and drops any photo.
                    AnimalGridSection(editAnimalState, bitmap, editedPhotoState, editedPhotoUriState, photoRemovedState)(this)
                }
                Spacer(Modifier.height(16.dp))
                OutlinedTextField(
                    value = editName,
                    onValueChange = SetNameTextAction(editNameState),
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Name") },
                    singleLine = true,
                )
                Spacer(Modifier.height(12.dp))
                OutlinedTextField(
                    value = editHandle,
                    onValueChange = SetHandleTextAction(editHandleState),
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Handle") },
                    singleLine = true,
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Leaves the dialog without calling back, so the character passed in is
                    // unchanged.
                    TextButton(onClick = HideEditProfileAction(editProfileState)) { Text("Cancel") }
                    // Save keeps name, handle and photo, reports a changed character through
                    // onCharacterChange and closes the dialog. It is disabled while the name is
                    // blank, so a name made only of spaces cannot be saved.
                    TextButton(
                        onClick = ProfilePopupSaveAction(
                            character, onCharacterChange, profileStore, scope, context, editAnimalState, editNameState,
                            editHandleState, editedPhotoUriState, photoRemovedState, editProfileState,
                        ),
                        enabled = editName.isNotBlank(),
                    ) { Text("Save") }
                }
            }
        }
    }

    // Layers back to front: the clickable scrim, a translucent frost tint, then the centred card.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Scrim: tapping outside the card closes the popup
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.62f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    ),
        )
        // Tint drawn over the black scrim with no click handler of its own.
        Box(modifier = Modifier.fillMaxSize().background(magentaFrostStrong.copy(alpha = 0.3f)))

        // Card width is 88% of the screen. Only the settings view fixes its height at 82%, which
        // gives the weighted LazyColumn below a bounded height to fill. animateContentSize smooths
        // the jump between the two sizes, and the shadow is applied before the clip so it is drawn
        // outside the rounded shape.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(0.88f)
                    .then(if (settingsExpanded) Modifier.fillMaxHeight(0.82f) else Modifier)
                    .animateContentSize(tween(300, easing = FastOutSlowInEasing))
                    .shadow(8.dp, RoundedCornerShape(28.dp))
                    .clip(RoundedCornerShape(28.dp))
                    .background(magentaBackground)
                    // Swallow taps so they don't reach the scrim
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {},
        ) {
            // Header shared by both modes: the settings toggle on the left and the close button on
            // the right.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping the gear or arrow flips settingsExpanded, which swaps the card body
                // below, rotates the gear and resizes the card.
                Row(
                    modifier =
                        Modifier
                            .clip(CircleShape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { settingsExpanded = !settingsExpanded }
                            .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The content description follows the toggle state, and the rotation comes
                    // from gearRotation through a graphics layer, so only the icon's drawing
                    // turns, not its layout.
                    Icon(
                        imageVector = Icons.Default.Settings,
                        contentDescription = if (settingsExpanded) "Hide settings" else "Show settings",
                        tint = magentaInk,
                        modifier = Modifier.size(24.dp).graphicsLayer { rotationZ = gearRotation },
                    )
                    Icon(
                        imageVector = if (settingsExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        tint = magentaGrey,
                        modifier = Modifier.size(20.dp),
                    )
                }
                // Same effect as tapping the scrim or pressing back: only onDismiss is called.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close profile",
                    tint = magentaInk,
                    modifier =
                        Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onDismiss,
                            )
                            .padding(8.dp),
                )
            }

            // Summary mode; it is removed from composition entirely while settings are shown, so
            // nothing here runs in the expanded card.
            if (!settingsExpanded) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The avatar reflects the bitmap and character passed in, not the edit
                    // dialog's draft.
                    AvatarWithStars(starCount, 120.dp) {
                        ProfileAvatar(bitmap, character, 120.dp)
                    }
                    Spacer(Modifier.height(16.dp))
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Reads the name from profileStore on each recomposition.
                            Text(profileStore.userName, color = magentaInk, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                            Spacer(Modifier.size(6.dp))
                            // Only entry point to the edit dialog; tapping it sets
                            // showEditProfile, and the dialog branch above appears on the next
                            // recomposition.
                            Icon(
                                imageVector = Icons.Default.Edit,
                                contentDescription = "Edit name",
                                tint = magentaGrey,
                                modifier = Modifier
                                    .size(20.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                    ) { showEditProfile = true },
                            )
                        }
                        Text(profileStore.userHandle, color = magentaGrey, fontSize = 14.sp)
                        Spacer(Modifier.height(10.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Closes the popup first, then asks the caller to show the snapshot
                            // view.
                            Row(
                                modifier = Modifier.clip(RoundedCornerShape(16.dp))
                                    .border(1.dp, magentaInk, RoundedCornerShape(16.dp))
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                    ) { onDismiss(); onShowSnapshot() }
                                    .padding(horizontal = 12.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(Icons.Default.CameraAlt, null, tint = magentaInk, modifier = Modifier.size(16.dp))
                                Spacer(Modifier.size(6.dp))
                                Text("Snap", color = magentaInk, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                            }
                            // Same order as Snap: dismiss, then open the scanner through
                            // onShowScan.
                            Row(
                                modifier = Modifier.clip(RoundedCornerShape(16.dp))
                                    .border(1.dp, magentaInk, RoundedCornerShape(16.dp))
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                    ) { onDismiss(); onShowScan() }
                                    .padding(horizontal = 12.dp, vertical = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(Icons.Default.QrCodeScanner, null, tint = magentaInk, modifier = Modifier.size(16.dp))
                                Spacer(Modifier.size(6.dp))
                                Text("Scan", color = magentaInk, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                            }
                        }
                    }
                    // Counts are collection sizes read from the stores at composition time, for
                    // example 12 liked songs shows "12". Each stat closes the popup before
                    // navigating.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Opens the liked-songs detail page.
                        Stat("${likedSongsStore.likedSongs.size}", "Liked") {
                            onDismiss()
                            onDetail(DetailPage.LikedSongs)
                        }
                        // Goes to the library through its own callback rather than a DetailPage.
                        Stat("${playlistStore.userPlaylists.size}", "Playlists") {
                            onDismiss()
                            onNavigateToLibrary()
                        }
                        // The count comes from the followed artist ids, and tapping it opens the
                        // artists detail page.
                        Stat("${followedArtistsStore.followedIds.size}", "Artists") {
                            onDismiss()
                            onDetail(DetailPage.Artists)
                        }
                    }
                }
            } else {
                // Settings mode: weight(1f) fills the card height left below the header, and the
                // single item scrolls when SettingsContent is taller than that space.
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentPadding = PaddingValues(24.dp, 16.dp, 24.dp, 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    item {
                        // Receives only the stores it needs; the profile and library stores are
                        // not passed in.
                        ProfilePopupSettingsItem(
                            accountStore = accountStore,
                            themeStore = themeStore,
                            settingsStore = settingsStore,
                            downloadStore = downloadStore,
                        )(this)
                    }
                }
            }
        }
    }
}
