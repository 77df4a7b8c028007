/*
 * Passes an error report to the logger at the severity given by its type, as an AsyncUseCase built
 * on the supplied handler. A null report returns WrongOrNullParameters without logging anything.
 */
package com.pollfish.internal.domain

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.PollfishLogger
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.logger.ReporterParams
import com.pollfish.internal.domain.usecase.AsyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler

internal class ReportErrorUseCase(private val logger: PollfishLogger,
                                  useCaseHandler: UseCaseHandler)
  : AsyncUseCase<ReporterParams, Unit>(useCaseHandler) {

  override fun execute(value: ReporterParams?): Result<Unit> {
    if (value == null) return Result.Error.WrongOrNullParameters
    // Uses the exception's message when it is non-null and otherwise the error's description.
    // Every severity receives this text together with the whole error object.
    val message: String = value.error.exception.message ?: value.error.description
    when (value.type) {
      Report.Type.INFO -> logger.info(message, value.error)
      Report.Type.DEBUG -> logger.debug(message, value.error)
      Report.Type.WARNING -> logger.warning(message, value.error)
      Report.Type.ERROR -> logger.error(message, value.error)
      Report.Type.FATAL -> logger.fatal(message, value.error)
    }
    return Result.Success(Unit)
  }
}
