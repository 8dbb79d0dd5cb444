/*
 * Empty class whose constructor is marked for injection, so an injector can create it.
 */
package com.telneto.bread.common.views;

import javax.inject.Inject;

public final class DependencyHolder {


  @Inject
  public DependencyHolder () {

  }

}
