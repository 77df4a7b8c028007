package com.pollfish.internal.core.logger

import com.pollfish.internal.core.Result

internal interface PollfishLogger {

    /**
     * Reports a [Report.Type.INFO] message.
     *
     * @param message a [String] describing what has happened.
     */
    fun info(message: String, e: Result.Error? = null)

    /**
     * Reports a [Report.Type.DEBUG] message.
     *
     * @param message a [String] describing what has happened.
     */
    fun debug(message: String, e: Result.Error? = null)

    /**
     * Reports a [Report.Type.WARNING] message.
     *
     * @param message a [String] describing what has happened.
     */
    fun warning(message: String, e: Result.Error? = null)

    /**
     * Reports a [Report.Type.ERROR] message.
     *
     * @param message a [String] describing what has happened.
     */
    fun error(message: String, e: Result.Error? = null)

    /**
     * Reports a [Report.Type.FATAL] message.
     *
     * @param message a [String] describing what has happened.
     */
    fun fatal(message: String, e: Result.Error? = null)
}
