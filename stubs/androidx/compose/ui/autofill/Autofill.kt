// Stands in for Compose UI's autofill (androidx.compose.ui.autofill): nodes register in the
// composition's tree; no autofill service is present under the host, so LocalAutofill is null.
package androidx.compose.ui.autofill

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Rect

enum class AutofillType { EmailAddress, Username, Password, NewUsername, NewPassword, PhoneNumber, PersonFullName, PostalCode }

/** A field that autofill may fill. */
class AutofillNode(
    val autofillTypes: List<AutofillType> = listOf(),
    var boundingBox: Rect? = null,
    val onFill: ((String) -> Unit)?
) {
    val id: Int = nextId++
    /** [id] under its shrunk name. */
    val d: Int get() = id

    private companion object {
        var nextId = 1
    }
}

/** The composition's autofill nodes by id. */
class AutofillTree {
    val children = HashMap<Int, AutofillNode>()

    operator fun plusAssign(autofillNode: AutofillNode) {
        children[autofillNode.id] = autofillNode
    }

}

interface Autofill {
    fun requestAutofillForNode(autofillNode: AutofillNode)
    fun cancelAutofillForNode(autofillNode: AutofillNode)
}

/** How a semantics node is filled. */
class ContentType private constructor(val hint: String) {
    companion object {
        val EmailAddress = ContentType("emailAddress")
        val Username = ContentType("username")
        val Password = ContentType("password")
        val NewPassword = ContentType("newPassword")
        val PhoneNumber = ContentType("phoneNumber")
        val PostalCode = ContentType("postalCode")
    }
}

/** The shrunk holder of a content type set on a semantics node (SignInLambdaDispatch kind 6: the sign-in form's field). */
object v_2 {
    @JvmField val c = ContentType.Password
}
