package id.qq.magenta.ui.search

/** Default contentType: no content type for any item. */
val SearchScreenNoContentType1: (Any?) -> Nothing? = { null }
