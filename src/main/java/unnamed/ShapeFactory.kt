package unnamed

import android.graphics.Path

/**
 * Factory for creating [Shape] instances.
 * This class provides static-like methods for convenient shape creation.
 */
object ShapeFactory {

    /**
     * Creates a new empty Shape.
     */
    fun createEmpty(): Shape {
        // Each call returns a new PathShape, never a shared instance.
        return PathShape()
    }

    /**
     * Creates a Shape from a Path.
     */
    fun fromPath(path: Path): Shape {
        // Wraps the given path.
        return PathShape(path)
    }
}
