/*
 * The search tab's pill text field: a clear icon while there is text and focus (else a search
 * icon), the placeholder ("Listening…" while dictating) and the microphone. The state lives in
 * SearchScreen, which passes each value with its setter; the callbacks are ClearQueryLambda,
 * FocusChangedLambda and MicClickLambda.
 */
package id.qq.magenta.ui.search

import android.content.Context
import android.speech.SpeechRecognizer
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
internal fun SearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    searchFocused: Boolean,
    onSearchFocusedChange: (Boolean) -> Unit,
    focusManager: FocusManager,
    isListening: Boolean,
    setListening: (Boolean) -> Unit,
    recognizer: SpeechRecognizer?,
    setRecognizer: (SpeechRecognizer?) -> Unit,
    context: Context,
    startListening: () -> Unit,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
    // Modifier order sets the box: outer padding, then clip and background draw the pill,
    // height fixes it at 48.dp, and the inner 14.dp vertical padding leaves 48 − 2×14 =
    // 20.dp for the text row.
    BasicTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(magentaCard)
            .height(48.dp)
            .onFocusChanged(FocusChangedLambda(onSearchFocusedChange))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        textStyle = TextStyle(color = magentaInk, fontSize = 15.sp),
        singleLine = true,
        cursorBrush = SolidColor(magentaInk),
        decorationBox = { inner ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Needs both conditions: with text but no focus, or focus but no text, the
                // plain search icon is shown instead.
                if (query.isNotEmpty() && searchFocused) {
                    Icon(
                        imageVector        = Icons.Rounded.Close,
                        contentDescription = "Clear search",
                        tint               = magentaGrey,
                        modifier           = Modifier
                            .size(20.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication        = null,
                                onClick           = ClearQueryLambda(focusManager, onQueryChange),
                            )
                    )
                } else {
                    Icon(
                        imageVector        = Icons.Rounded.Search,
                        contentDescription = null,
                        tint               = magentaGrey,
                        modifier           = Modifier.size(20.dp)
                    )
                }
                Spacer(Modifier.width(10.dp))
                Box(modifier = Modifier.weight(1f)) {
                    // The placeholder and the inner field share one Box, so the hint is
                    // drawn underneath the empty field. It switches to "Listening…" while
                    // recognition is active.
                    if (query.isEmpty()) {
                        Text(
                            text     = if (isListening) "Listening…"
                            else "Search songs, artists, albums",
                            color    = magentaGrey,
                            fontSize = 15.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    inner()
                }
                Spacer(Modifier.width(10.dp))
                // The mic sits outside the text area and is always shown; its tint is the
                // only visual sign that recognition is running.
                Icon(
                    imageVector        = Icons.Rounded.Mic,
                    contentDescription = "Voice search",
                    tint               = if (isListening) magentaInk else magentaGrey,
                    modifier           = Modifier
                        .size(20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication        = null,
                            onClick           = MicClickLambda(recognizer, setRecognizer, context, startListening, permissionLauncher, isListening, setListening),
                        )
                )
            }
        }
    )
}
