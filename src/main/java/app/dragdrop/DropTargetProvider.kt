package app.dragdrop

/**
 * A drop target that a modifier node offers to the nodes under it ([DragDropUtils.dropTargetElement]).
 */
interface DropTargetProvider
