/*
 * Builds one of two objects according to the item type read from the property map. When that type
 * is q_2.BULLET it builds a yj.b_2 with an Integer property; otherwise it builds a yj.h_2 with a
 * text label.
 */
package app.di.factories;

import app.text.k_2;

import app.spans.m_2;
import app.spans.p_2;

import wj.q_2;
import wj.r_2;
import wj.t_2;

public class BulletOrTextFactory implements p_2 {
  @Override
  public final Object a(k_2 textLayoutHelper, m_2 propertyMap) {
    q_2 bullet = q_2.BULLET;
    Object itemType = r_2.a.a(propertyMap);
    t_2 source = (t_2) textLayoutHelper.a;
    if (bullet == itemType) {
      return new yj.b_2(source, (Integer) r_2.b.a(propertyMap));
    }
    return new yj.h_2(source, String.valueOf(r_2.c.a(propertyMap)).concat(".\u00a0"));
  }
}
