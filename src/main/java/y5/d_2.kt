/*
 * Sets densityCompatHelper when constructed, choosing l_2.b on API level 34 or higher and m_2.b
 * below that.
 */
package y5

import android.os.Build
import z5.k_2
import z5.l_2
import z5.m_2

class d_2 @JvmOverloads constructor(i: Int = 0) : c_2 {

    val densityCompatHelper: k_2 = if (Build.VERSION.SDK_INT >= 34) l_2.b else m_2.b

    init {
        arrayListOf(1, 2, 4, 8, 16, 32, 64, 128)
    }
}
