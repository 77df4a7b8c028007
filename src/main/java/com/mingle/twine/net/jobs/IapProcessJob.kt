/*
 * WorkManager job that sends an in-app purchase transaction to the server. enqueueTransaction
 * serializes the transaction to JSON and stores it, together with an action key, in the work
 * input. doWork checks the action, deserializes the transaction and calls processTransaction,
 * which sends the purchase fields through AppRepository.submitSettings. On completion it builds a
 * ConsumeAfterPurchaseEvent with the product token and a consumable flag. On error it records the
 * failure and the transaction identifiers in Crashlytics. When no transaction data is present,
 * processRenewTransaction runs instead.
 */
package com.mingle.twine.net.jobs

import android.content.Context
import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mingle.global.utils.Log
import com.mingle.twine.data.UserDataManager
import com.mingle.twine.models.IapTransaction
import com.mingle.twine.models.eventbus.ConsumeAfterPurchaseEvent
import com.mingle.twine.models.requests.Base
import com.mingle.twine.repository.AppRepository
import com.mingle.twine.utils.GsonUtil
import com.mingle.twine.utils.rx.BaseCompletableObserver
import org.greenrobot.eventbus.EventBus

class IapProcessJob(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        try {
            // Any other or missing action makes the job a no-op that still reports success.
            if ("PROCESS_TRANSACTION_ACTION" == inputData.getString("EXTRA_ACTION")) {
                val transactionData = inputData.getString("TRANSACTION_DATA")
                // A missing string, as produced when enqueueTransaction receives a null
                // transaction, leads to processRenewTransaction.
                if (transactionData != null) {
                    val transaction = GsonUtil.fromJson26(
                        transactionData, IapTransaction::class.java
                    ) as IapTransaction?
                    processTransaction(transaction)
                } else {
                    processRenewTransaction()
                }
            }
        } catch (error: Throwable) {
            // Every error, including a JSON parse failure, is logged and swallowed, and the job
            // still returns success, so WorkManager never retries it.
            Log.errorStackTrace(error)
        }
        return Result.success()
    }

    /**
     * Calls AppRepository.checkRecurringSubscription with the current user's id and does nothing when there is no
     * current user. Errors are also sent to Crashlytics after the base observer handles them.
     */
    private fun processRenewTransaction() {
        val currentUser = UserDataManager.getCurrentUser()
        if (currentUser != null) {
            AppRepository.getInstance()
                .checkRecurringSubscription(currentUser.id)
                .subscribe(object : BaseCompletableObserver() {
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }
                })
        }
    }

    private fun processTransaction(localTransaction: IapTransaction?) {
        // Skips null transactions and transactions whose isSent flag is already set.
        if (localTransaction != null && !localTransaction.isSent) {
            // A null type counts as consumable and not as a subscription. For example, type
            // "Recurring" gives subscription true and consumable false, while type null gives
            // false and true.
            val isSubscription = localTransaction.type != null
                    && "recurring".equals(localTransaction.type, ignoreCase = true)
            val isConsumable =
                !"recurring".equals(localTransaction.type, ignoreCase = true)
            val params = Base(applicationContext).params
            params["package_name"] = localTransaction.packageName
            params["product_id"] = localTransaction.productId
            params["product_token"] = localTransaction.productToken
            params["transaction_id"] = localTransaction.transactionId
            params["app_store_country_code"] = localTransaction.countryCode
            AppRepository.getInstance().submitSettings(params)
                .subscribe(object : BaseCompletableObserver() {
                    // The token and consumable flag travel in the event, so whoever receives it
                    // acts only after submitSettings has completed.
                    override fun onComplete() {
                        EventBus.getDefault()
                            .post(ConsumeAfterPurchaseEvent(localTransaction.productToken, isConsumable))
                    }

                    // Two reports go to Crashlytics: the original error and a new exception that
                    // carries the transaction identifiers and flags. A failure while reporting is
                    // only printed.
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        try {
                            FirebaseCrashlytics.getInstance().recordException(error)
                            FirebaseCrashlytics.getInstance()
                                .recordException(
                                    Exception(
                                        "processTransaction error with" +
                                                " package_name: ${localTransaction.packageName}, " +
                                                "product_id: ${localTransaction.productId}, " +
                                                "product_token: ${localTransaction.productToken}, " +
                                                "transaction_id: ${localTransaction.transactionId}, " +
                                                "is_subscription: $isSubscription, " +
                                                "is_consumable: $isConsumable"
                                    )
                                )
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                    }
                })
        }
    }

    companion object {
        @JvmStatic
        fun enqueue(transaction: IapTransaction?) {
            var _transaction = transaction
            // A null or empty transactionId is replaced with the current time in milliseconds as a
            // decimal string. This mutates the object the caller passed in.
            if (_transaction != null
                && TextUtils.isEmpty(_transaction.transactionId)
            ) {
                _transaction.transactionId = System.currentTimeMillis().toString()
            }

            // A null transaction is stored as null data, which sends doWork down the renew path.
            val transactionData =
                if (_transaction != null) GsonUtil.toJson26(_transaction) else null
            val inputData = workDataOf(
                "EXTRA_ACTION" to "PROCESS_TRANSACTION_ACTION",
                "TRANSACTION_DATA" to transactionData
            )

            val workManager = WorkManagerInitDelegate.get()
            // No unique name or tag is given, so each call builds a separate request. Nothing
            // happens if WorkManagerInitDelegate.get() returns null.
            workManager?.enqueue(
                OneTimeWorkRequest.Builder(IapProcessJob::class.java).setInputData(inputData).build()
            )
        }
    }
}
