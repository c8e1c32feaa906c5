/*
 * Test helper: Robolectric keeps static state between the tests of one run, so each test that builds the app's
 * engine starts from a fresh process: EngineHolder forgets an earlier test's engine, FileProvider the roots it read
 * (an earlier test's temporary folders), and the replacement servers, audio decoders and MediaStore of stubs/ are
 * in place.
 */
package id.qq.magenta

import androidx.core.content.FileProvider
import id.qq.magenta.engine.EngineHolder
import stubs.AudioDecoders
import stubs.MediaStoreStub
import stubs.StubServers

object TestProcess {
    fun fresh() {
        EngineHolder::class.java.getDeclaredField("_held").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        StubServers.start()
        AudioDecoders.install()
        MediaStoreStub.install()
    }
}
