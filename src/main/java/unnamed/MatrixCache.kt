package unnamed

import android.graphics.Matrix

/**
 * Caches the matrix values provided by [matrixProvider] for a given state and their inverse.
 * Both are only recalculated after [invalidate].
 *
 * @param matrixProvider Callback to provide a given local transform based off of state `T`.
 */
class MatrixCache<T>(
    val matrixProvider: (T, Matrix) -> Unit
) {
    var matrix: Matrix? = null
    var previousMatrix: Matrix? = null
    var matrixValues: FloatArray? = null
    var inverseValues: FloatArray? = null
    var matrixDirty = true
    var inverseDirty = true
    var inverseValid = true

    fun calculateInverse(value: T): FloatArray? {
        // Both arrays are allocated on first use and reused afterwards.
        val inverse = inverseValues ?: MatrixValues.create().also { inverseValues = it }
        if (inverseDirty) {
            // Computes the matrix first if it is dirty. When inversion reports failure, null is
            // returned until the next invalidate.
            inverseValid = MatrixInversion.invertInto(calculateMatrix(value), inverse)
            inverseDirty = false
        }
        return if (inverseValid) {
            inverse
        } else {
            null
        }
    }

    fun calculateMatrix(value: T): FloatArray {
        val values = matrixValues ?: MatrixValues.create().also { matrixValues = it }
        if (!matrixDirty) {
            return values
        }
        val targetMatrix = matrix
            ?: Matrix().also {
                matrix = it
            }
        matrixProvider(value, targetMatrix)
        val localPreviousMatrix = previousMatrix
        // Values are copied only when the new matrix differs from the last one; the two Matrix
        // objects then swap, so the next call writes into the older one.
        if (localPreviousMatrix == null || targetMatrix != localPreviousMatrix) {
            MatrixConversions.setFrom(values, targetMatrix)
            matrix = localPreviousMatrix
            previousMatrix = targetMatrix
        }
        matrixDirty = false
        return values
    }

    /**
     * Marks the matrix and its inverse for recalculation on the next access.
     */
    fun invalidate() {
        inverseDirty = true
        matrixDirty = inverseDirty
    }
}
