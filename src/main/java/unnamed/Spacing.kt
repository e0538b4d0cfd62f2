package unnamed

/**
 * Fields and init blocks run in declaration order on first access to Spacing.
 */
object Spacing {
    val paddingXLarge = ui3.e(si0.m(28f))

    // Built but not kept
    init {
        ui3.f(si0.m(28f), si0.m(28f), si0.m(0f), si0.m(0f))
    }

    val paddingLarge =ui3.e(si0.m(16f))

    // Built but not kept
    init {
        ui3.f(si0.m(0f), si0.m(16f), si0.m(16f), si0.m(0f))
        ui3.f(si0.m(16f), si0.m(16f), si0.m(0f), si0.m(0f))
    }

    val paddingMedium =ui3.e(si0.m(12f))

    // Built but not kept
    init {
        od3.a()
    }

    val paddingSmall = ui3.e(si0.m(8f))
    val paddingXSmall =ui3.e(si0.m(4f))

    // Built but not kept
    init {
        ui3.f(si0.m(4f), si0.m(4f), si0.m(0f), si0.m(0f))
        ui3.g()
    }
}
