package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result

import java.util.concurrent.Callable

/**
 * Scheduler utility for background operation execution.
 *
 */
interface UseCaseScheduler {
    /**
     * Executes a [Runnable] object in the background.
     */
    fun execute(runnable: Runnable)

    /**
     * Executes multiple [Callable] objects in the background.
     */
    fun <R> executeMultiple(blocks: List<Callable<Result<R>?>>): Result<Unit>

    /**
     * Posts a [Result] instance to the given completion block.
     */
    fun <R> post(result: Result<R>, completion: ((Result<R>) -> Unit))

    /**
     * Shuts down the scheduler.
     */
    fun shutdown()
}
