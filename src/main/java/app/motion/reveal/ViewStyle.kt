package app.motion.reveal

/** The processing overlay's reveal style; AppProcessingView holds one (nothing reads it). */
class ViewStyle
