/*
 * Holds a response model and, when invoked, hands it to one of three static calls chosen by id.
 */
package app.deferred;

import kotlin.jvm.functions.Function0;

public final class ResponseTask implements Function0 {
    public final int id;
    public final com.braze.models.response.g_2 response;

    public ResponseTask(com.braze.models.response.g_2 response, int id) {
        this.id = id;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 have their own branches. Any other id runs g_2.b on the response.
        switch (this.id) {
            case 0:
                return com.braze.requests.framework.f_2.b(response);
            case 1:
                return com.braze.models.response.g_2.a(response);
            default:
                return com.braze.models.response.g_2.b(response);
        }
    }
}
