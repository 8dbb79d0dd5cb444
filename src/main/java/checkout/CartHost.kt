package checkout

/** A cart screen that shows the checkout sheet over its cart drawer. */
interface CartHost
