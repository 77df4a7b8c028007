/*
 * Builds error reports from the SDK configuration, device specs, framework info and advertising
 * id, then sends them through the API service as a JSON string. The report method is the entry
 * point: it drops calls without an error, fetches framework info and device specs once, and hands
 * them to buildReport. That method assembles the Report from small builder helpers, each covering
 * one section. The configuration-derived params are computed once, when the reporter is
 * constructed, and every report reuses them.
 */
package com.pollfish.internal.data.logger

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.App
import com.pollfish.internal.core.logger.Device
import com.pollfish.internal.core.logger.Environment
import com.pollfish.internal.core.logger.ExceptionValue
import com.pollfish.internal.core.logger.OperatingSystem
import com.pollfish.internal.core.logger.Params
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.logger.Reporter
import com.pollfish.internal.core.logger.Tags
import com.pollfish.internal.core.logger.User
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.api.schema.ReportSchema
import com.pollfish.internal.domain.advertising.AdvertisingRepository
import com.pollfish.internal.domain.device.DeviceSpecsRepository
import com.pollfish.internal.domain.framework.FrameworkInfoRepository
import com.pollfish.internal.model.DeviceSpecs
import com.pollfish.internal.model.FrameworkInfo
import com.pollfish.internal.model.SdkConfiguration
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Implementation of [Reporter].
 * Uses Sentry as error reporting tool.
 */
internal class SentryReporter(
    private val sdkConfiguration: SdkConfiguration,
    private val environment: Environment,
    private val deviceSpecsRepository: DeviceSpecsRepository,
    private val frameworkInfoRepository: FrameworkInfoRepository,
    private val advertisingRepository: AdvertisingRepository,
    private val apiService: ApiService
) : Reporter {

    /**
     * This is evaluated once at construction, not on each report. Because custompos is the
     * negation of isOverlay, an overlay configuration reports custompos as false.
     */
    private val params = with(sdkConfiguration) {
        Params(
            releasemode = releaseMode,
            rewardedmode = rewardedMode,
            offerwallmode = offerwallMode,
            position = indicatorPosition,
            padding = indicatorPadding,
            custompos = !isOverlay,
            `package` = platform
        )
    }

    override fun report(type: Report.Type, message: String, error: Result.Error?) {
        // A null error means nothing is built or sent, so messages without an error are dropped
        // silently.
        error ?: return
        // Framework info and device specs are fetched once per report and shared by all the
        // builders below.
        val frameworkInfo = frameworkInfoRepository.retrieveFrameworkInfo()
        val deviceSpecs = deviceSpecsRepository.retrieveDeviceSpecs()
        apiService.reportError(
            ReportSchema(
                buildReport(message, type, frameworkInfo, deviceSpecs, error)
            ).toJsonObject().toString()
        )
    }

    private fun buildReport(
        message: String,
        type: Report.Type,
        frameworkInfo: FrameworkInfo,
        deviceSpecs: DeviceSpecs,
        error: Result.Error
    ) = Report(
        buildCulprit(error),
        message,
        environment,
        type,
        frameworkInfo.sdkName,
        frameworkInfo.sdkVersionName,
        deviceSpecsRepository.currentUtcTimestamp,
        buildDeviceReport(deviceSpecs),
        buildOsReport(deviceSpecs),
        buildAppReport(deviceSpecs),
        this@SentryReporter.params,
        ExceptionValue(buildExceptionValue(error)),
        buildTagsReport(frameworkInfo),
        buildUserReport()
    )

    private fun buildCulprit(error: Result.Error) = try {
        // The fourth stack frame, at index 3, becomes the culprit, formatted as file:line:method.
        // A trace with fewer than four frames throws, and the catch then yields an empty culprit.
        error.exception.stackTrace[3].let {
            "${it.fileName}:${it.lineNumber}:${it.methodName}"
        }
    } catch (e: Exception) {
        ""
    }

    private fun buildTagsReport(frameworkInfo: FrameworkInfo) = Tags(
        apiKey = sdkConfiguration.apiKey,
        version_code = frameworkInfo.sdkVersion.toString(),
        flavour = frameworkInfo.flavour
    )

    private fun buildOsReport(deviceSpecs: DeviceSpecs) = OperatingSystem(
        name = "Android",
        version = deviceSpecs.operatingSystemVersion.toString()
    )

    private fun buildDeviceReport(deviceSpecs: DeviceSpecs) =
        with(deviceSpecs) {
            Device(
                model = deviceDescription,
                board = board ?: "unknown",
                manufacturer = manufacturer,
                arch = architecture ?: "unknown",
                orientation = orientation,
                simulator = isEmulator
            )
        }

    /**
     * Each missing application field falls back to unknown on its own, so one absent value does
     * not hide the others.
     */
    private fun buildAppReport(deviceSpecs: DeviceSpecs) = App(
        name = deviceSpecs.applicationName ?: "unknown",
        packageName = deviceSpecs.applicationId ?: "unknown",
        versionName = deviceSpecs.applicationVersion ?: "unknown",
        build = deviceSpecs.applicationBuild ?: "unknown"
    )

    private fun buildUserReport() = User(
        id = (advertisingRepository.retrieveAdvertisingId() as? Result.Success<String>)?.data
            ?: "unknown",
        ip_address = "{{auto}}"
    )

    private fun buildExceptionValue(error: Result.Error): String = StringBuilder().apply {
        // A group error recurses into each child, so nested groups flatten into one string in list
        // order. An empty group yields an empty string.
        if (error is Result.Error.GroupError) {
            error.errors.forEach { append(buildExceptionValue(it)) }
        } else {
            append(
                StringWriter().also {
                    // The printed stack trace is captured as text. Each tab becomes a single
                    // space, and each single error's trace is followed by a line break.
                    error.exception.printStackTrace(PrintWriter(it))
                }.toString().replace("\t", " ")
            )
                .appendLine()
        }
    }.toString()

}
