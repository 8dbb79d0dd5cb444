// Stands in for Compose UI's resource readers (androidx.compose.ui.res): they read the app's resources
// through the composition's LocalContext.
package androidx.compose.ui.res

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.painter.ResourcePainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

private val resources get() = LocalContext.current.resources

fun stringResource(id: Int): String = resources.getString(id)
fun stringResource(id: Int, vararg formatArgs: Any): String = resources.getString(id, *formatArgs)
fun pluralStringResource(id: Int, count: Int): String = resources.getQuantityString(id, count)
fun pluralStringResource(id: Int, count: Int, vararg formatArgs: Any): String = resources.getQuantityString(id, count, *formatArgs)
fun colorResource(id: Int): Color = androidx.compose.ui.graphics.Color(resources.getColor(id, null))
fun painterResource(id: Int): Painter = ResourcePainter(id)
