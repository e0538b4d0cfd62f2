package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

/** A medal shown large: its animation or picture, name, level and description. */
class MedalDetailDialog : BaseDialogFragment2() {
    private var entry: UpdateInfo? = null

    fun show(fm: FragmentManager, entry: UpdateInfo) {
        this.entry = entry
        show(fm, MedalDetailDialog::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MedalDetailDialogBinding.inflate(inflater, container, false)
        entry?.let {
            binding.nameView.text = it.name
            binding.levelView.text = it.label
            binding.descView.text = it.desc
            binding.medalView.load(it.url)
        }
        binding.root.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
