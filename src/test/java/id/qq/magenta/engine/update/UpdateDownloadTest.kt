package id.qq.magenta.engine.update

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.DownloadCompleteReceiver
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
import stubs.UpdatesStub

/** The update engine against the updates stand-in, with the DownloadManager stand-in doing the download. */
@RunWith(AndroidJUnit4::class)
class UpdateDownloadTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        TestProcess.fresh()
        // On a device the public Download folder lies inside external storage (FileProvider's external-path root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    }

    /** Starts the download as MagentaApp does (pending record, completion receiver) and lets it run. */
    private fun download(manifest: UpdateManifest, receiver: Boolean = true): Long {
        val id = downloadUpdateApk(context, manifest)
        savePendingUpdateDownload(context, id, manifest)
        if (receiver) context.registerReceiver(DownloadCompleteReceiver({ i, m -> clearPendingUpdateDownload(context); onUpdateDownloadComplete(context, i, m) },
            mutableStateOf(id), mutableStateOf(manifest)), IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_NOT_EXPORTED)
        DownloadManagerStub.run(context)
        shadowOf(Looper.getMainLooper()).idle()
        return id
    }

    /** The MD5 of the APK the installer was started with, or null when it was not started. */
    private fun installedApkMd5(manifest: UpdateManifest): String? = shadowOf(context).nextStartedActivity?.let { intent ->
        assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive", "content://id.qq.magenta.fileprovider/downloads/Magenta-1.1.0.apk"),
            listOf(intent.action, intent.type, intent.dataString))
        md5OfFile(downloadedApkFile(manifest))
    }

    @Test
    fun aNewerUpdateIsDownloadedVerifiedAndHandedToTheInstaller() = runBlocking {
        val manifest = checkForUpdate(context)!!
        assertEquals(UpdatesStub.VERSION_NAME, manifest.versionName)
        val id = download(manifest)
        assertEquals(UpdateDownloadProgress(1f, manifest.apkSizeBytes, manifest.apkSizeBytes, finished = true, successful = true),
            queryUpdateDownloadProgress(context, id))
        assertEquals(manifest.apkMd5, installedApkMd5(manifest))
        assertNull(loadPendingUpdateDownload(context))
    }

    @Test
    fun noOfferUnlessNewerADamagedApkIsDeletedAndAFinishedDownloadIsPickedUpAfterARestart() = runBlocking {
        val manifest = checkForUpdate(context)!!
        val damaged = manifest.copy(apkMd5 = "0".repeat(32))
        download(damaged)
        assertFalse(downloadedApkFile(damaged).exists())
        assertEquals("Update file is damaged — download deleted, try again later.", ShadowToast.getTextOfLatestToast())
        assertNull(installedApkMd5(damaged))

        download(manifest, receiver = false)
        assertNull(context.handlePersistedPendingUpdate())
        assertEquals(manifest.apkMd5, installedApkMd5(manifest))

        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).longVersionCode = UpdatesStub.VERSION_CODE.toLong()
        assertNull(checkForUpdate(context))
    }
}
