/*
 * Accessibility delegate for side-item rows. After the default node setup it removes one action
 * and adjusts the node, and makes a further change only when actionEnabled is false.
 */
package app.availability

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class SideItemAccessibilityDelegate(val actionEnabled : Boolean) : AccessibilityDelegateCompat(){
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.g)
        info.m(false)
        if(!actionEnabled){
            info.l(null)
        }
    }
}
