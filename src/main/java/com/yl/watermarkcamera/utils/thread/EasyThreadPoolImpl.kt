/*
 * Runs submitted tasks on a bounded set of threads that all poll one shared queue. execute always
 * enqueues first, throwing when the queue is full. Then, under workerCountLock, it starts a thread
 * only when no worker is blocked in poll and fewer than maximumPoolSize exist. Core workers never
 * leave on a timeout. A non-core worker leaves only while workerCount exceeds corePoolSize, so a
 * timed-out extra thread may stay on and keep polling.
 */
package com.yl.watermarkcamera.utils.thread

import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

class EasyThreadPoolImpl(
    private val corePoolSize: Int,
    private val maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    private val workQueue: BlockingQueue<Runnable>,
    private val threadFactory: ThreadFactory
) {
    private val keepAliveTime: Long
    /**
     * Started worker threads that have not yet exited; it is read and changed only while
     * workerCountLock is held.
     */
    private var workerCount = 0
    private val worker = Worker(false)

    /**
     * 锁定当前对象，只允许有一个线程改变workerCount
     */
    private val workerCountLock = ReentrantLock()
    /**
     * Number of workers currently blocked in poll; execute reads it to decide whether a new thread
     * is needed.
     */
    private val waitCount = AtomicInteger(0)
    inner class Worker(private val isCore: Boolean) : Runnable {
        override fun run() {
            while (true) {
                try {
                    waitCount.incrementAndGet()
                    val command = workQueue.poll(
                        this@EasyThreadPoolImpl.keepAliveTime,
                        TimeUnit.NANOSECONDS
                    )
                    waitCount.decrementAndGet()
                    // Null means the poll timed out while the queue stayed empty.
                    if (command == null) {
                        if (isCore) {
                            // 如果是核心线程，跳过本次循环
                            continue
                        }
                        workerCountLock.lock()
                        try {
                            // With corePoolSize 2 and workerCount 3, the count drops to 2 and this
                            // thread ends; at 2, it keeps polling.
                            if (workerCount > corePoolSize) {
                                workerCount--
                                // 如果此时还是非核心线程，等待超时，结束当前线程
                                return
                            }
                        } finally {
                            workerCountLock.unlock()
                        }
                    } else {
                        try {
                            command.run()
                        } catch (e: Throwable) {
                            // The task's failure ends this thread, so it is no longer counted
                            // and execute starts another for the queued tasks.
                            workerCountLock.lock()
                            workerCount--
                            workerCountLock.unlock()
                            throw e
                        }
                    }
                } catch (e: InterruptedException) {
                    // interruption is ignored; the worker keeps polling
                }
            }
        }
    }

    init {
        require(!(
                corePoolSize < 0 ||
                        maximumPoolSize <= 0 ||
                        maximumPoolSize < corePoolSize ||
                        keepAliveTime < 0
                ))
        // The value is stored in nanoseconds because Worker polls with TimeUnit.NANOSECONDS, so 60
        // seconds becomes 60,000,000,000.
        this.keepAliveTime = unit.toNanos(keepAliveTime)
    }

    fun execute(command: Runnable) {
        if (!workQueue.offer(command)) {
            throw RejectedExecutionException()
        }
        workerCountLock.lock()
        try {
            // A blocked worker will take the task just queued, so no thread is started.
            if (waitCount.get() > 0) {
                return
            }
            // At maximumPoolSize, the task stays queued until a running worker polls it.
            if (workerCount < maximumPoolSize) {
                if (workerCount < corePoolSize) {
                    // 如果当前工作任务（核心线程）未达到corePoolSize，创建一个核心线程
                    threadFactory.newThread(Worker(true)).start()
                } else {
                    // 如果当前工作任务（包含核心线程和非核心线程）达到corePoolSize，创建一个非核心线程
                    threadFactory.newThread(worker).start()
                }
                workerCount++
            }
        } finally {
            workerCountLock.unlock()
        }
    }
}
