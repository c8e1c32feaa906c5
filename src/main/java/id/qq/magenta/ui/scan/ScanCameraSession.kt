/*
 * Runs a back-facing camera for barcode scanning, showing a live preview on a TextureView while
 * the same frames stream into an ImageReader. start opens the camera on a private HandlerThread,
 * then onOpened leads to createSession, and onConfigured leads to applyRepeatingRequest, which
 * targets both surfaces. onFrame throttles frames and hands at most one at a time to a
 * single-thread executor, which converts the frame to gray and decodes it. The first non-null
 * result reaches onTrackId once on the main thread, until resetDelivery re-arms it. focusAt
 * reissues the request with a metering region, and stop tears everything down so start can run
 * again.
 */
package id.qq.magenta.ui.scan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView

import id.qq.magenta.engine.barcode.decodeBarcodeGray

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.abs

/**
 * Sesi kamera untuk scanner: buka kamera belakang, tampilkan preview di TextureView,
 * stream paralel via ImageReader untuk decode barcode, serta fokus tap.
 */
class ScanCameraSession(private val context: Context, private val onTrackId: (Long?) -> Unit) {
    /**
     * Kept at 1280x720 when the stream map is missing or no size fits; start replaces it with
     * choosePreviewSize's pick.
     */
    var previewSize: Size = Size(1280, 720)
        private set
    private var camera: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var reader: ImageReader? = null
    private var previewSurface: Surface? = null
    private var readerSurface: Surface? = null
    private var thread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * Falls back to 90 when the characteristic is absent; focusAt uses it to map taps and onFrame
     * passes it to the gray conversion.
     */
    private var sensorOrientation: Int = 90
    private var characteristics: CameraCharacteristics? = null
    private var focusRegions: Array<MeteringRectangle>? = null

    /** Satu-satunya worker decode — menyerialkan decode frame. */
    private var decodeExecutor = Executors.newSingleThreadExecutor()
    /**
     * True while the executor holds a frame; compareAndSet in onFrame lets only one decode run or
     * hold an image at a time.
     */
    private val decoding = AtomicBoolean(false)
    /**
     * Once set, every new frame is closed straight away until resetDelivery clears it.
     */
    private val delivered = AtomicBoolean(false)
    private var lastDecodeMs = 0L

    /** Pilih resolusi YUV (lebar 640–1920, tinggi 360–1440) yang luasnya paling dekat ke 1280x720. */
    private fun choosePreviewSize(ch: CameraCharacteristics): Size {
        val map = ch.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return Size(1280, 720)
        val all = map.getOutputSizes(ImageFormat.YUV_420_888).orEmpty()
        // Only sizes in these ranges are scored.
        val ideal = all.filter { it.width in 640..1920 && it.height in 360..1440 }
        if (ideal.isEmpty()) return Size(1280, 720)
        // Skor: jarak luas ke 1280x720, ditambah penalti bila rasio di luar 1.2–1.9.
        fun score(s: Size): Int {
            // Example: 1920x1080 scores |2073600-921600| = 1152000, while 640x480 scores 614400
            // and wins; 1280x720 itself scores 0.
            val pixels = s.width * s.height
            val idealPixels = 1280 * 720
            val area = abs(pixels - idealPixels)
            val aspect = s.width.toFloat() / s.height
            // A square 960x960 has exactly the target area yet scores 400000, because its 1.0
            // ratio is out of range.
            val aspectPenalty = if (aspect in 1.2f..1.9f) 0 else 400_000
            return area + aspectPenalty
        }
        return ideal.minBy { score(it) }
    }

    @SuppressLint("MissingPermission")
    fun start(textureView: TextureView) {
        // A non-null thread means start already ran and stop has not, so repeated calls do
        // nothing.
        if (thread != null) return
        // stop shuts the executor down, so a fresh one is made for a restart.
        if (decodeExecutor.isShutdown) decodeExecutor = Executors.newSingleThreadExecutor()
        val t = HandlerThread("magenta-scan").also { it.start() }
        thread = t
        val h = Handler(t.looper).also { handler = it }
        try {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Prefers a back-facing lens, else the first camera; with no camera at all it returns
            // with the thread still assigned, so later start calls return early until stop.
            val camId = manager.cameraIdList.firstOrNull { id ->
                manager.getCameraCharacteristics(id)
                    .get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
            } ?: manager.cameraIdList.firstOrNull() ?: return
            val ch = manager.getCameraCharacteristics(camId)
            characteristics = ch
            sensorOrientation = ch.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
            previewSize = choosePreviewSize(ch)
            // The surface may not exist yet; createSession sets the buffer size again once it
            // does.
            textureView.surfaceTexture?.setDefaultBufferSize(previewSize.width, previewSize.height)
            // Two buffers let the decoder hold one image while the reader still delivers the next.
            val ir = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2)
            reader = ir
            ir.setOnImageAvailableListener({ onFrame(it) }, h)
            manager.openCamera(camId, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) {
                    camera = device
                    createSession(device, textureView, ir, h)
                }
                // camera is cleared only if it is this device, so a callback from an old device
                // leaves a newer one in place.
                override fun onDisconnected(device: CameraDevice) { device.close(); if (camera == device) camera = null }
                override fun onError(device: CameraDevice, error: Int) { device.close(); if (camera == device) camera = null }
            }, h)
        } catch (_: Exception) {}
    }

    private fun createSession(device: CameraDevice, tv: TextureView, ir: ImageReader, h: Handler) {
        // Without a SurfaceTexture no session is made, and applyRepeatingRequest keeps returning
        // early.
        val st = tv.surfaceTexture ?: return
        st.setDefaultBufferSize(previewSize.width, previewSize.height)
        val pSurface = Surface(st)
        previewSurface = pSurface
        readerSurface = ir.surface
        try {
            device.createCaptureSession(
                listOf(pSurface, ir.surface),
                object : CameraCaptureSession.StateCallback() {
                    // The first request carries no AF trigger; focusAt supplies one later.
                    override fun onConfigured(s: CameraCaptureSession) { session = s; applyRepeatingRequest(false) }
                    override fun onConfigureFailed(s: CameraCaptureSession) {}
                },
                h,
            )
        } catch (_: Exception) {}
    }

    /**
     * Ambil frame YUV terbaru lalu decode di worker. Frame di-skip bila hasil sudah terkirim,
     * belum 500 ms sejak decode terakhir, atau worker masih sibuk.
     */
    private fun onFrame(ir: ImageReader) {
        // acquireLatestImage drops older queued frames; a null or failed acquire ends here.
        val image = try { ir.acquireLatestImage() } catch (_: Exception) { null } ?: return
        val now = System.currentTimeMillis()
        // The compareAndSet comes last so the busy flag is taken only when the other checks pass;
        // each skipped image is closed so the two-buffer reader never runs dry.
        if (delivered.get() || now - lastDecodeMs < 500L || !decoding.compareAndSet(false, true)) {
            image.close()
            return
        }
        lastDecodeMs = now
        // Read on the camera thread before the hand-off, so the worker uses the value current at
        // capture.
        val orientation = sensorOrientation
        decodeExecutor.execute {
            try {
                val frame = scanFrameToGray(image, orientation)
                val trackId = decodeBarcodeGray(frame.gray, frame.width, frame.height)
                // compareAndSet makes sure only one result is posted, even if two decodes race.
                if (trackId != null && delivered.compareAndSet(false, true)) {
                    Handler(context.mainLooper).post { onTrackId(trackId) }
                }
            } catch (_: Exception) {
            } finally {
                // Runs even when conversion or decode throws, so the image is always returned and
                // the busy flag released.
                image.close()
                decoding.set(false)
            }
        }
    }

    fun resetDelivery() {
        delivered.set(false)
        // Zeroing the timestamp lets the very next frame decode without the 500 ms wait.
        lastDecodeMs = 0L
    }


    /**
     * Fokus di titik ketuk (koordinat layar ternormalisasi 0..1).
     */
    fun focusAt(normX: Float, normY: Float) {
        val ch = characteristics ?: return
        val maxAf = ch.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) ?: 0
        val maxAe = ch.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) ?: 0
        if (maxAf <= 0 && maxAe <= 0) return
        val array = ch.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) ?: return
        // Petakan koordinat layar ternormalisasi → koordinat sensor, mengikuti orientasi sensor.
        val (sx, sy) = when (sensorOrientation) {
            // At 90 degrees a tap at (0.2, 0.7) maps to sensor (0.7, 0.8).
            90 -> normY to (1f - normX)
            270 -> (1f - normY) to normX
            180 -> (1f - normX) to (1f - normY)
            else -> normX to normY
        }
        // Half-extent is 6% of the array per side; a 4000x3000 array gives a 480x360 box.
        val halfW = (array.width() * 0.06f).toInt().coerceAtLeast(1)
        val halfH = (array.height() * 0.06f).toInt().coerceAtLeast(1)
        val cx = array.left + (sx.coerceIn(0f, 1f) * array.width()).toInt()
        val cy = array.top + (sy.coerceIn(0f, 1f) * array.height()).toInt()
        // Each edge is clamped into the active array, so a tap near a border gives a smaller box
        // that stays on the sensor.
        val rect = Rect(
            (cx - halfW).coerceIn(array.left, array.right - 1),
            (cy - halfH).coerceIn(array.top, array.bottom - 1),
            (cx + halfW).coerceIn(array.left + 1, array.right),
            (cy + halfH).coerceIn(array.top + 1, array.bottom),
        )
        focusRegions = arrayOf(MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX))
        // Runs on the camera thread; before start or after stop handler is null and the region is
        // only stored.
        handler?.post { applyRepeatingRequest(true) }
    }

    /**
     * Pasang request berulang ke preview dan reader dengan AF continuous; region fokus
     * dipakai bila ada, dan AF dipicu sekali bila diminta.
     */
    private fun applyRepeatingRequest(autofocusOnce: Boolean) {
        // Does nothing until the camera, the session and both surfaces exist.
        val device = camera ?: return
        val s = session ?: return
        val pSurface = previewSurface ?: return
        val rSurface = readerSurface ?: return
        try {
            val req = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                addTarget(pSurface); addTarget(rSurface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                focusRegions?.let {
                    set(CaptureRequest.CONTROL_AF_REGIONS, it)
                    set(CaptureRequest.CONTROL_AE_REGIONS, it)
                }
            }
            s.setRepeatingRequest(req.build(), null, handler)
            if (autofocusOnce) {
                req.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
                s.capture(req.build(), null, handler)
            }
        } catch (_: Exception) {}
    }

    /** Tutup sesi, kamera, reader, dan thread (idempoten). */
    fun stop() {
        // Closes the session first, then the device and the reader; each close is guarded so one
        // failure doesn't skip the rest.
        try { session?.close() } catch (_: Exception) {}
        session = null
        try { camera?.close() } catch (_: Exception) {}
        camera = null
        try { reader?.close() } catch (_: Exception) {}
        reader = null
        try { previewSurface?.release() } catch (_: Exception) {}
        previewSurface = null
        readerSurface = null
        characteristics = null
        focusRegions = null
        // quitSafely lets messages already queued run before the looper exits.
        thread?.quitSafely()
        thread = null
        handler = null
        // shutdown lets a running decode finish, and its finally block still closes the image.
        decodeExecutor.shutdown()
    }
}
