/*
 * Function0 that, on invoke, makes one Braze library call picked by the int given at construction
 * and returns its result. Selectors fall into blocks: 1–2 go to com.braze.communication.e_2, 3–4
 * to g_2, 5–9 to BannersDataStoreProvider$Companion, and 10–14 to
 * ContentCardsDataStoreProvider$Companion. Then 15–20 go to FeatureFlags, 21–22 to PushDelivery,
 * 23–24 to PushMax, 25–27 to SdkMetadata, and 28 onward to ServerConfig.
 */
package app.challenge;

import com.braze.storage.BannersDataStoreProvider$Companion;
import com.braze.storage.ContentCardsDataStoreProvider$Companion;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;
import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.SdkMetadataDataStoreProvider$Companion;
import com.braze.storage.ServerConfigDataStoreProvider$Companion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StorageCompanionCall implements Function0 {
    /**
     * Despite its name, this is only the case selector. It is fixed at construction, so each
     * instance always makes the same call.
     */
    public final int size;

    public StorageCompanionCall(int i) {
        this.size = i;
    }

    @Override
    public final Object invoke() {
        // Any value outside 0 to 28, including negative ones, falls to the default branch.
        switch (this.size) {
            case 0:
                // Selector 0 calls nothing and just returns Unit.INSTANCE.
                return Unit.INSTANCE;
            case 1:
                return com.braze.communication.e_2.a();
            case 2:
                return com.braze.communication.e_2.b();
            case 3:
                return com.braze.communication.g_2.a();
            case 4:
                return com.braze.communication.g_2.b();
            case 5:
                return BannersDataStoreProvider$Companion.g();
            case 6:
                return BannersDataStoreProvider$Companion.i();
            case 7:
                return BannersDataStoreProvider$Companion.f();
            case 8:
                return BannersDataStoreProvider$Companion.c();
            case 9:
                return BannersDataStoreProvider$Companion.e();
            case 10:
                return ContentCardsDataStoreProvider$Companion.g();
            case 11:
                return ContentCardsDataStoreProvider$Companion.f();
            case 12:
                return ContentCardsDataStoreProvider$Companion.e();
            case 13:
                return ContentCardsDataStoreProvider$Companion.c();
            case 14:
                return ContentCardsDataStoreProvider$Companion.d();
            case 15:
                return FeatureFlagsDataStoreProvider$Companion.h();
            case 16:
                return FeatureFlagsDataStoreProvider$Companion.a();
            case 17:
                return FeatureFlagsDataStoreProvider$Companion.d();
            case 18:
                return FeatureFlagsDataStoreProvider$Companion.e();
            case 19:
                return FeatureFlagsDataStoreProvider$Companion.j();
            case 20:
                return FeatureFlagsDataStoreProvider$Companion.c();
            case 21:
                return PushDeliveryDataStoreProvider$Companion.a();
            case 22:
                return PushDeliveryDataStoreProvider$Companion.c();
            case 23:
                return PushMaxDataStoreProvider$Companion.b();
            case 24:
                return PushMaxDataStoreProvider$Companion.d();
            case 25:
                return SdkMetadataDataStoreProvider$Companion.d();
            case 26:
                return SdkMetadataDataStoreProvider$Companion.a();
            case 27:
                return SdkMetadataDataStoreProvider$Companion.c();
            case 28:
                return ServerConfigDataStoreProvider$Companion.b();
            default:
                // Reached by 29, by -1 or by any other unlisted value; 28 goes to method b above
                // instead of a.
                return ServerConfigDataStoreProvider$Companion.a();
        }
    }
}
