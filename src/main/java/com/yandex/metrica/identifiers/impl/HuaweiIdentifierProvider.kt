/*
 * Fetches an advertising identifier through the connection controller and wraps the outcome in an
 * IdentifierResult labelled "huawei". A ConnectionException or any other Throwable becomes
 * IDENTIFIER_PROVIDER_UNAVAILABLE with a message instead of propagating.
 */
package com.yandex.metrica.identifiers.impl

import android.content.Context

class HuaweiIdentifierProvider(
    private val connectionController: ConnectionController<AdvId>,
) : IdentifierProvider {

    constructor() : this(
        ConnectionController(
            HuaweiServices.instance(),
            ConnectionSettings.DEFAULT,
            "huawei"
        )
    )

    override fun fetchIdentifiers(context: Context): IdentifierResult =
        try {
            IdentifierResult(
                IdentifierStatus.OK,
                connectionController.connect(context).let {
                    IdentifierInfo("huawei", it.id, it.isLimitAdTrackingEnabled)
                }
            )
        } catch (e: ConnectionException) {
            IdentifierResult(
                IdentifierStatus.IDENTIFIER_PROVIDER_UNAVAILABLE,
                null,
                e.message ?: "unknown exception during binding huawei services"
            )
        } catch (t: Throwable) {
            IdentifierResult(
                IdentifierStatus.IDENTIFIER_PROVIDER_UNAVAILABLE,
                null,
                "exception" + " while fetching hoaid: " + t.message
            )
        } finally {
            // Runs after success and failure alike; errors from disconnecting are swallowed so
            // they never replace the result already built.
            try {
                connectionController.disconnect(context);
            } catch (t: Throwable) {
            }
        }
}
