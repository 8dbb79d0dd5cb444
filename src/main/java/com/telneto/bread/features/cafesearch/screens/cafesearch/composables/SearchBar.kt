/*
 * Draws a rounded search field that either takes typed input or acts as a tappable, read-only
 * button. The caller owns the text: every edit goes out through onChange, and the field shows only
 * what comes back in text. With showClear false, the field is editable. The Enter key, the
 * keyboard Done action and the search icon all call onFocus. With showClear true, the field is
 * read-only and an overlay on top turns taps into onSearch; gaining focus also calls onSearch.
 * autoFocus requests focus once, when the composable first enters composition, and only in
 * editable mode.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.telneto.bread.common.extensions.withTestTag
import theme.AppColors
import app.theme.TextStyles as AppTextStyles

@Composable
fun searchBar(
    text: String,
    placeholder: String,
    onChange: (String) -> Unit,
    onSearch: () -> Unit = {},
    onClear: (() -> Unit)? = null,
    onFocus: (() -> Unit)? = null,
    showClear: Boolean = false,
    autoFocus: Boolean = false,
    hideLabel: Boolean = false,
    singleLine: Boolean = false,
    testTag: String = "search_bar"
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The clear button needs all three: the singleLine parameter set, non-empty text, and a
    // non-null onClear. The TextField itself is always single-line whatever singleLine holds.
    val trailingIcon = @Composable {
        if (singleLine && text.isNotEmpty() && onClear != null) {
            IconButton(onClick = onClear) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
    // remember keeps one FocusRequester across recompositions, so the modifier and the
    // LaunchedEffect refer to the same object.
    val focusRequester = remember { FocusRequester() }

    // Auto-focus is skipped in read-only mode, because focusing there would fire onSearch through
    // onFocusChanged.
    if (autoFocus && !showClear) {
        // With Unit as the key, the focus request runs once per entry into composition and not on
        // each recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }

    Box(
        modifier = Modifier.height(50.dp)
    ) {
        // The field is controlled: if the caller does not feed the value from onChange back into
        // text, typed characters do not appear.
        TextField(
            value = text,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth()
                .border(BorderStroke(1.dp, AppColors.border), RoundedCornerShape(100))
                .clip(RoundedCornerShape(100))
                .height(50.dp)
                .focusRequester(focusRequester)
                .onFocusChanged { if (showClear && it.isFocused) onSearch() }
                .onKeyEvent { event ->
                    if (event.key == Key.Enter) {
                        // Enter is consumed on both key down and key up, but onFocus fires only on
                        // ACTION_UP, so one press calls it once. Other keys return false and pass
                        // on to the field.
                        if (event.nativeKeyEvent.action == android.view.KeyEvent.ACTION_UP) onFocus?.invoke()
                        true
                    } else {
                        false
                    }
                }
                .withTestTag(testTag),
            readOnly = showClear,
            textStyle = AppTextStyles.searchInput,
            placeholder = { Text(placeholder) },
            leadingIcon = if (!hideLabel) {
                {
                    // Tapping the search icon calls onFocus, the same callback that Enter and Done
                    // use. With hideLabel set, no leading icon is shown.
                    IconButton(onClick = { onFocus?.invoke() }) {
                        Icon(Icons.Filled.Search, contentDescription = null)
                    }
                }
            } else {
                null
            },
            trailingIcon = trailingIcon,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
                onFocus?.invoke()
            }),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppColors.textPrimary,
                backgroundColor = Color.White,
                cursorColor = AppColors.primary,
                errorCursorColor = AppColors.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                leadingIconColor = AppColors.primary,
                placeholderColor = AppColors.textPrimary
            )
        )
        // In read-only mode a transparent overlay takes the taps and forwards them.
        if (showClear) {
            Box(modifier = Modifier.fillMaxSize().clickable { onSearch() })
        }
    }
}
