/*
 * Checks that parseUpdateManifest returns null for a manifest with a wrongly typed or absent
 * field, and that handleCompletedDownload installs an APK only when the file exists and its MD5
 * matches the manifest's, whatever its case or surrounding whitespace.
 */
package id.qq.magenta.engine.update

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class UpdateTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun aManifestWithAMistypedOrMissingFieldIsRefused() {
        // versionCode is given as a JSON string, not a number, and the next manifest has no apkMd5
        // at all; both must give null.
        assertNull(parseUpdateManifest("""{"versionCode":"7","versionName":"1.7","apkUrl":"u","apkMd5":"ab"}"""))
        assertNull(parseUpdateManifest("""{"versionCode":7,"versionName":"1.7","apkUrl":"u"}"""))
    }

    @Test
    fun theMd5MatchesWhateverItsCaseAndSpacesAndAMissingFileIsNotInstalled() {
        val apk = tmp.newFile("m.apk").apply { writeText("apk bytes") }
        // md5("apk bytes"), given with spaces and upper case as a manifest may hold it
        val md5 = " " + md5OfFile(apk)!!.uppercase() + "\n"
        assertEquals(UpdateCompletedOutcome.INSTALL, handleCompletedDownload(apk, md5))
        // The hash matched the real file a line earlier, so the missing file alone leads to
        // DELETE_AND_ERROR.
        assertEquals(UpdateCompletedOutcome.DELETE_AND_ERROR, handleCompletedDownload(File(tmp.root, "missing.apk"), md5))
    }
}
