package contracts

/** The screen that handles the actions of the favourites list (FavoritesListFragment); the adapter is given it. */
interface FavoritesContract
