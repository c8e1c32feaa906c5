/*
 * Content-type function that returns null for every item, so all items share one type.
 */
package id.qq.magenta.ui.search

val SearchItemNoContentType: (Any?) -> Any? = { null }
