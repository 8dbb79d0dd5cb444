/*
 * Builds a yj.f_2 from three values: the helper's a field cast to t_2, a String read through
 * r_2.e, and the helper's c field cast to vj.c_2.
 */
package app.di.factories;

import app.text.k_2;

import app.spans.m_2;
import app.spans.p_2;

import wj.r_2;
import wj.t_2;

public class NamedFactory implements p_2 {
  @Override
  public final Object a(k_2 textLayoutHelper, m_2 propertyMap) {
    String str = (String) r_2.e.a(propertyMap);
    vj.c_2 handler = (vj.c_2) textLayoutHelper.c;
    t_2 source = (t_2) textLayoutHelper.a;
    return new yj.f_2(source, str, handler);
  }
}
