/*
 * Shows the versions of one message. The activity is started through getStartIntent with a network
 * eid and a message eid, and passes both to EditHistoryViewModel. Every UI state it observes sets
 * the progress and error views, replaces the adapter's list, and passes any pending one-shot error
 * to ErrorHandler. The private adapter binds each EditHistoryUiModel to a row holding a localized
 * date-and-time label, the author's name and the body text.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.models.EditHistoryUiModel
import com.vallelix.viewmodel.edithistory.EditHistoryViewModel
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R

/** The versions of an edited message, the original first (message options › Edit history). */
class EditHistoryActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This single adapter instance is attached to the list in onCreate and fed by every state
     * update.
     */
    private val adapter = EditHistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because viewModelFactory is read below when the view model is
        // created.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_history)
        title = getString(R.string.EDIT_HISTORY_TITLE)
        val list = findViewById<RecyclerView>(R.id.edit_history_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val progress = findViewById<View>(R.id.edit_history_progress)
        val error = findViewById<View>(R.id.edit_history_error)

        val viewModel = ViewModelProvider(this, viewModelFactory).get(EditHistoryViewModel::class.java)
        // Each state is applied in full, so the views always match the latest state, not a merge
        // of earlier ones.
        viewModel.observeUiState(this) { state ->
            progress.visibility = if (state.isLoadingInProgress) View.VISIBLE else View.GONE
            error.visibility = if (state.isErrorVisible) View.VISIBLE else View.GONE
            adapter.items = state.messages
            state.oneShot.get(state)?.let { ErrorHandler.handleError(this, it) }
        }
        // After a rotation, the retained non-configuration instance is non-null and the view model
        // still holds its data, so nothing reloads. On a first launch, or after the process was
        // recreated, it loads. Both extras are asserted non-null, so an intent not built by
        // getStartIntent crashes here.
        if (savedInstanceState == null || lastNonConfigurationInstance == null) {
            viewModel.loadData(intent.getStringExtra(Extra.NETWORK_EID)!!, intent.getStringExtra(EXTRA_MESSAGE_EID)!!)
        }
    }

    private class EditHistoryAdapter : RecyclerView.Adapter<EditHistoryAdapter.Holder>() {
        var items: List<EditHistoryUiModel> = emptyList()
            set(value) {
                // Each assignment redraws the whole list; no diffing is done.
                field = value
                notifyDataSetChanged()
            }

        /**
         * The row's three text views are looked up once, when the holder is created.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(R.id.edit_history_label)
            val author: TextView = view.findViewById(R.id.edit_history_author)
            val body: TextView = view.findViewById(R.id.edit_history_body)
        }

        /**
         * attachToRoot is false because RecyclerView adds the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_edit_history, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val context = holder.itemView.context
            // The date is formatted in the device's locale and 12/24-hour setting, with the date
            // and time joined by a space.
            val date = DateFormat.getMediumDateFormat(context).format(item.date) + " " + DateFormat.getTimeFormat(context).format(item.date)
            // The formatted date fills the label's placeholder; the first edition gets the
            // "original" label and every later one the "edited" label.
            holder.label.text = context.getString(if (item.isFirstEdition) R.string.EDIT_HISTORY_ORIGINAL else R.string.EDIT_HISTORY_EDITED, date)
            holder.author.text = item.authorName
            holder.body.text = item.body.displayText
        }
    }

    companion object {
        /**
         * Only the message eid has its own key; the network eid uses the shared Extra.NETWORK_EID.
         */
        private const val EXTRA_MESSAGE_EID = "MESSAGE_EID"

        /**
         * JvmStatic lets Java callers write EditHistoryActivity.getStartIntent without going
         * through Companion.
         */
        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, messageEid: String): Intent =
            Intent(context, EditHistoryActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(EXTRA_MESSAGE_EID, messageEid)
    }
}
