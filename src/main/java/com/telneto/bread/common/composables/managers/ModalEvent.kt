package com.telneto.bread.common.composables.managers

/**
 * A request to the screen to open a modal, with the steps the modal runs, in order of its slots
 * (load, confirm, dismiss, after).
 */
class ModalEvent(vararg val actions: () -> Any?)

/** The event channel a view model sends its modal requests through. */
typealias ModalEventManager = EventChannelManager<ModalEvent>

/** The event channel a view model sends any screen event through. */
typealias ComposableEventManager = EventChannelManager<Any>
