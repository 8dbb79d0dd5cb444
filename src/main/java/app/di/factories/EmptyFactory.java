/*
 * Returns a new yj.i_2 on every call, using neither argument.
 */
package app.di.factories;

import app.text.k_2;

import app.spans.m_2;
import app.spans.p_2;

public class EmptyFactory implements p_2 {
  @Override
  public final Object a(k_2 textLayoutHelper, m_2 propertyMap) {
    return new yj.i_2();
  }
}
