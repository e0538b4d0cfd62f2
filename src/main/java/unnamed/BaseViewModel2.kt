package unnamed

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models (the presenters that PresenterFragment and BaseViewModelActivity
 * create); their work runs in viewModelScope.
 */
open class BaseViewModel2 : ViewModel()
