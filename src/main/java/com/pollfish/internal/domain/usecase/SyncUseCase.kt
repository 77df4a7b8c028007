package com.pollfish.internal.domain.usecase

import com.pollfish.internal.core.Result

/**
 * An abstract class representing synchronous operations.
 *
 * @param P The type of data to be passed during execution.
 * @param R The return type of [invoke] method.
 */
abstract class SyncUseCase<P, R> {
    /**
     * Executes the operation passing a generic data object [params].
     */
    open operator fun invoke(params: P? = null): Result<R> {
        throw NotImplementedError()
    }
}
