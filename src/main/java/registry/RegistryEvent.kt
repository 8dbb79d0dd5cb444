package registry

/**
 * An event the cart manager posts on the app's event bus, named by its number ([code]); 23 is
 * posted after a cart update the server refused.
 */
class RegistryEvent(val code: Int)
