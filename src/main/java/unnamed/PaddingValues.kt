/*
 * Stores four fixed Dp paddings and resolves start and end against the layout direction, so the
 * same object serves left-to-right and right-to-left layouts. Top and bottom never depend on
 * direction.
 */
package unnamed

class PaddingValues(
    actualStart: Dp,
    actualTop: Dp,
    actualEnd: Dp,
    actualBottom: Dp,
) : PaddingValuesSpec {
    val start: Dp = actualStart
    val top: Dp = actualTop
    val end: Dp = actualEnd
    val bottom: Dp = actualBottom

    override fun calculateBottomPadding(): Dp {
        return bottom
    }
    override fun calculateStartPadding(layoutDirection: LayoutDirection): Dp {
        // Any direction other than Ltr swaps sides: with start 4 and end 8, Rtl gives a start
        // padding of 8.
        return if (layoutDirection == LayoutDirection.Ltr) start else end
    }

    override fun calculateEndPadding(layoutDirection: LayoutDirection): Dp {
        return if (layoutDirection == LayoutDirection.Ltr) end else start
    }

    override fun calculateTopPadding(): Dp {
        return top
    }

    /**
     * Equality compares the stored sides, not the resolved ones, and other PaddingValuesSpec
     * implementations are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PaddingValues) {
            return false
        }

        val otherStart = other.start
        return start == otherStart &&
                top == other.top &&
                end == other.end &&
                bottom == other.bottom
    }

    override fun hashCode(): Int {
        // The hash combines the same four fields as equals, so equal objects hash alike.
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaddingValues(start=${start}, top=${top}, end=${end}, bottom=${bottom})"
    }
}
