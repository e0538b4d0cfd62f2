/*
 * A fixed rows-by-columns grid of floats, stored as one FloatArray per row and indexed row first.
 */
package unnamed

class FloatGrid(rows: Int, cols: Int) {
    private val grid: Array<FloatArray> = Array(rows) { FloatArray(cols) }

    fun getValue(row: Int, col: Int): Float = grid[row].get(col)

    /**
     * Returns the stored row array itself, so writing into it changes the grid.
     */
    fun getRow(row: Int): FloatArray = grid[row]

    fun setValue(row: Int, col: Int, value: Float) = grid[row].set(col, value)
}
