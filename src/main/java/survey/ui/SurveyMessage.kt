package survey.ui

/**
 * What the survey's view model tells its screen: a submission is being sent, or it went through.
 */
enum class SurveyMessage { Loading, Success }
