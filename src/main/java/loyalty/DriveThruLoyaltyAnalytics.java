package loyalty;

import com.telneto.bread.common.models.RewardsInformation;
import com.telneto.bread.common.models.TransactionHistory;

import java.util.Objects;

import utils.ComparisonUtils;

/**
 * The loyalty data the rewards screen loaded last, kept for the whole app: the transaction history
 * (with the time it was stored, lastUpdated, and how many minutes it stays fresh, cacheDuration) and
 * the rewards with the café they were loaded for.
 */
public final class DriveThruLoyaltyAnalytics {
    public static final DriveThruLoyaltyAnalytics INSTANCE = new DriveThruLoyaltyAnalytics();

    public static TransactionHistory transactionHistory;
    public static RewardsInformation rewardsInformation;
    public static long lastUpdated;
    public static int cacheDuration;

    private static Object rewardsCafeId;

    private DriveThruLoyaltyAnalytics() {
    }

    public void setTransactionHistory(TransactionHistory history) {
        transactionHistory = history;
        lastUpdated = System.currentTimeMillis();
    }

    public void setRewardsInformation(RewardsInformation information) {
        rewardsInformation = information;
    }

    /**
     * Whether the rewards must be loaded again for the café [cafeId]: none are held, they were
     * loaded for another café, or the data has gone stale. The café is remembered for the next call.
     */
    public boolean shouldRefreshRewards(Object cafeId) {
        boolean refresh = rewardsInformation == null || !Objects.equals(cafeId, rewardsCafeId)
                || ComparisonUtils.isExpired(lastUpdated, cacheDuration);
        rewardsCafeId = cafeId;
        return refresh;
    }
}
