/*
 * Stands for the device's audio decoders, which Robolectric lacks: registers an AAC (audio/mp4a-latm) and an Opus
 * decoder with Robolectric's MediaCodec shadows so that ExoPlayer finds and runs them. Each encoded access unit
 * comes out as the silent 16-bit PCM it would decode to (1024 frames per AAC unit, 960 per 20 ms Opus packet,
 * per channel), so durations, positions and the end of a stream behave as on a device. Robolectric resets the
 * shadows after each test: call install() before each test that plays audio.
 */
package stubs

import android.media.MediaCodecInfo
import android.media.MediaFormat
import java.nio.ByteBuffer
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

object AudioDecoders {
    private const val AAC = MediaFormat.MIMETYPE_AUDIO_AAC
    private const val OPUS = MediaFormat.MIMETYPE_AUDIO_OPUS
    private const val MAX_CHANNELS = 8
    private const val BUFFER_SIZE = 1024 * 2 * MAX_CHANNELS * 2

    @JvmStatic
    fun install() {
        register("c2.stub.aac.decoder", AAC, 1024, intArrayOf(MediaCodecInfo.CodecProfileLevel.AACObjectLC, MediaCodecInfo.CodecProfileLevel.AACObjectHE))
        register("c2.stub.opus.decoder", OPUS, 960, intArrayOf())
    }

    private fun register(name: String, mime: String, framesPerUnit: Int, profiles: IntArray) {
        val format = MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) }
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(format)
            .setIsEncoder(false)
            .setProfileLevels(profiles.map { MediaCodecInfo.CodecProfileLevel().apply { profile = it; level = 0 } }.toTypedArray())
            .build()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false).setIsSoftwareOnly(true).setCapabilities(capabilities).build()
        )
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(BUFFER_SIZE, BUFFER_SIZE, SilentPcm(framesPerUnit)))
    }

    /** Turns each non-empty input unit into framesPerUnit frames of silent 16-bit PCM for the configured channels. */
    private class SilentPcm(private val framesPerUnit: Int) : ShadowMediaCodec.CodecConfig.Codec {
        private var channels = 2

        override fun onConfigured(format: MediaFormat, surface: android.view.Surface?, crypto: android.media.MediaCrypto?, flags: Int) {
            if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        }

        override fun process(input: ByteBuffer, output: ByteBuffer) {
            if (!input.hasRemaining()) return
            input.position(input.limit())
            repeat(minOf(framesPerUnit * channels * 2, output.remaining())) { output.put(0) }
        }
    }
}
