/*
 * Supplies an AddCreditCardService to an AddCreditCardTask that already exists, through Dagger's
 * MembersInjector contract. The provider passed to create or the constructor is stored, and
 * injectMembers takes one service from it and hands it to the static setter, which writes the
 * task's field directly.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.network.services.AddCreditCardService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class AddCreditCardTask_MembersInjector implements  MembersInjector<AddCreditCardTask> {
  private final LazyProvider<AddCreditCardService> addCreditCardServiceProvider;

  public AddCreditCardTask_MembersInjector(LazyProvider<AddCreditCardService> addCreditCardServiceProvider) {
    this.addCreditCardServiceProvider = addCreditCardServiceProvider;
  }

  public static MembersInjector<AddCreditCardTask> create(LazyProvider<AddCreditCardService> addCreditCardServiceProvider) {
    return new AddCreditCardTask_MembersInjector(addCreditCardServiceProvider);
  }

  @Override
  public void injectMembers(AddCreditCardTask instance) {
    // The provider is asked once per call, so injecting the same task twice replaces the field
    // with whatever the second get() returns.
    injectAddCreditCardService(instance, addCreditCardServiceProvider.get());
  }

  public static void injectAddCreditCardService(AddCreditCardTask instance, AddCreditCardService addCreditCardService) {
    instance.addCreditCardService = addCreditCardService;
  }
}
