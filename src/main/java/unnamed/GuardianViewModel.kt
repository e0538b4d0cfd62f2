package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import selraren.greater.safely.inroom.category.avatar.request

/**
 * The guardians of user categoryId, page by page from 1. cache holds the first page's answer (the
 * guardians screen's header shows its top guardian); every page goes to the one who asked for it.
 */
class GuardianViewModel : BaseViewModel2() {

    var categoryId = 0

    val cache = MutableLiveData<GuardianResponse>()

    /** How many guardians the first page's answer counts; 0 before it came. */
    val total: Int
        get() = cache.value?.getTotal() ?: 0

    fun load(page: Int, onLoaded: (GuardianResponse) -> Unit, onFail: () -> Unit) {
        viewModelScope.launch {
            request<GuardianResponse>(GuardianParams.getGuardianList(categoryId, page), false, {
                if (page == 1) cache.value = it
                onLoaded(it)
            }, onFail)
        }
    }
}
