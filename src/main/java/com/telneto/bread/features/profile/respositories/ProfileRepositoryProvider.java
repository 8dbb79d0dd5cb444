/*
 * Provider whose get() builds one of two objects from the same four lazy providers, picked by
 * index. Index 0 yields a new ProfileRepository, and any other value yields a new
 * PastOrdersUseCase. What each provider must supply therefore depends on index, and a mismatched
 * provider fails with ClassCastException at its cast. Every call constructs a fresh object.
 */
package com.telneto.bread.features.profile.respositories;

import com.telneto.bread.network.services.ChangePasswordService;
import com.telneto.bread.network.services.PhoneNumberService;
import com.telneto.bread.network.services.UserDetailsService;
import com.telneto.bread.network.services.UserService;
import com.telneto.bread.network.utils.GlobalConfigModel;
import com.telneto.bread.order.OrderMenuRepository;
import com.telneto.bread.order.repository.CafeLookupRepository;
import com.telneto.bread.order.repository.OrderHistoryRepository;
import com.telneto.bread.order.usecase.PastOrdersUseCase;

import inject.LazyProvider;
import inject.Provider2;

public final class ProfileRepositoryProvider implements Provider2 {
    /**
     * Fixed at construction; chooses the branch of get() on every call.
     */
    public final int index;
    public final LazyProvider firstProvider;
    public final LazyProvider secondProvider;
    public final LazyProvider thirdProvider;
    public final LazyProvider fourthProvider;

    public ProfileRepositoryProvider(LazyProvider lazyProvider, LazyProvider lazyProvider2, LazyProvider lazyProvider3, LazyProvider lazyProvider4, int i) {
        this.index = i;
        this.firstProvider = lazyProvider;
        this.secondProvider = lazyProvider2;
        this.thirdProvider = lazyProvider3;
        this.fourthProvider = lazyProvider4;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // ProfileRepository's constructor already fills these four services and
                // accountStore from the DaggerAppComponent. The next lines replace only the four
                // services, so accountStore and scope keep the constructor's values.
                ProfileRepository instance = new ProfileRepository();
                instance.userDetailsService = (UserDetailsService) this.firstProvider.get();
                instance.phoneNumberService = (PhoneNumberService) this.secondProvider.get();
                instance.userService = (UserService) this.thirdProvider.get();
                instance.changePasswordService = (ChangePasswordService) this.fourthProvider.get();
                return instance;
            // Reached for every index other than 0, negative ones included.
            default:
                OrderHistoryRepository orderHistoryRepository = (OrderHistoryRepository) this.firstProvider.get();
                CafeLookupRepository cafeLookupRepository = (CafeLookupRepository) this.secondProvider.get();
                GlobalConfigModel globalConfigModel = (GlobalConfigModel) this.thirdProvider.get();
                OrderMenuRepository notifications = (OrderMenuRepository) this.fourthProvider.get();
                return new PastOrdersUseCase(orderHistoryRepository, cafeLookupRepository, globalConfigModel, notifications);
        }
    }
}
