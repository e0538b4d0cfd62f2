/*
 * Works as a no-argument callback that calls refresh on the page only while the fragment's
 * guardian page still equals the value given at construction.
 */
package selraren.greater.safely.inroom.category.avatar

import unnamed.PageRefresher

class CounterCheckAction(
    private val expected: Int,
    private val fragment: AvatarFragment2,
    private val page: PageRefresher
) : () -> Unit {
    override fun invoke() {
        checkCounter()
    }

    fun checkCounter() {
        if (expected == AvatarFragment2.getGuardianPage(fragment)) {
            page.refresh()
        }
    }
}
