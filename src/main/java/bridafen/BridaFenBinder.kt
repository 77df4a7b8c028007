/*
 * Offers static entry points for binding a DivExtensionHandler to a view and to expressions; both
 * have empty bodies, so calling them has no effect.
 */
package bridafen

import com.yandex.div.core.extension.DivExtensionHandler
import com.yandex.div.core.view2.Div2View
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivBase
import android.view.View

object BridaFenBinder {

    @JvmStatic
    fun bindExtension(extensionHandler: DivExtensionHandler, divView: Div2View, view: View, div: DivBase) {
    }

    @JvmStatic
    fun bindExpressions(extensionHandler: DivExtensionHandler,
                        div: DivBase, expressionResolver: ExpressionResolver) {
    }
}
