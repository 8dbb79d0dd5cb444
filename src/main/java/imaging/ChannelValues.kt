package imaging

/** One value per colour channel (a mean or a spread the pixels are normalized by). */
class ChannelValues(val red: Float, val green: Float, val blue: Float)
