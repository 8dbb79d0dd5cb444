package app.serial

import kotlin.reflect.KClass

/**
 * What a polymorphic serializer's descriptor is built from: the [baseClass] whose subclasses it
 * takes, and the [annotations] its descriptor carries.
 */
class PolymorphicHolder(val baseClass: KClass<*>, val annotations: List<Annotation> = emptyList())
