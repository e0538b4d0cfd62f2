/*
 * Interface that a node tree calls into for shared services such as focus, text input, clipboard,
 * haptics, density and layout direction. Nodes report their lifecycle through onAttach and
 * onDetach. They ask for work through onRequestMeasure, onRequestRelayout and
 * requestOnPositionedCallback. The host then runs measureAndLayout, and listeners registered for
 * end-of-apply and dispose receive callbacks.
 */
package unnamed

/**
 * Host of a node tree: exposes shared services to its nodes and receives their requests.
 */
interface LayoutNode {

    val focusOwner: FocusOwner

    val fillTree: FillTree

    fun getTextInput(): TextInput

    val pointerIconSource: PointerIconSource

    fun getFontLoader(): FontSource.Loader

    val snapshotObserver: SnapshotObserver

    val textToolbarHost: TextToolbarHost

    val windowDetails: WindowDetails

    fun onAttach(node: TreeNode)

    fun onDetach(node: TreeNode)

    val showLayoutBounds: Boolean

    fun onRequestMeasure(node: TreeNode, affectsLookahead: Boolean, forceRequest: Boolean)

    val dragAndDrop: DragAndDrop.Session

    fun measureAndLayout(sendPointerUpdate: Boolean)

    val haptics: Haptics

    val density: DisplayDensity

    fun onLayoutChange(node: TreeNode)

    val viewSettings: ViewSettings

    /**
     * This overload takes a single node and its constraints, which are packed into a Long; the
     * other overload takes only a pointer-update flag.
     */
    fun measureAndLayout(node: TreeNode, constraints: Long)

    /**
     * Converts positions packed into a Long; screenToLocal maps in the opposite direction.
     */
    fun localToScreen(localPosition: Long): Long

    val layoutDirection: LayoutDirection

    fun screenToLocal(outputScaledPosition: Long): Long

    val sharedDrawScope: NodeDrawScope

    val modifierLocals: ModifierLocalRegistry

    /**
     * Returns a NodeLayer that draws through the callback and calls onInvalidate when it needs
     * redrawing.
     */
    fun registerOnLayoutCompleted(
        callback: (CanvasOps) -> Unit,
        onInvalidate: () -> Unit
    ): NodeLayer

    fun registerOnEndApplyChangesListener(listener: () -> Unit)

    fun onRequestRelayout(node: TreeNode, affectsLookahead: Boolean, forceRequest: Boolean)

    fun requestOnPositionedCallback(node: TreeNode)

    fun registerDisposeListener(listener: DisposeListener)

    val inputModeSource: InputModeSource

    val clipboard: Clipboard

    fun requestFocus(): Boolean

    val semanticsComponent: SemanticsComponent

    fun forceMeasureTheSubtree(node: TreeNode)

    val selectionToolbar: SelectionToolbar

    val accessibilityBridge: AccessibilityBridge

    fun forceRemeasureWorkaround()

    fun onEndApplyChanges()

    companion object Empty {
        // Always false.
        val isEmpty: Boolean
            get() = false
    }

    /**
     * Listener registered through [registerDisposeListener].
     */
    fun interface DisposeListener {
        fun onDispose()
    }
}
