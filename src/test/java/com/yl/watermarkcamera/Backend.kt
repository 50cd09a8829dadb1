package com.yl.watermarkcamera

import java.util.Base64

/**
 * The backend stand-in (stubs/backend) for tests: one server per JVM, loaded outside Robolectric's
 * sandboxes so that every test class talks to the same one and sees its state.
 */
object Backend {
    private val server: Class<*> by lazy { Class.forName("backend.SubsBackend", true, ClassLoader.getSystemClassLoader()) }

    /**
     * Starts the server once per JVM and points SubsApi at it; call it before SubsApi is first used
     * (e.g. in @Before). Each call gives fresh per-device state and a server that is up.
     */
    fun start() {
        System.setProperty("subs.api.base", server.getMethod("start", Int::class.java).invoke(null, 0) as String)
    }

    /** While down, every request fails with HTTP 503 (SubsApi throws IOException). */
    fun down(isDown: Boolean) {
        server.getMethod("setDown", Boolean::class.java).invoke(null, isDown)
    }

    /** The notice ids the device has read on the server. */
    @Suppress("UNCHECKED_CAST")
    fun readNoticeIds(deviceId: String): Set<Int> = server.getMethod("readNoticeIds", String::class.java).invoke(null, tk(deviceId)) as Set<Int>

    /** The item ids of the orders the device has made, oldest first (none is ever paid). */
    @Suppress("UNCHECKED_CAST")
    fun orderedItemIds(deviceId: String): List<Int> = server.getMethod("orderedItemIds", String::class.java).invoke(null, tk(deviceId)) as List<Int>

    private fun tk(deviceId: String) = Base64.getEncoder().encodeToString(deviceId.toByteArray(Charsets.UTF_8))
}
