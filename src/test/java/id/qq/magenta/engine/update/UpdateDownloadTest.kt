package id.qq.magenta.engine.update

import android.app.Application
import android.content.Intent
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.DownloadManagerStub
import id.qq.magenta.TestProcess

/**
 * An update download that finished while the app was closed, against the updates stand-in with the DownloadManager
 * stand-in doing the download: the next start (handlePersistedPendingUpdate, as MagentaApp calls it) installs it, or
 * deletes it when its MD5 does not match.
 */
@RunWith(AndroidJUnit4::class)
class UpdateDownloadTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        TestProcess.fresh()
        // On a device the public Download folder lies inside external storage (FileProvider's external-path root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    }

    /** Starts the download as MagentaApp does (with its pending record) and lets it finish. */
    private fun download(manifest: UpdateManifest) {
        savePendingUpdateDownload(context, downloadUpdateApk(context, manifest), manifest)
        DownloadManagerStub.run(context)
    }

    /** The MD5 of the APK the installer was started with, or null when it was not started. */
    private fun installedApkMd5(manifest: UpdateManifest): String? = shadowOf(context).nextStartedActivity?.let { intent ->
        assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive", "content://id.qq.magenta.fileprovider/downloads/Magenta-1.1.0.apk"),
            listOf(intent.action, intent.type, intent.dataString))
        md5OfFile(downloadedApkFile(manifest))
    }

    @Test
    fun aDownloadFinishedWhileClosedIsInstalledAtTheNextStartUnlessDamaged() = runBlocking {
        val manifest = checkForUpdate(context)!!
        val damaged = manifest.copy(apkMd5 = "0".repeat(32))
        download(damaged)
        assertNull(context.handlePersistedPendingUpdate())
        assertFalse(downloadedApkFile(damaged).exists())
        assertEquals("Update file is damaged — download deleted, try again later.", ShadowToast.getTextOfLatestToast())
        assertNull(installedApkMd5(damaged))

        download(manifest)
        assertNull(context.handlePersistedPendingUpdate())
        assertEquals(manifest.apkMd5, installedApkMd5(manifest))
    }
}
