/*
 * Empty abstract base over BaseOmniFragment that adds no members of its own.
 */
package com.telneto.bread.views

import com.telneto.bread.BaseOmniFragment

abstract class BaseFragment : BaseOmniFragment() {
}
