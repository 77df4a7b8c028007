/*
 * Extension helpers over an ExpressionSubscriber's subscriptions collection: adding one, closing
 * and clearing all, and release, which calls h.
 */
package brirevel

import com.yandex.div.core.Disposable
import com.yandex.div.internal.core.ExpressionSubscriber

object ExpressionSubscriptions {

    @JvmStatic
    fun ExpressionSubscriber.addSubscription(subscription: Disposable) {
        // Disposable.w1 is compared by identity and never stored.
        if (subscription !== Disposable.w1) {
            subscriptions.add(subscription)
        }
    }

    @JvmStatic
    fun ExpressionSubscriber.disposeAll() {
        // Each subscription is closed before the collection is emptied.
        subscriptions.forEach(Disposable::close)
        subscriptions.clear()
    }

    @JvmStatic
    fun ExpressionSubscriber.release() {
        h()
    }

}
