package com.telneto.bread.features.menu.combo

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import com.telneto.bread.common.BaseOmniActivity

/**
 * The combo screen: the combo's steps (pick each item, then the summary) over [viewModel], laid
 * out by [ComboActivityContent] (the navigation host, then the view model's warning dialog).
 */
class ComboActivity : BaseOmniActivity() {

    val viewModel: ComboViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComboActivityContent(this, 1).invoke(currentComposer, 0)
            ComboActivityContent(this, 0).invoke(currentComposer, 0)
        }
    }
}
