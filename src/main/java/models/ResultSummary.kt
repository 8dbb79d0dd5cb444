package models

import org.json.JSONObject

/** The summary an API call answers with: its body as sent, when there was one. */
class ResultSummary(val body: JSONObject? = null)
