// Stand-in for the payment library's parsed model under the shrunk name yh.ParsedResult: what its JSON
// parsers give (app.json.JsonParser) and its intents and holders are.
package yh

/** A model the payment library's JSON parsers give. */
interface ParsedResult
