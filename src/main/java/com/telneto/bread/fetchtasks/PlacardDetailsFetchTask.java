/*
 * Looks up one placard by id in the menu repository as the call of a RoboAsyncTask and wraps the
 * result in a SuccessEvent. The constructor fills the repository field itself, taking it from the
 * app component's provider and passing it through the static injector setter, so the task can run
 * as soon as it is built.
 */
package com.telneto.bread.fetchtasks;

import com.telneto.bread.TelnetoApp;
import com.telneto.bread.common.models.Placard;
import com.telneto.bread.network.roboasync.RoboAsyncTask;
import com.telneto.bread.order.OrderMenuRepository;

import javax.inject.Inject;

import app.di2.DaggerAppComponent;

public class PlacardDetailsFetchTask extends RoboAsyncTask {

    private final long placardId;

    @Inject
    public OrderMenuRepository menuModel;

    public PlacardDetailsFetchTask(long placardId) {
        this.placardId = placardId;
        PlacardDetailsFetchTask_MembersInjector.injectMenuModel(this,
                (OrderMenuRepository) ((DaggerAppComponent) TelnetoApp.getAppComponent()).orderMenuRepositoryProvider.get());
    }

    @Override
    public SuccessEvent call() {
        Placard placard = menuModel.findPlacard(placardId);
        // The lookup result goes into the event unchanged, so getPlacard returns exactly what
        // findPlacard gave for this id, with no check added here.
        return new SuccessEvent(placard);
    }

    public static class SuccessEvent {
        private final Placard placard;

        public SuccessEvent(Placard placard) {
            this.placard = placard;
        }

        public Placard getPlacard() {
            return placard;
        }
    }
}
