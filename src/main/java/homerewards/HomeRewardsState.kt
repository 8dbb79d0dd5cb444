package homerewards

/**
 * The rewards part of the home state as the account hub's rewards tab drives it: [onError] after a
 * reward could not be used, [refreshRewards] to load the rewards again and then run [onRefreshed].
 */
interface HomeRewardsState {
    fun onError()

    fun refreshRewards(onRefreshed: Any?)
}
