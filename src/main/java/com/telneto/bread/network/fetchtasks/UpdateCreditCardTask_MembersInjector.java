/*
 * Gives an UpdateCreditCardTask a CreditCardsService and an RsaEncryptor, each from its own
 * provider; injectMembers reads the service provider first, then the encryptor provider, and
 * writes each value through its static setter.
 */
package com.telneto.bread.network.fetchtasks;

import com.telneto.bread.common.utils.RsaEncryptor;
import com.telneto.bread.network.services.CreditCardsService;

import dagger.MembersInjector;

import inject.LazyProvider;

public final class UpdateCreditCardTask_MembersInjector implements MembersInjector<UpdateCreditCardTask> {
  private final LazyProvider creditCardsServiceProvider;

  /**
   * Named for encryption, but its value is cast to RsaEncryptor, the type the setter takes for the
   * task's rsaEncryption field.
   */
  private final LazyProvider rsaEncryptionProvider;

  public UpdateCreditCardTask_MembersInjector(
      LazyProvider creditCardsServiceProvider,
      LazyProvider rsaEncryptionProvider) {
    this.creditCardsServiceProvider = creditCardsServiceProvider;
    this.rsaEncryptionProvider = rsaEncryptionProvider;
  }

  public static MembersInjector<UpdateCreditCardTask> create(
      LazyProvider creditCardsServiceProvider,
      LazyProvider rsaEncryptionProvider) {
    return new UpdateCreditCardTask_MembersInjector(creditCardsServiceProvider,
        rsaEncryptionProvider);
  }

  @Override
  public void injectMembers(UpdateCreditCardTask instance) {
    injectCreditCardsService(instance, (CreditCardsService) creditCardsServiceProvider.get());
    // Runs only after the credit card service is stored; if this provider or cast throws, the task
    // keeps the service but gets no encryptor.
    injectRsaEncryption(instance, (RsaEncryptor) rsaEncryptionProvider.get());
  }

  public static void injectCreditCardsService(UpdateCreditCardTask instance,
      CreditCardsService creditCardsService) {
    instance.creditCardsService = creditCardsService;
  }

  public static void injectRsaEncryption(UpdateCreditCardTask instance,
      RsaEncryptor rsaEncryption) {
    instance.rsaEncryption = rsaEncryption;
  }
}
