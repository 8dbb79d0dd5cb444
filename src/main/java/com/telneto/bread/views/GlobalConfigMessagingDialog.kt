/*
 * Shows a dialog built from the message inside the global config. The init block takes its
 * dependencies from the app component and sets the layout. It then fills the title, body, image,
 * button, text link and disclaimer, but only those whose string StringUtils reports as not empty.
 * The button opens ParseDeepLinkActivity with its link, and the close button is always shown; both
 * of these dismiss the dialog.
 */
package com.telneto.bread.views

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.ImageButton

import com.facebook.drawee.view.SimpleDraweeView
import com.telneto.bread.TelnetoApp
import com.telneto.bread.R
import com.telneto.bread.features.deeplink.ParseDeepLinkActivity
import com.telneto.bread.common.views.MarkDownTextView
import com.telneto.bread.common.views.TelnetoButton

import com.telneto.bread.network.utils.GlobalConfigModel
import d.a.a.i0.DataRepository
import d.a.a.r.i.ClickListener
import com.telneto.bread.common.utils.StringUtils
import app.di2.DaggerAppComponent as AppComponent2

import javax.inject.Inject

class GlobalConfigMessagingDialog(context: Context) : Dialog(context) {

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var imageLoader: DataRepository

    @Inject
    lateinit var stringUtils: StringUtils

    /**
     * The injected fields are assigned by hand from the app component, so they are set before any
     * view code below reads them.
     */
    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponent2
        globalConfigModel = appComponent.globalConfigModelProvider.get()
        imageLoader = appComponent.dataRepository()
        stringUtils = StringUtils()
        // This must come before setContentView, because Android throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.fragment_global_config_messaging)

        // If the config or its message is null, every field read below is null, so each optional
        // block is skipped and its view keeps the layout's setting.
        val globalConfig = globalConfigModel.globalConfig
        val globalConfigMessage = globalConfig?.globalConfigMessage


        val title = globalConfigMessage?.title
        if (!stringUtils.isEmpty(title)) {
            findViewById<MarkDownTextView>(R.id.title).setMarkdownText(title)
            findViewById<MarkDownTextView>(R.id.title).contentDescription = title
            findViewById<MarkDownTextView>(R.id.title).visibility = View.VISIBLE
        }

        val body = globalConfigMessage?.body
        if (!stringUtils.isEmpty(body)) {
            findViewById<MarkDownTextView>(R.id.body).setMarkdownText(body)
            findViewById<MarkDownTextView>(R.id.body).contentDescription = body
            findViewById<MarkDownTextView>(R.id.body).visibility = View.VISIBLE
        }

        val imageKey = globalConfigMessage?.imageKey
        if (!stringUtils.isEmpty(imageKey)) {
            // The image comes from the repository's base URL, the key and a ".png" suffix, and the
            // view is shown as soon as the load is started.
            imageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.draweeview), imageLoader.imageBaseUrl, imageKey, ".png")
            findViewById<SimpleDraweeView>(R.id.draweeview).visibility = View.VISIBLE
        }

        val buttonText = globalConfigMessage?.buttonText
        val buttonLink = globalConfigMessage?.buttonLink
        if (!stringUtils.isEmpty(buttonText)) {
            findViewById<TelnetoButton>(R.id.button).setMarkdownText(buttonText)
            findViewById<TelnetoButton>(R.id.button).visibility = View.VISIBLE

            // When there is text but no link, the button is shown with no click listener set here.
            if (!stringUtils.isEmpty(buttonLink)) {
                findViewById<TelnetoButton>(R.id.button).setOnClickListener(object : ClickListener() {
                    override fun handleClick(v: View) {
                        // The link string becomes the intent's data URI, which
                        // ParseDeepLinkActivity reads, and the dialog is dismissed after the
                        // activity starts.
                        val intent = Intent(this@GlobalConfigMessagingDialog.context, ParseDeepLinkActivity::class.java).apply {
                            data = Uri.parse(buttonLink)
                        }
                        this@GlobalConfigMessagingDialog.context.startActivity(intent)
                        dismiss()
                    }
                })
            }
        }

        // If close_dark is not a BitmapDrawable, the as? cast gives null and the button gets a
        // null bitmap.
        findViewById<ImageButton>(R.id.closeButton).setImageBitmap((this.context.getDrawable(R.drawable.close_dark) as? BitmapDrawable)?.bitmap)
        findViewById<ImageButton>(R.id.closeButton).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener(object : ClickListener() {
            override fun handleClick(v: View) {
                dismiss()
            }
        })

        val textLink = globalConfigMessage?.textLink
        if (!stringUtils.isEmpty(textLink)) {
            // Unlike the title, body and disclaimer, the text link is given no contentDescription.
            findViewById<MarkDownTextView>(R.id.textlink).setMarkdownText(textLink)
            findViewById<MarkDownTextView>(R.id.textlink).visibility = View.VISIBLE
        }

        val disclaimer = globalConfigMessage?.disclaimer
        if (!stringUtils.isEmpty(disclaimer)) {
            findViewById<MarkDownTextView>(R.id.disclaimer).setMarkdownText(disclaimer)
            findViewById<MarkDownTextView>(R.id.disclaimer).contentDescription = disclaimer
            findViewById<MarkDownTextView>(R.id.disclaimer).visibility = View.VISIBLE
        }

    }

}
