package id.qq.magenta.ui.search

/** Default contentType: no content type for any item. */
val SearchScreenNoContentType2: (Any?) -> Nothing? = { null }
