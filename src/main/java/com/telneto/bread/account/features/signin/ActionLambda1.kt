package com.telneto.bread.account.features.signin

/**
 * Value callback bound to a [BaseUiState]; [kind] picks the handler that receives the value.
 */
class ActionLambda1(baseUiState: BaseUiState, actions: SignInView, kind: Int) : (Any) -> Any {
    @JvmField
    val actions = actions
    @JvmField
    val baseUiState = baseUiState
    @JvmField
    val kind = kind

    /**
     * Kinds 0 and 2 both reach onInputChanged, kind 1 only casts; a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any): Any {
        when (kind) {
            0 -> baseUiState.onInputChanged(actions, value as String)
            1 -> value as Boolean
            2 -> baseUiState.onInputChanged(actions, value as String)
            else -> baseUiState.onCodeEntered(actions, value as String)
        }
        return Unit
    }
}
