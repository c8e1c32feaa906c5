/*
 * Names one mood or genre entry, with the browseId and params used to open it.
 */
package id.qq.magenta.engine.yt

data class ExploreMood(val name: String, val browseId: String, val params: String)
