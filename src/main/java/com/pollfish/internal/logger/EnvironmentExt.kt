/*
 * Picks the logging environment, which as written is always DEVELOPMENT.
 */
package com.pollfish.internal.logger

import com.pollfish.internal.core.logger.Environment

internal fun Environment.Companion.current(): Environment = Environment.DEVELOPMENT
