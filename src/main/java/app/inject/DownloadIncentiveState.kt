package app.inject

import app.braze.incentive.DownloadIncentiveCardData

/** Where the home screen's download incentive stands: the card it shows, if any. */
class DownloadIncentiveState(val card: DownloadIncentiveCardData?)
