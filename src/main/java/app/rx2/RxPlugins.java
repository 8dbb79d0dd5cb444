package app.rx2;

import app.rx.CartItemsComposables;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

import app.util.callback.ValueSupplier;

public final class RxPlugins {
	  private RxPlugins() {
	    throw new IllegalStateException("No instances!");
	  }

	  public static CartItemsComposables requireScheduler(ValueSupplier supplier) {
	    try {
	      return (CartItemsComposables) Objects.requireNonNull(supplier.get(), "Scheduler Supplier result can't be null");
	    } catch (Throwable ex) {
	      // A checked exception from supplier.get() is wrapped. Errors and runtime exceptions,
	      // including the NullPointerException for a null result, are rethrown as they are.
	      throw ExceptionHelper.wrapOrThrow(ex);
	    }
	  }

	  /**
	   * Replaces a null error with a NullPointerException, wraps any error that is not one of
	   * the known bug types in an {@link UndeliverableException}, prints it and hands it to the
	   * current thread's uncaught exception handler.
	   */
	  public static void handleUnhandledError(Throwable ex) {
	    if (ex == null) {
	      ex = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
	    } else
	    if (!(ex instanceof OnErrorNotImplementedException)
	            && !(ex instanceof MissingBackpressureException)
	            && !(ex instanceof IllegalStateException)
	            && !(ex instanceof NullPointerException)
	            && !(ex instanceof IllegalArgumentException)
	            && !(ex instanceof CompositeException)) {
	        ex = new UndeliverableException(ex);

	    }

	    ex.printStackTrace();

	    // The handler receives the possibly wrapped exception. For a live thread with no handler
	    // of its own, the thread group serves as the handler, so this call does not hit null.
	    Thread thread = Thread.currentThread();
	    thread.getUncaughtExceptionHandler()
	            .uncaughtException(thread, ex);
	  }
	}
