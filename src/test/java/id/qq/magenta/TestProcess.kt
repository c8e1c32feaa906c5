/*
 * Test helper: Robolectric keeps static state between the tests of one run, so each test that builds the app's
 * engine starts from a fresh process: EngineHolder forgets an earlier test's engine, and the replacement servers,
 * audio decoders and MediaStore of stubs/ are in place.
 */
package id.qq.magenta

import id.qq.magenta.engine.EngineHolder
import stubs.AudioDecoders
import stubs.MediaStoreStub
import stubs.StubServers

object TestProcess {
    fun fresh() {
        EngineHolder::class.java.getDeclaredField("_held").apply { isAccessible = true }.set(null, null)
        StubServers.start()
        AudioDecoders.install()
        MediaStoreStub.install()
    }
}
