/*
 * Builds the recipient list in a shared mutable list that the adapter reads directly. The
 * whole-network row goes in first, right away, if the local database knows the network. Group rows
 * are appended when recipientsHelper delivers them, and the adapter is then told the whole data
 * set changed. The adapter calls selectRecipient on a tap, which returns eid, name and recipient
 * type and closes the screen.
 */
package com.vallelix.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.RecipientAdapter
import com.vallelix.controller.recipient.RecipientViewHolder
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.controller.recipient.RecipientsStringProvider
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.IconStringProvider
import dagger.android.AndroidInjection
import javax.inject.Inject
import nl.vallelix.mytao.R

/** Picks the recipient of a new message: the whole network or one of the groups the user may post to. */
class SelectRecipientActivity : AppCompatActivity() {

    @Inject
    lateinit var recipientsHelper: RecipientsHelper

    @Inject
    lateinit var dbHandler: IDBHandler

    @Inject
    lateinit var recipientsStringProvider: RecipientsStringProvider

    @Inject
    lateinit var iconStringProvider: IconStringProvider

    /**
     * Read on first use; a missing extra throws there instead of passing null on.
     */
    private val networkEid: String by lazy { requireNotNull(intent.getStringExtra(Extra.NETWORK_EID)) }
    private val messageType: MessageModel.Type by lazy {
        // A missing or unknown type string falls back to UPDATE, so a bad extra still yields a
        // usable filter for the groups.
        MessageModel.Type.values().firstOrNull { it.type == intent.getStringExtra(Extra.MESSAGE_TYPE) } ?: MessageModel.Type.UPDATE
    }

    /**
     * The adapter holds this same list, so rows added later appear once it is notified.
     */
    private val recipients = mutableListOf<RecipientViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_recipient)
        setTitle(R.string.SELECT_RECIPIENT_TITLE)
        val list = findViewById<RecyclerView>(R.id.recipientsList)
        val progress = findViewById<ProgressBar>(R.id.recipientsProgressBar)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = RecipientAdapter(this, recipients)
        // Without a local network record the list offers only groups.
        if (dbHandler.getNetwork(networkEid) != null) {
            recipients += RecipientViewHolder(networkEid, recipientsStringProvider.networkRecipientName(), RecipientViewHolder.Type.NETWORK,
                RecipientModel.Type.NETWORK, iconText = getString(R.string.fa_globe))
        }
        // Both callbacks switch to the UI thread before touching views or the shared list.
        recipientsHelper.loadRecipientGroups(
            networkEid,
            messageType,
            { groups ->
                runOnUiThread {
                    progress.visibility = View.GONE
                    // The network has its own row above
                    recipients += groups.filter { it.eid != networkEid }.map {
                        RecipientViewHolder(it.eid, recipientsStringProvider.groupRecipientName(it), RecipientViewHolder.Type.GROUP,
                            RecipientModel.Type.GROUP, iconUrl = it.emblemThumbnailUrl ?: it.defaultEmblemThumbnailUrl)
                    }
                    // The whole set is refreshed, since the groups are appended after any network
                    // row.
                    list.adapter?.notifyDataSetChanged()
                }
            },
            { error ->
                runOnUiThread {
                    progress.visibility = View.GONE
                    // The error's own message is preferred; the generic text covers errors without
                    // one.
                    Toast.makeText(this, error.message ?: getString(R.string.SELECT_RECIPIENT_FAILED), Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    fun selectRecipient(recipient: RecipientViewHolder) {
        // The type is stored as the recipient type's string form, which the caller reads from
        // EXTRA_RECIPIENT_TYPE.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(Extra.RECIPIENT_EID, recipient.eid).putExtra(Extra.RECIPIENT_NAME, recipient.name)
                .putExtra(EXTRA_RECIPIENT_TYPE, recipient.recipientType.type)
        )
        finish()
    }

    companion object {
        const val EXTRA_RECIPIENT_TYPE = "RECIPIENT_TYPE"

        /**
         * networkEid and messageType are read back lazily by the fields above.
         */
        @JvmStatic
        fun getIntent(context: Context, networkEid: String, messageType: MessageModel.Type): Intent =
            Intent(context, SelectRecipientActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.MESSAGE_TYPE, messageType.type)
    }
}
