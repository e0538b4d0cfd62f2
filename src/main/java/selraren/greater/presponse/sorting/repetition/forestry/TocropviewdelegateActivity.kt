package selraren.greater.presponse.sorting.repetition.forestry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import sak.ipa.rty.R
import selraren.greater.safely.inroom.category.BaseActivity
import unnamed.ActivityRouter
import unnamed.ApiParams
import unnamed.ApiResponse
import unnamed.FeaturedTopicsFragment
import unnamed.HttpClient2
import unnamed.PictureItem
import unnamed.ReportPayload
import unnamed.ResourceUtils
import unnamed.ResponseConverter

/**
 * The post editor: the user writes a text to go with the pictures given (a picture cropped later
 * takes its place in the list), may pick one of the featured topics (FeaturedTopicsFragment) and
 * sends the post; a post that shares a report (a topic) carries its session and token along.
 */
class TocropviewdelegateActivity : BaseActivity() {
    private val images = ArrayList<String>()
    private val uploaded = ArrayList<String>()
    private var type = 0
    private lateinit var input: EditText
    private lateinit var imageCount: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getIntExtra(EXTRA_TYPE, 0)
        (savedInstanceState?.getStringArrayList(STATE_IMAGES) ?: intent.getStringArrayListExtra(EXTRA_IMAGES))?.let { images.addAll(it) }
        savedInstanceState?.getStringArrayList(STATE_UPLOADED)?.let { uploaded.addAll(it) }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        input = EditText(this)
        root.addView(input)
        imageCount = TextView(this)
        root.addView(imageCount)
        val send = Button(this)
        send.text = ResourceUtils.getString(R.string.iguana_send)
        send.setOnClickListener { publish() }
        root.addView(send)
        // The featured topics to pick one for the post from.
        val topics = FrameLayout(this)
        topics.id = View.generateViewId()
        root.addView(topics, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(topics.id, FeaturedTopicsFragment.newInstance(), TOPICS).commit()
        }
        showImages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(STATE_IMAGES, ArrayList(images))
        outState.putStringArrayList(STATE_UPLOADED, ArrayList(uploaded))
    }

    private fun showImages() {
        imageCount.text = (images.size + uploaded.size).toString()
    }

    private fun publish() {
        val params = ApiParams.buildParams("publishDynamic")
        params["content"] = input.text.toString().trim()
        params["type"] = type
        params["images"] = (uploaded + images).joinToString(",")
        intent.getStringExtra(EXTRA_REPORT_SESSION)?.let { params["sessionId"] = it }
        intent.getStringExtra(EXTRA_REPORT_TOKEN)?.let { params["token"] = it }
        // A featured topic picked here goes with the post instead.
        val picked = (supportFragmentManager.findFragmentByTag(TOPICS) as? FeaturedTopicsFragment)
            ?.presenter?.getRoomListLiveData()?.value
        if (picked != null) {
            params["sessionId"] = picked.sessionId
            params["token"] = picked.token
        }
        HttpClient2.post(params, object : ResponseConverter<ApiResponse<Any>>() {
            override fun onSuccess(code: Int, response: ApiResponse<Any>?, requestId: Int, tag: Any?) {
                if (response != null && response.isSuccess) {
                    finish()
                }
            }
        })
    }

    companion object {
        @JvmField
        val EXTRA_TYPE = "iguana_post_type"
        private const val EXTRA_IMAGES = "iguana_post_images"
        private const val EXTRA_REPORT_SESSION = "iguana_post_report_session"
        private const val EXTRA_REPORT_TOKEN = "iguana_post_report_token"
        private const val TOPICS = "iguana_post_topics"
        private const val STATE_IMAGES = "iguana_post_state_images"
        private const val STATE_UPLOADED = "iguana_post_state_uploaded"

        /** Opens the editor for a post of the given type. */
        @JvmStatic
        fun start(context: Context, type: Int) {
            ActivityRouter.startActivitySafely(context, Intent(context, TocropviewdelegateActivity::class.java).putExtra(EXTRA_TYPE, type))
        }

        /** Opens the editor with the pictures given, sharing the report when there is one. */
        @JvmStatic
        fun start(context: Context, pictures: ArrayList<PictureItem>, report: ReportPayload?) {
            val intent = Intent(context, TocropviewdelegateActivity::class.java)
                .putStringArrayListExtra(EXTRA_IMAGES, ArrayList(pictures.mapNotNull { it.path }))
            if (report != null) {
                intent.putExtra(EXTRA_REPORT_SESSION, report.sessionId).putExtra(EXTRA_REPORT_TOKEN, report.token)
            }
            ActivityRouter.startActivitySafely(context, intent)
        }

        /** A picture was uploaded: its address goes with the post. */
        @JvmStatic
        fun handleResult(activity: TocropviewdelegateActivity, url: String) {
            activity.uploaded.add(url)
            activity.showImages()
        }

        /** A picture was cropped: it takes place position in the list (or is added at its end). */
        @JvmStatic
        fun handleCroppedFile(position: Int, activity: TocropviewdelegateActivity, file: File) {
            if (position in activity.images.indices) {
                activity.images[position] = file.absolutePath
            } else {
                activity.images.add(file.absolutePath)
            }
            activity.showImages()
        }
    }
}
