package unnamed

/** Something on screen that can be dragged, or dropped onto: a drag callback is told about it. */
interface DragItem
