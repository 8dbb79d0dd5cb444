// Stand-in for the 3-D Secure 2 SDK's select option under the name the first commit uses: one option of a
// single- or multi-select challenge, its [name] (sent back when chosen) and its shown [text].
package threeds

data class ChallengeSelectOption(val name: String, val text: String)
