package com.telneto.bread.common.views.bottomNav

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * The app's theme around a screen's content.
 */
@Composable
fun BreadTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

/**
 * A bottom-nav screen: its content, then the divider and [bottomNav] below it, with the screen's
 * snackbars shown while it is resumed.
 */
@Composable
fun AppScaffold(bottomNav: @Composable () -> Unit, content: @Composable () -> Unit) {
    val scaffoldState = rememberScaffoldState()
    BottomNavLifecycleEffect(LocalWindowInfo.current, LocalLifecycleOwner.current, LocalContext.current, scaffoldState)
    Scaffold(
        scaffoldState = scaffoldState,
        bottomBar = {
            Column {
                BottomNavComposables.BottomNavSpacerContent.spacerLambda()
                bottomNav()
            }
        },
        snackbarHost = BottomNavComposables.bottomBarLambda,
    ) {
        content()
    }
}

/**
 * The row of tabs: each shows its icon and title and hands a tap to [onClick].
 */
@Composable
fun BottomNavView(navItems: List<NavItem>, onClick: (NavItem) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth()) {
        for (item in navItems) {
            Column(modifier = Modifier.clickable { onClick(item) }) {
                Icon(painterResource(if (item.enabled) item.iconRes else item.unselectedIconRes), contentDescription = null)
                Text(if (item.titleRes != 0) stringResource(item.titleRes) else item.name)
            }
        }
    }
}
