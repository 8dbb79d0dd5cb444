// Stand-in for androidx.fragment.app.FragmentActivity, DialogFragment, FragmentContainerView and the
// viewModels/activityViewModels delegates: an activity whose FragmentManager follows its lifecycle.
package androidx.fragment.app

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** An activity that holds fragments. */
open class FragmentActivity : ComponentActivity {
    constructor() : super()
    constructor(contentLayoutId: Int) : super() { layoutId = contentLayoutId }

    private var layoutId = 0
    private val fragments = FragmentManager(this, null)
    private val requestFragments = HashMap<Int, Fragment>()
    private var nextRequest = 1

    val supportFragmentManager: FragmentManager @JvmName("supportFragmentManagerProperty") get() = fragments
    fun getSupportFragmentManager(): FragmentManager = fragments

    init {
        // A back press pops the fragment back stack first, unless the screen added a callback of its own later.
        onBackPressedDispatcher.addCallback(this, fragments.backCallback)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> fragments.moveTo(Fragment.CREATED)
                Lifecycle.Event.ON_START -> {
                    fragments.moveTo(Fragment.VIEW_CREATED)
                    fragments.executePendingTransactions()
                    fragments.moveTo(Fragment.STARTED)
                }
                Lifecycle.Event.ON_RESUME -> fragments.moveTo(Fragment.RESUMED)
                Lifecycle.Event.ON_PAUSE -> fragments.moveTo(Fragment.STARTED)
                Lifecycle.Event.ON_STOP -> fragments.moveTo(Fragment.VIEW_CREATED)
                Lifecycle.Event.ON_DESTROY -> fragments.moveTo(Fragment.INITIALIZING)
                else -> {}
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutId != 0) setContentView(layoutId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragments.saved()
    }

    /** Starts [intent] for [fragment]; the result goes back to it. */
    fun startActivityFromFragment(fragment: Fragment, intent: Intent, requestCode: Int, options: Bundle?) {
        if (requestCode == -1) { startActivity(intent, options); return }
        val code = (nextRequest++ shl 16) + (requestCode and 0xffff)
        requestFragments[code] = fragment
        @Suppress("DEPRECATION") startActivityForResult(intent, code, options)
    }

    @Deprecated("Use registerForActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = requestFragments.remove(requestCode)
        @Suppress("DEPRECATION")
        if (fragment != null) fragment.onActivityResult(requestCode and 0xffff, resultCode, data)
        else super.onActivityResult(requestCode, resultCode, data)
    }
}

/** A fragment that shows a dialog. */
open class DialogFragment : Fragment {
    constructor() : super()

    companion object {
        /** The frameless dialog style setStyle takes. */
        const val STYLE_NO_FRAME = 2
    }

    private var dialogValue: Dialog? = null
    private var cancelable = true

    val dialog: Dialog? @JvmName("dialogProperty") get() = dialogValue
    fun getDialog(): Dialog? = dialogValue
    fun isCancelable(): Boolean = cancelable
    open fun setCancelable(value: Boolean) { cancelable = value; dialogValue?.setCancelable(value) }
    var showsDialog = true
    private var themeRes = 0
    private var dismissed = false

    private var styleValue = 0

    fun setStyle(style: Int, theme: Int) { styleValue = style; themeRes = theme }
    open val theme: Int get() = themeRes

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), theme)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        if (!showsDialog || dialogValue != null) return inflater
        val d = onCreateDialog(savedInstanceState)
        dialogValue = d
        d.setCancelable(cancelable)
        d.setOnCancelListener { onCancel(it) }
        d.setOnDismissListener { onDismiss(it) }
        setupDialog(d, styleValue)
        return inflater.cloneInContext(d.context)
    }

    /** Sets up the dialog just made by [onCreateDialog] (content view, style) before it is shown. */
    open fun setupDialog(dialog: Dialog, style: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val d = dialog ?: return
        val v = view
        if (v != null && v.parent == null) d.setContentView(v)
        dismissed = false
        d.show()
    }

    override fun onStop() {
        super.onStop()
        dialog?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let { d -> dismissed = true; d.setOnDismissListener(null); d.dismiss() }
        dialogValue = null
    }

    open fun onCancel(dialog: DialogInterface) {}

    open fun onDismiss(dialog: DialogInterface) {
        if (!dismissed) dismissInternal(true)
    }

    open fun show(manager: FragmentManager, tag: String?) {
        dismissed = false
        manager.beginTransaction().add(this, tag).commit()
    }

    open fun show(transaction: FragmentTransaction, tag: String?): Int = transaction.add(this, tag).commit()

    open fun dismiss() = dismissInternal(false)

    private fun dismissInternal(allowStateLoss: Boolean, now: Boolean = false) {
        if (dismissed && dialog == null) return
        dismissed = true
        dialog?.let { it.setOnDismissListener(null); it.dismiss() }
        val manager = try { parentFragmentManager } catch (e: IllegalStateException) { return }
        val t = manager.beginTransaction().remove(this)
        if (now) t.commitNow() else if (allowStateLoss) t.commitAllowingStateLoss() else t.commit()
    }
}

/** The layout container fragments are put in; a fragment class named in `android:name` is added to it. */
open class FragmentContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        val name = attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
        val activity = hostActivity(context)
        if (name != null && id != View.NO_ID && activity != null &&
            activity.supportFragmentManager.findFragmentById(id) == null) {
            val fragment = Class.forName(name).getDeclaredConstructor().newInstance() as Fragment
            activity.supportFragmentManager.beginTransaction()
                .add(id, fragment, attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "tag"))
                .commitAllowingStateLoss()
        }
    }

    private fun hostActivity(c: Context?): FragmentActivity? {
        var ctx = c
        while (ctx is android.content.ContextWrapper && ctx !is FragmentActivity) ctx = ctx.baseContext
        return ctx as? FragmentActivity
    }

    fun <F : Fragment> getFragment(): F {
        @Suppress("UNCHECKED_CAST")
        return hostActivity(context)!!.supportFragmentManager.findFragmentById(id) as F
    }
}

/** A model of [VM] kept in this fragment's store (or the one [ownerProducer] gives). */
inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ViewModelLazy<VM> = ViewModelLazy(
    VM::class,
    { ownerProducer().viewModelStore },
    factoryProducer ?: {
        (ownerProducer() as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: defaultViewModelProviderFactory
    },
    { extrasProducer?.invoke() ?: (ownerProducer() as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
)

/** A model of [VM] kept in the activity's store. */
inline fun <reified VM : ViewModel> Fragment.activityViewModels(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): ViewModelLazy<VM> = ViewModelLazy(
    VM::class,
    { requireActivity().viewModelStore },
    factoryProducer ?: { requireActivity().defaultViewModelProviderFactory },
    { extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras }
)
