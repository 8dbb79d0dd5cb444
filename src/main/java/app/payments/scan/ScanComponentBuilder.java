/*
 * Dagger component builder contract that binds the Application and the j_2 scan config as
 * instances, each setter returning the builder.
 */
package app.payments.scan;

import android.app.Application;

import com.stripe.android.stripecardscan.cardscan.j_2;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ScanComponentBuilder {
   @BindsInstance
   @NotNull
   ScanComponentBuilder setApplication(@NotNull Application application);

   @BindsInstance
   @NotNull
   ScanComponentBuilder setScanConfig(@NotNull j_2 scanConfig);
}
