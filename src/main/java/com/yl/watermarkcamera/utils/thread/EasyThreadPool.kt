/*
 * Gives app code four places to run work: a bounded EasyThreadPoolImpl via post, an unbounded
 * cached executor via cached, one background HandlerThread via runOnWorker, and the main looper
 * via runOnUi. The init block starts the handler thread and creates both handlers on first use of
 * the object, so the non-null assertions below hold afterwards. post catches the rejection thrown
 * when all 100 queue slots are full and only prints it, so that task never runs.
 */
package com.yl.watermarkcamera.utils.thread

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object EasyThreadPool {
    private val THREAD_FACTORY: ThreadFactory = object : ThreadFactory {
        val id = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            val thread = Thread(r, "ThreadPool-" + id.getAndIncrement())
            thread.setPriority(Thread.MIN_PRIORITY + 3)
            return thread
        }
    }

    /**
     * Two core threads and up to ten in total; a non-core thread that waits 60 seconds without a
     * task may exit; at most 100 tasks wait in the queue.
     */
    private val mThreadPool = EasyThreadPoolImpl(
        2,
        10,
        60,
        TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>(100),
        THREAD_FACTORY
    )
    private var sWorkerHandler: Handler? = null
    private var sMainHandler: Handler? = null
    private val cachedPool: ExecutorService

    init {
        val handlerThread = HandlerThread("handler-pool-worker",
            Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        sWorkerHandler = Handler(handlerThread.looper)
        sMainHandler = Handler(Looper.getMainLooper())
        cachedPool = Executors.newCachedThreadPool(EasySimpleThreadFactory("Cached"))
    }

    fun cached(runnable: Runnable) {
        cachedPool.execute(runnable)
    }

    fun post(runnable: Runnable) {
        try {
            mThreadPool.execute(runnable)
        } catch (e: RejectedExecutionException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun runOnUi(runnable: Runnable) {
        sMainHandler!!.post(runnable)
    }

    fun runOnUiDelay(runnable: Runnable, delay: Long) {
        sMainHandler!!.postDelayed(runnable, delay)
    }

    /**
     * Same as the overload above, with the arguments in the other order.
     */
    fun runOnUiDelay(delay: Long, runnable: Runnable) {
        sMainHandler!!.postDelayed(runnable, delay)
    }

    fun runOnWorker(runnable: Runnable, delayMillis: Long) {
        sWorkerHandler!!.postDelayed(runnable, delayMillis)
    }

    fun runOnWorker(runnable: Runnable) {
        sWorkerHandler!!.post(runnable)
    }
}
