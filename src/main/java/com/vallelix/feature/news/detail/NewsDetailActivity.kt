/*
 * Shows one news article. onCreate reads the network and article ids from the intent, gets a
 * NewsDetailViewModel and asks it to load the article. render then redraws the whole screen from
 * each NewsItemState, including loading, the error text, one-off messages and the acknowledge
 * button. Tapping acknowledge passes both ids back to the view model.
 */
package com.vallelix.feature.news.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.vallelix.ui.activities.Extra
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R
import nl.vallelix.vallelix.databinding.ActivityMessageDetailBinding

/** A news article; opening it marks it read, and an article that asks for it can be acknowledged. */
class NewsDetailActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityMessageDetailBinding
    private lateinit var viewModel: NewsDetailViewModel

    /**
     * Read from the intent on every use; requireNotNull throws when the extra is missing, so the
     * screen should be started through getIntent.
     */
    private val networkEid: String get() = requireNotNull(intent.getStringExtra(Extra.NETWORK_EID))
    private val newsEid: String get() = requireNotNull(intent.getStringExtra(Extra.MESSAGE_EID))

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMessageDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setTitle(R.string.NEWS_DETAIL_TITLE)
        viewModel = ViewModelProvider(this, viewModelFactory).get(NewsDetailViewModel::class.java)
        viewModel.observeUiState(this) { render(it) }
        // Loads on a fresh start, and also after a recreation that carried no retained instance
        // over from the previous activity.
        if (savedInstanceState == null || lastNonConfigurationInstance == null) viewModel.loadNewsItem(networkEid, newsEid)
    }

    private fun render(state: NewsItemState) {
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // The error text shows only when loading failed and no article is available, so an article
        // already on screen stays visible after a later failure.
        binding.errorTextView.visibility = if (state.loadingFailed && state.newsTile == null) View.VISIBLE else View.GONE
        binding.errorTextView.setText(R.string.NEWS_DETAIL_LOAD_FAILED)
        state.message.get(state)?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Every action failure maps to one generic message; the error itself is not shown.
        state.error.get(state)?.let { Toast.makeText(this, R.string.NEWS_DETAIL_ACTION_FAILED, Toast.LENGTH_SHORT).show() }
        // Until an article arrives, only the loading, error and message parts above are drawn.
        val news = state.newsTile ?: return
        binding.titleTextView.text = news.title
        binding.subtitleTextView.text = listOfNotNull(news.authorName, news.publishTimeInfo).joinToString(" · ")
        binding.bodyTextView.text = news.body.fullText
        // Three cases: acknowledged, still awaiting acknowledgement, or no acknowledgement needed,
        // which shows an empty line.
        binding.infoTextView.text = when {
            news.isAcknowledgeable && news.isAcknowledgedByUser -> getString(R.string.NEWS_DETAIL_ACKNOWLEDGED)
            news.isAcknowledgeable -> getString(R.string.NEWS_LIST_ACKNOWLEDGE_NEEDED)
            else -> ""
        }
        // Cleared on every render so that repeated states don't stack buttons; the button returns
        // only while the article still awaits acknowledgement.
        binding.actionsContainer.removeAllViews()
        if (news.isAcknowledgeable && !news.isAcknowledgedByUser) {
            binding.actionsContainer.addView(Button(this).apply {
                setText(R.string.NEWS_DETAIL_ACKNOWLEDGE)
                setOnClickListener { viewModel.acknowledgeRead(networkEid, news.eid) }
            })
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, networkEid: String, newsEid: String, fromNotification: Boolean): Intent =
            Intent(context, NewsDetailActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.MESSAGE_EID, newsEid)
                .putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)

        const val EXTRA_FROM_NOTIFICATION = "from_notification"
    }
}
