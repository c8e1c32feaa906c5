/*
 * Runs one download job for a song. It maps the song id's prefix to a YouTube track, picks a
 * stream format from the player response, saves the stream with progress updates, and reports the
 * result. Every state change goes to both DownloadServiceBus and DownloadNotifier. The terfinalkan
 * flag and the finally block make sure Failed is published when no final outcome was marked,
 * including when an exception escapes. onDownloadJobEnded always runs last.
 */
package id.qq.magenta.engine.download

import id.qq.magenta.data.Song
import id.qq.magenta.engine.resolveDzSongForDownload
import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.deezer.resolveDeezerTrack
import id.qq.magenta.engine.deezer.resolvedFor
import id.qq.magenta.engine.deezer.saveResolved
import id.qq.magenta.engine.yt.StreamPicker
import id.qq.magenta.engine.yt.YtTrack
import id.qq.magenta.engine.yt.parseDurationText
import id.qq.magenta.engine.yt.player
import id.qq.magenta.ui.components.addRecord

import kotlinx.coroutines.delay

/** Isi satu job unduhan: resolve lagu → unduh stream audio (dg progress notif) → simpan ke storage. */
suspend fun DownloadService.runDownload(song: Song) {
    // Penjaga: kalau jalur mana pun gagal solid, untaian ini dibuang tanpa bikin progres stuck.
    var terfinalkan = false
    try {
        DownloadServiceBus.publish(song, FetchState.Running(0f))
        DownloadNotifier.showProgress(this, song, 0f)

        // Resolve lagu → track YouTube (dari track lama, atau cari lewat Deezer/YouTube).
        val track: YtTrack? = if (song.id.startsWith("yt:")) {
            val videoId = song.id.removePrefix("yt:")
            if (videoId.isEmpty()) null else YtTrack(
                videoId = videoId,
                title = song.title,
                artist = song.artist,
                durationSeconds = parseDurationText(song.duration),
                durationText = song.duration,
            )
        } else if (song.id.startsWith("dz:")) {
            // If the part after dz: isn't a number, the Deezer id becomes 0L.
            val dzTrack = DeezerTrack(
                song.id.removePrefix("dz:").toLongOrNull() ?: 0L,
                song.title,
                song.artist,
                0L,
                "",
                0L,
                parseDurationText(song.duration),
                0L,
                "",
                previewUrl = "",
            )
            // Passes any resolution already stored for this id, plus a lambda that resolves
            // through Deezer and ytClient. resolveDzSongForDownload decides which of the two is
            // used.
            resolveDzSongForDownload(song, deezerResolveStore.resolvedFor(song.id), dzTrack) {
                resolveDeezerTrack(it, ytClient).track
            }
        } else {
            // Ids with any other prefix go to trackFinder.
            trackFinder.resolve(song)
        }
        if (track == null) {
            DownloadServiceBus.publish(song, FetchState.Failed); DownloadNotifier.showFailed(this, song)
            terfinalkan = true
            return
        }
        // Stores the dz: to video mapping so that resolvedFor can return it on a later download of
        // the same song.
        // A mapping already stored keeps its matched YouTube title.
        if (song.id.startsWith("dz:") && deezerResolveStore.resolvedFor(song.id) == null) {
            deezerResolveStore.saveResolved(song.id, track.videoId, "${track.title} \u2014 ${track.artist}")
        }

        // Ambil URL stream lewat player, lalu pilih format sesuai kualitas unduhan.
        val pickedFormat = ytClient.player(track.videoId)?.formats
            ?.let { StreamPicker.pick(it, settingsStore.downloadQuality) }
        // This is null when the player call returns null, when it has no formats, or when
        // StreamPicker finds nothing for the quality setting.
        if (pickedFormat == null) {
            DownloadServiceBus.publish(song, FetchState.Failed); DownloadNotifier.showFailed(this, song)
            terfinalkan = true
            return
        }

        // Any mime type containing webm is saved as .webm, and every other type is saved as .m4a.
        val ext = if (pickedFormat.mimeType.contains("webm")) "webm" else "m4a"
        // For example, artist "A: B" and title "Why?" become "A- B - Why-.m4a".
        val fileBase = "${track.artist} - ${track.title}.$ext".sanitizeFileName()

        // It starts at -1 so the first callback, even at 0%, draws the notification. The bus gets
        // every value, but the notification changes only when the whole percent changes.
        var lastPct = -1
        val entry = songSaver.save(track, pickedFormat.url, fileBase) { p ->
            activeProgress[song.id] = p
            DownloadServiceBus.publish(song, FetchState.Running(p))
            // For example, p = 0.456 gives 45, and values outside 0..1 are clamped first.
            val pct = (p.coerceIn(0f, 1f) * 100).toInt()
            if (pct != lastPct) { lastPct = pct; DownloadNotifier.showProgress(this, song, p) }
        }

        if (entry == null) { DownloadServiceBus.publish(song, FetchState.Failed); DownloadNotifier.showFailed(this, song) }
        else {
            downloadStore.addRecord(entry)
            DownloadServiceBus.publish(song, FetchState.Finished)
            // This is set before the notifier calls and the delay, so a failure or cancellation
            // after this point never reports Failed.
            terfinalkan = true
            DownloadNotifier.showFinished(this, song)
            onDownloadFinished(song)
            // The job stays active for these 5 seconds, so onDownloadJobEnded runs only after the
            // notification is removed.
            delay(5_000); DownloadNotifier.cancel(this, song) // notif "Selesai" sebentar lalu hilang
        }
    } finally {
        if (!terfinalkan) {
            // Errors are swallowed so that reporting the failure can't stop onDownloadJobEnded
            // from running.
            try { DownloadServiceBus.publish(song, FetchState.Failed); DownloadNotifier.showFailed(this, song) } catch (_: Exception) { }
        }
        onDownloadJobEnded(song)
    }
}

/**
 * Replaces each of : * ? " < > | / \ with '-' and keeps every other character.
 */
private fun String.sanitizeFileName(): String =
    map { if (it in ":*?\"<>|/\\") '-' else it }.joinToString("")
