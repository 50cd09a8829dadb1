/*
 * Creates threads named with the given prefix, a hyphen and a count starting at 1, such as
 * Cached-1 then Cached-2, each at priority 4.
 */
package com.yl.watermarkcamera.utils.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

@Suppress("NAME_SHADOWING", "CanConvertToMultiDollarString")
class EasySimpleThreadFactory(name: String) : ThreadFactory {

    private val id = AtomicInteger(1)
    private val name: String = name + "-"
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, name + id.getAndIncrement())
        thread.priority = 4
        return thread
    }
}
