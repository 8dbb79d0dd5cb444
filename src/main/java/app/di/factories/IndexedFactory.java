/*
 * Reads an Integer through r_2.d, unboxes it, and passes it to a new yj.e_2 with the helper's a
 * field cast to t_2. If the lookup returns null, the unboxing throws NullPointerException.
 */
package app.di.factories;

import app.text.k_2;

import app.spans.m_2;
import app.spans.p_2;

import wj.r_2;
import wj.t_2;

public class IndexedFactory implements p_2 {
  @Override
  public final Object a(k_2 textLayoutHelper, m_2 propertyMap) {
    int intValue = ((Integer) r_2.d.a(propertyMap)).intValue();
    t_2 source = (t_2) textLayoutHelper.a;
    return new yj.e_2(source, intValue);
  }
}
