/*
 * Draws one pick-up option as a row with a radio button, title, subtexts and icon, and reports
 * choices to a Listener. A caller runs setup either to hide the row or to fix its Type, curbside
 * time and listener. The private type setter then fills the texts, and the viewSelected setter
 * recolours them and swaps the icon. Type holds the strings, icons, colours and PickUpMethod for
 * each option, and both clicks and checked-state changes end in Listener.onPickUpMethodSelected.
 */
package com.telneto.bread.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.telneto.bread.R
import com.telneto.bread.common.views.TelnetoTextView
import d.a.a.r.i.ClickListener
import com.telneto.bread.ui.types.PickUpMethod

class PickUpMethodView : ConstraintLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Inflates the row's children into this view at construction, before any setter or setup
        // can look them up.
        View.inflate(context, R.layout.view_fulfillment_method, this)
    }

    private var listener: Listener? = null

    /**
     * Setting this checks or unchecks the radio and takes green or grey text and a light or dark
     * icon from the current type; for example, true on CURBSIDE gives dark_green titles and
     * ico_curbside_light.
     */
    var viewSelected: Boolean = false
        set(value) {
            field = value
            findViewById<RadioButton>(R.id.radioButton).isChecked = value
            findViewById<TelnetoTextView>(R.id.title)
                .setTextColor(context.getColor(type.titleTextColorId(viewSelected)))
            findViewById<TelnetoTextView>(R.id.subtext)
                .setTextColor(context.getColor(type.subTextColorId(viewSelected)))
            // Uses a safe call because this view may be missing from the layout, and then the step
            // is skipped.
            findViewById<TelnetoTextView>(R.id.curbsideMinimumSubtext)
                ?.setTextColor(context.getColor(type.subTextColorId(viewSelected)))
            findViewById<SimpleDraweeView>(R.id.icon).background = context.getDrawable(type.selectedIcon(viewSelected))
        }

    /**
     * The type setter reads this to decide whether extraSubtext is shown, so it has to be set
     * before type.
     */
    var curbsideTime: String = ""

    /**
     * The initializer writes the backing field directly, so the texts stay empty until setup
     * assigns type and runs this setter.
     */
    private var type: Type = Type.IN_CAFE
        private set(value) {
            field = value
            findViewById<TelnetoTextView>(R.id.title).text = value.title(context) ?: ""
            findViewById<TelnetoTextView>(R.id.subtext).text = value.subtext(context) ?: ""
            // Shown only when curbsideTime is non-empty, with the unavailable_curbside string
            // formatted with that time as its text.
            findViewById<TelnetoTextView>(R.id.extraSubtext).apply {
                visibility = if (curbsideTime.isEmpty()) View.GONE else View.VISIBLE
            }.text = value.extraSubtext(context, curbsideTime) ?: ""
        }

    /**
     * An empty string hides the minimum line, and a non-empty one shows it with that text.
     */
    fun setCurbsideMinimum(curbsideMinimum: String) {
        findViewById<TelnetoTextView>(R.id.curbsideMinimumSubtext)?.run {
            visibility = if (curbsideMinimum.isEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TelnetoTextView>(R.id.curbsideMinimumSubtext)?.text = curbsideMinimum
    }

    /**
     * When isShown is false, the row is only hidden, and its type, time and listener keep their
     * previous values.
     */
    fun setup(type: Type, isShown: Boolean, endCurbsideTime: String, listener: Listener) {
        if (isShown) {
            // Assigned before type because the type setter reads curbsideTime.
            curbsideTime = endCurbsideTime
            this.type = type
            this.listener = listener

            setOnClickListener(object : ClickListener() {
                override fun onViewClicked(view: View) {
                    // Flipping isChecked here also reaches the checked-change listener set below,
                    // which reports only when the new state differs from viewSelected.
                    findViewById<RadioButton>(R.id.radioButton)
                        .apply { isChecked = !findViewById<RadioButton>(R.id.radioButton).isChecked }
                    // Reports through the captured listener and type arguments, not through the
                    // fields.
                    listener.onPickUpMethodSelected(type.pickUpMethod)
                }
            })
            findViewById<RadioButton>(R.id.radioButton)
                .setOnCheckedChangeListener { _, value ->
                    if (value != viewSelected) listener.onPickUpMethodSelected(type.pickUpMethod)
                }
        } else {
            visibility = View.GONE
        }
    }

    enum class Type {
        CURBSIDE {
            override fun title(cxt: Context?): String? {
                return cxt?.getString(R.string.curbside_pickup)
            }

            override fun subtext(cxt: Context?): String? {
                return cxt?.getString(R.string.curbside_method_subtext)
            }

            override val pickUpMethod = PickUpMethod.CURBSIDE

            override fun selectedIcon(selected: Boolean): Int {
                return if (selected) R.drawable.ico_curbside_light else R.drawable.ico_curbside_dark
            }
        },
        DRIVETHRU {
            override fun title(cxt: Context?): String? {
                return cxt?.getString(R.string.drive_thru_method_title)
            }

            override fun subtext(cxt: Context?): String? {
                return cxt?.getString(R.string.drive_thru_method_subtext)
            }

            override val pickUpMethod = PickUpMethod.DRIVE_THRU

            override fun selectedIcon(selected: Boolean): Int {
                return if (selected) R.drawable.ico_drive_thru_light else R.drawable.ico_drive_thru_dark
            }
        },
        DINE_IN {
            override fun title(cxt: Context?): String? {
                return cxt?.getString(R.string.contactless_dine_in)
            }

            override fun subtext(cxt: Context?): String? {
                return cxt?.getString(R.string.contactless_dine_in_method_subtext)
            }

            // DINE_IN and IN_CAFE both report PickUpMethod.IN_CAFE, so the listener receives the
            // same value for either.
            override val pickUpMethod = PickUpMethod.IN_CAFE

            override fun selectedIcon(selected: Boolean): Int {
                // Returns the same grey table icon whether or not the row is selected.
                return R.drawable.ico_table_grey
            }
        },
        IN_CAFE {
            override fun title(cxt: Context?): String? {
                return cxt?.getString(R.string.in_cafe_method_title)
            }

            override fun subtext(cxt: Context?): String? {
                return cxt?.getString(R.string.in_cafe_method_subtext)
            }

            override val pickUpMethod = PickUpMethod.IN_CAFE

            override fun selectedIcon(selected: Boolean): Int {
                return if (selected) R.drawable.ico_in_store_light else R.drawable.ico_in_store_dark
            }
        };

        @ColorRes
        fun titleTextColorId(selected: Boolean): Int {
            return if (selected) R.color.dark_green else R.color.dark_grey
        }

        @ColorRes
        fun subTextColorId(selected: Boolean): Int {
            return if (selected) R.color.dark_green else R.color.medium_grey
        }

        abstract fun title(cxt: Context?): String?
        abstract fun subtext(cxt: Context?): String?

        fun extraSubtext(cxt: Context?, curbsideTime: String): String? {
            // Shared by every type: formats unavailable_curbside with the given time, or yields
            // null when there is no context.
            return cxt?.getString(R.string.unavailable_curbside, curbsideTime)
        }

        abstract val pickUpMethod: PickUpMethod

        @DrawableRes
        abstract fun selectedIcon(selected: Boolean): Int
    }

    interface Listener {
        fun onPickUpMethodSelected(pickUpMethod: PickUpMethod)
    }
}
