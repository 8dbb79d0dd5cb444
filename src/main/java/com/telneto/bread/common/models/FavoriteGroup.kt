package com.telneto.bread.common.models

import java.io.Serializable

/**
 * One of the account's groups of favourites as the profile service sends it; UserDetails keeps the
 * list and hands it on in its parcel.
 */
class FavoriteGroup : Serializable
