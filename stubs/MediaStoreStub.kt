/*
 * Stands for the device's MediaStore provider (authority "media"), which Robolectric lacks: insert gives each row a
 * content://media/.../{id} URI backed by a file in the app's cache, whose streams the ContentResolver opens (through
 * Robolectric's stream registry: its ParcelFileDescriptor needs java.io opened to it on Java 17), update keeps the
 * values, delete removes row and file. install() registers it in the current Robolectric sandbox (again after each
 * test, which resets the registered providers).
 */
package stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows

class MediaStoreStub : ContentProvider() {
    private val rows = mutableMapOf<Long, ContentValues>()
    private var nextId = 1L

    private fun dir() = File(context!!.cacheDir, "mediastore").apply { mkdirs() }
    private fun fileOf(id: Long) = File(dir(), id.toString())
    private fun idOf(uri: Uri) = uri.lastPathSegment?.toLongOrNull()?.takeIf { it in rows }

    override fun onCreate() = true

    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = nextId++
        rows[id] = ContentValues(values ?: ContentValues())
        val file = fileOf(id).apply { createNewFile() }
        val rowUri = ContentUris.withAppendedId(uri, id)
        val shadow = Shadows.shadowOf(context!!.contentResolver)
        shadow.registerOutputStreamSupplier(rowUri) { FileOutputStream(file) }
        shadow.registerInputStreamSupplier(rowUri) { FileInputStream(file) }
        return rowUri
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val id = idOf(uri) ?: return 0
        values?.let { rows[id]!!.putAll(it) }
        return 1
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val id = idOf(uri) ?: return 0
        rows.remove(id)
        fileOf(id).delete()
        return 1
    }

    // The app never queries the MediaStore.
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null

    @Synchronized
    override fun getType(uri: Uri): String? = idOf(uri)?.let { rows[it]!!.getAsString(MediaStore.MediaColumns.MIME_TYPE) }

    companion object {
        @JvmStatic
        fun install(): MediaStoreStub = Robolectric.setupContentProvider(MediaStoreStub::class.java, MediaStore.AUTHORITY)
    }
}
