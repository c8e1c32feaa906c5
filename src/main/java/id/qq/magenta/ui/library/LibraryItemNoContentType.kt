package id.qq.magenta.ui.library

import id.qq.magenta.data.Playlist

// Default content type: every playlist item maps to null.
val LibraryItemNoContentType: ((Playlist) -> Any?) = { _ -> null }
