/*
 * Column names shared by the ORMLite fields of CustomCafePickupContent.
 */
package com.telneto.bread.common.models

const val CAFE_OBJECT_ID = "CAFE_OBJECT_ID"

const val IMAGE_KEY_COLUMN = "imageKey"

const val TEXT_COLUMN = "text"
