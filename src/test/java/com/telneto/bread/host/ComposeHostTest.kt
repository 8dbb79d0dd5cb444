package com.telneto.bread.host

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.telneto.bread.TelnetoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A composable screen in an activity, read, pressed and typed into through the start's [Host]. */
class CounterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            var count by remember { mutableStateOf(0) }
            var name by remember { mutableStateOf("") }
            Column {
                Text("Count $count")
                Button(onClick = { count++ }) { Text("Add") }
                TextField(value = name, onValueChange = { name = it }, label = { Text("Name") })
                if (name.isNotEmpty()) Text("Hello $name")
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TelnetoApp::class)
class ComposeHostTest {
    @Test
    fun tapAndTypeRecompose() {
        val host = Host().start(CounterActivity::class.java)
        assertEquals(listOf("Count 0", "[Add]", "<Name: >"), host.screen())
        host.tap("Add")
        host.tap("Add")
        assertTrue(host.screen().contains("Count 2"))
        host.type("Ann")
        assertEquals(listOf("Count 2", "[Add]", "<Name: Ann>", "Hello Ann"), host.screen())
    }
}
