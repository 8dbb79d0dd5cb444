/*
 * Wraps a description, a label and an integer kind into a one-argument function whose argument is
 * a Compose semantics receiver for some kinds and a BrazeUser for others. Kinds 0, 4 and 5 pass
 * the description to e0_2.g, or the label when the description is null. Kinds 1 to 3 and the
 * default pass both strings and the user to helpers and return whatever those helpers return.
 */
package app.ui.text

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.e0_2
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.AddToCustomAttributeArrayStep

class SemanticsLambda(
  description: String?,
  label: String?,
  kind: Int,
) : Function1<Any?, Any?> {
  val kind: Int = kind
  val description: String? = description
  val label: String? = label

  override fun invoke(
    arg1: Any?,
  ): Any? {
    // Kinds other than 0 to 5 go to the default branch, which expects a BrazeUser, so passing a
    // semantics receiver with such a kind throws ClassCastException.
    when (this.kind) {
      0 -> {
        val semantics = arg1 as SemanticsPropertyReceiver
        e0_2.g(semantics, description ?: label)
        return Unit
      }
      1 -> {
        val user = arg1 as BrazeUser
        return UserJavascriptInterfaceBase.i(description, label, user)
      }
      2 -> {
        val user = arg1 as BrazeUser
        return UserJavascriptInterfaceBase.h(description, label, user)
      }
      3 -> {
        val user = arg1 as BrazeUser
        return UserJavascriptInterfaceBase.d(description, label, user)
      }
      4 -> {
        val semantics = arg1 as SemanticsPropertyReceiver
        val label = this.label
        e0_2.g(semantics, description ?: label)
        return Unit
      }
      5 -> {
        val semantics = arg1 as SemanticsPropertyReceiver
        val buttonText = this.label
        e0_2.g(semantics, description ?: buttonText)
        e0_2.j(semantics, 0)
        return Unit
      }
      else -> {
        val user = arg1 as BrazeUser
        return AddToCustomAttributeArrayStep.a(description, label, user)
      }
    }
  }
}
