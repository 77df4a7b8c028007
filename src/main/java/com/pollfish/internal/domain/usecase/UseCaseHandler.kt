package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result

import java.util.concurrent.Callable

/**
 * A singleton class that executes the given [AsyncUseCase].
 *
 * @property useCaseScheduler A [UseCaseScheduler] reference.
 */
class UseCaseHandler private constructor(private val useCaseScheduler: UseCaseScheduler) {
    /**
     * Executes a [useCase], passing a generic data object [params].
     *
     * The [completion] closure is called when the operation completes.
     */
    fun <P, R> execute(useCase: AsyncUseCase<in P, R>, params: P, completion: ((Result<R>) -> Unit)) {
        useCaseScheduler.execute(
            Runnable {
                val result = useCase.execute(params)
                post(result, completion)
            }
        )
    }

    fun <R> executeMultiple(blocks: List<Callable<Result<R>?>>) =
        useCaseScheduler.executeMultiple(blocks)

    /**
     * Executes a [useCase].
     *
     * The [completion] closure is called when the operation completes.
     */
    fun <P, R> execute(useCase: AsyncUseCase<in P, R>, completion: ((Result<R>) -> Unit)) {
        useCaseScheduler.execute(
            Runnable {
                val result = useCase.execute()
                post(result, completion)
            }
        )
    }

    fun shutdown() {
        useCaseScheduler.shutdown()
    }

    private fun <R> post(result: Result<R>, completion: ((Result<R>) -> Unit)) {
        useCaseScheduler.post(result, completion)
    }

    companion object {
        private lateinit var scheduler: UseCaseScheduler

        fun getInstance() = INSTANCE ?: UseCaseHandler(scheduler).also {
            INSTANCE = it
        }

        private var INSTANCE: UseCaseHandler? = null

        /**
         * Injects the required [UseCaseScheduler] to be used in order to schedule operations.
         */
        fun inject(scheduler: UseCaseScheduler) {
            this.scheduler = scheduler
        }
    }
}
