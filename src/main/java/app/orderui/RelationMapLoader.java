package app.orderui;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that forwards a map to the owner DAO: caseIndex 0 passes it to setTags, any other index
 * to setProgress, and both return Unit.
 */
public final class RelationMapLoader implements Function1 {

    public final int caseIndex;
    public final WorkSpecDaoImpl owner;

    public RelationMapLoader(WorkSpecDaoImpl owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    /**
     * The argument is cast to HashMap, so passing another type throws ClassCastException before
     * the owner is touched.
     */
    @Override
    public final Object invoke(Object object) {
        switch (this.caseIndex) {
            default: {
                WorkSpecDaoImpl workSpecDaoImpl = this.owner;
                workSpecDaoImpl.setProgress((HashMap) object);
                return Unit.INSTANCE;
            }
            case 0:
        }
        WorkSpecDaoImpl workSpecDaoImpl = this.owner;
        workSpecDaoImpl.setTags((HashMap) object);
        return Unit.INSTANCE;
    }
}
