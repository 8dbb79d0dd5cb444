/*
 * Fills both fields at construction from the app-wide Dagger component. The cafe lookup repository
 * comes through a provider's get(), and the cafes model comes from a factory method called on the
 * component each time a holder is built.
 */
package app.cafe.confirm;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.network.models.CafesModel;
import com.telneto.bread.order.repository.CafeLookupRepository;

import javax.inject.Inject;

import app.di2.DaggerAppComponent;

public final class RepositoryHolder {
    @Inject
    public CafeLookupRepository repository;
    @Inject
    public CafesModel cafes;

    public RepositoryHolder() {
        DaggerAppComponent app = (DaggerAppComponent) TelnetoApp.getAppComponent();
        this.repository = (CafeLookupRepository) app.cafeLookupRepositoryProvider.get();
        this.cafes = app.createCafesModel();
    }
}
