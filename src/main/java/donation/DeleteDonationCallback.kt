package donation

/**
 * The parking spot list's listener: carries the view model whose order a tapped spot is written
 * to (ActionClickListener action 2 reads [viewModel]).
 */
class DeleteDonationCallback(val viewModel: Any, val kind: Int)
