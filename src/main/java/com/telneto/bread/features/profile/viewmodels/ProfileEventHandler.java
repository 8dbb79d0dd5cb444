/*
 * Collects result states for ProfileViewModel, with branch choosing one of five handlers for each
 * emitted value. Branch 0 runs showDialogLambda or hideDialogLambda and posts a BooleanState.
 * Branch 1 passes success data to getMutableEvents() or posts the error's exception, and branch 2
 * posts a UserLoadResult. Branch 3 runs UiFlagFalseSetter or UiFlagTrueSetter and saves a phone
 * number, and any other branch runs the loading lambdas and posts an OptionalErrorResult. Loading
 * and Ready work runs on MainDispatcherHolder.dispatcher through withContext, while event-bus
 * posts happen in whatever context collection runs. Because emit suspends until withContext
 * finishes, one state's work completes before the flow delivers the next.
 */
package com.telneto.bread.features.profile.viewmodels;

import com.telneto.bread.common.error.TelnetoException;
import com.telneto.bread.common.models.PhoneNumber;
import com.telneto.bread.common.models.UserDetails;
import com.telneto.bread.common.utils.EnforcerProvider;
import com.telneto.bread.common.utils.ErrorResult;
import com.telneto.bread.common.utils.ResultState;
import com.telneto.bread.common.utils.SuccessResult;

import concurrency.MainDispatcherHolder;

import eventbus.EventBus;

import app.events2.BooleanState;
import app.events2.OptionalErrorResult;
import app.events2.SimpleResult;
import app.events2.UserLoadResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;


public final class ProfileEventHandler implements FlowCollector {
    /**
     * Fixed at construction; every emit switches on it, and values other than 0 to 3 all take the
     * default handler.
     */
    public final int branch;
    public final ProfileViewModel viewModel;


    public ProfileEventHandler(ProfileViewModel viewModel, int index) {
        this.branch = index;
        this.viewModel = viewModel;
    }


    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.branch) {
            case 0:
                // Loading and Ready touch the view model through MainDispatcherHolder.dispatcher,
                // each as a suspend block (the view model's suspend helpers, run by withContext).
                // SuccessResult and ErrorResult only post a BooleanState: true for success, false
                // for error.
                if (obj instanceof ResultState.Loading) {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Object result = BuildersKt.withContext(MainDispatcherHolder.dispatcher, (Function2<Object, Continuation<Object>, Object>) (scope, c) -> ShowDialogLambdaKt.showDialogLambda(this.viewModel, c), continuation);
                    // withContext either finishes or returns COROUTINE_SUSPENDED. That marker must
                    // be handed back unchanged so the calling coroutine suspends; a finished
                    // result is replaced by Unit.
                    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
                } else if (obj instanceof SuccessResult) {
                    EnforcerProvider.getInstance().post(new BooleanState(true));
                    return Unit.INSTANCE;
                } else if (obj instanceof ErrorResult) {
                    EnforcerProvider.getInstance().post(new BooleanState(false));
                    return Unit.INSTANCE;
                } else if (obj instanceof ResultState.Ready) {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Object result2 = BuildersKt.withContext(MainDispatcherHolder.dispatcher, (Function2<Object, Continuation<Object>, Object>) (scope, c) -> HideDialogLambdaKt.hideDialogLambda(this.viewModel, c), continuation);
                    return result2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result2 : Unit.INSTANCE;
                } else {
                    // Any other value, including null, is ignored.
                    return Unit.INSTANCE;
                }
            case 1: {
                // Unlike branches 0, 3 and the default, this cast throws ClassCastException for a
                // value that is not a ResultState; any ResultState other than SuccessResult or
                // ErrorResult is ignored.
                ResultState state = (ResultState) obj;
                if (state instanceof SuccessResult) {
                    // The success payload is passed unchanged to setValue on getMutableEvents();
                    // nothing is posted on this path.
                    this.viewModel.getMutableEvents().setValue(((SuccessResult) state).getData());
                } else if (state instanceof ErrorResult) {
                    // The result is discarded; the call throws NullPointerException only when
                    // getModel() returns null, which stops the post below.
                    this.viewModel.getModel().getClass();
                    // The exception object itself is posted, not a wrapper event.
                    EnforcerProvider.getInstance().post(((ErrorResult) state).getException());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ResultState result3 = (ResultState) obj;
                if (result3 instanceof SuccessResult) {
                    EventBus eventBus = EnforcerProvider.getInstance();
                    // Cast to UserDetails without a check, so a success payload of another type
                    // throws ClassCastException here before anything is posted.
                    UserDetails details = (UserDetails) ((SuccessResult) result3).getData();
                    UserLoadResult loadResult = new UserLoadResult();
                    loadResult.success = true;
                    loadResult.user = details;
                    eventBus.post(loadResult);
                } else if (result3 instanceof ErrorResult) {
                    // As in branch 1: the result is discarded, and it throws NullPointerException
                    // only when getModel() returns null.
                    this.viewModel.getModel().getClass();
                    EventBus eventBus = EnforcerProvider.getInstance();
                    TelnetoException exception = ((ErrorResult) result3).getException();
                    UserLoadResult loadResult = new UserLoadResult();
                    loadResult.error = exception;
                    // user and success are set only for a non-null exception. With a null
                    // exception, the posted result keeps its defaults apart from error.
                    if (exception != null) {
                        loadResult.user = null;
                        loadResult.success = false;
                    }
                    eventBus.post(loadResult);
                }
                return Unit.INSTANCE;
            }
            case 3:
                // Same dispatch pattern as branch 0, but Loading runs UiFlagFalseSetter and Ready
                // runs UiFlagTrueSetter on the view model.
                if (obj instanceof ResultState.Loading) {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Object result5 = BuildersKt.withContext(MainDispatcherHolder.dispatcher, (Function2<Object, Continuation<Object>, Object>) (scope, c) -> new UiFlagFalseSetter(this.viewModel).run(c), continuation);
                    return result5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result5 : Unit.INSTANCE;
                } else if (obj instanceof SuccessResult) {
                    // The payload is cast to PhoneNumber and handed to savePhoneNumberIfDefault;
                    // no event is posted on this path.
                    this.viewModel.savePhoneNumberIfDefault((PhoneNumber) ((SuccessResult) obj).getData());
                    return Unit.INSTANCE;
                } else if (obj instanceof ErrorResult) {
                    EventBus eventBus = EnforcerProvider.getInstance();
                    // The received exception is forwarded in a SimpleResult.
                    TelnetoException exception = ((ErrorResult) obj).getException();
                    eventBus.post(new SimpleResult(exception));
                    return Unit.INSTANCE;
                } else if (obj instanceof ResultState.Ready) {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Object result6 = BuildersKt.withContext(MainDispatcherHolder.dispatcher, (Function2<Object, Continuation<Object>, Object>) (scope, c) -> new UiFlagTrueSetter(this.viewModel).run(c), continuation);
                    return result6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result6 : Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
            default:
                // Loading and Ready run ShowLoadingLambda and HideLoadingLambda on the main
                // dispatcher, each built fresh around the view model per emission.
                if (obj instanceof ResultState.Loading) {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Object result7 = BuildersKt.withContext(MainDispatcherHolder.dispatcher, (Function2<Object, Continuation<Object>, Object>) (scope, c) -> new ShowLoadingLambda(this.viewModel).invoke(c), continuation);
                    return result7 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result7 : Unit.INSTANCE;
                } else if (obj instanceof SuccessResult) {
                    // Success posts an OptionalErrorResult built with no exception, while failure
                    // below passes the exception; both post the same event type.
                    EnforcerProvider.getInstance().post(new OptionalErrorResult());
                    return Unit.INSTANCE;
                } else if (obj instanceof ErrorResult) {
                    EventBus eventBus = EnforcerProvider.getInstance();
                    eventBus.post(new OptionalErrorResult(((ErrorResult) obj).getException()));
                    return Unit.INSTANCE;
                } else if (obj instanceof ResultState.Ready) {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Object result8 = BuildersKt.withContext(MainDispatcherHolder.dispatcher, (Function2<Object, Continuation<Object>, Object>) (scope, c) -> new HideLoadingLambda(this.viewModel).invoke(c), continuation);
                    return result8 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result8 : Unit.INSTANCE;
                } else {
                    // Unrecognised values, null included, are ignored, as in branches 0 and 3.
                    return Unit.INSTANCE;
                }
        }
    }
}
