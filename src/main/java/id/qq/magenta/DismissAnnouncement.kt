/*
 * Callback that hides the current announcement and records its dismissal by id through the
 * application context.
 */
package id.qq.magenta

import android.content.Context

import androidx.compose.runtime.MutableState

import id.qq.magenta.engine.announcement.AnnouncementMessage
import id.qq.magenta.engine.announcement.dismissAnnouncementMessage

internal class DismissAnnouncement(
    private val appContext: Context,
    private val announcementMessage: MutableState<AnnouncementMessage?>,
) : () -> Unit {
    override fun invoke() {
        // The message is read before the state is cleared so its id is still available. If nothing
        // was shown, nothing is recorded.
        val message = announcementMessage.value
        announcementMessage.value = null
        message?.let { dismissAnnouncementMessage(appContext, it.id) }
    }
}
