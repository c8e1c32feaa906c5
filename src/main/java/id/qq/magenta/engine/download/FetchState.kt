/*
 * Per-song download states sent through DownloadServiceBus. Running carries a progress fraction
 * from 0 to 1.
 */
package id.qq.magenta.engine.download

/** Status unduh per lagu. */
sealed interface FetchState {
    data class Running(val progress: Float) : FetchState // 0f..1f
    object Finished : FetchState
    object Failed : FetchState
    object Idle : FetchState // status "diam"
    /** Unduhan tertahan menunggu Wi-Fi. */
    object BlockedOnWifi : FetchState
}
