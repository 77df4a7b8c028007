package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result

import java.util.concurrent.Callable

/**
 * An abstract class representing asynchronous operations.
 *
 * @param P The type of data passed to the [execute] operation.
 * @param R The result type of the [execute] operation.
 * @property useCaseHandler A [UseCaseHandler] reference.
 */
abstract class AsyncUseCase<P, R>(private val useCaseHandler: UseCaseHandler) {
    /**
     * Executes an operation with [params].
     */
    internal abstract fun execute(params: P? = null): Result<R>

    internal fun <T> executeAll(block: List<Callable<Result<T>?>>) = useCaseHandler.executeMultiple(block)

    /**
     * Executes the implemented [execute] method, passing a generic data object [params].
     *
     * The [completion] closure is called when the operation completes.
     */
    open operator fun invoke(params: P, completion: ((Result<R>) -> Unit)) =
        useCaseHandler.execute(this, params, completion)

    /**
     * Executes the implemented [execute] method without parameters.
     *
     * The [completion] closure is called when the operation completes.
     */
    open operator fun invoke(completion: ((Result<R>) -> Unit)) = useCaseHandler.execute(this, completion)
}
