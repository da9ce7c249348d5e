package com.vallelix.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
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

    private val networkEid: String by lazy { requireNotNull(intent.getStringExtra(Extra.NETWORK_EID)) }
    private val messageType: MessageModel.Type by lazy {
        MessageModel.Type.values().firstOrNull { it.type == intent.getStringExtra(Extra.MESSAGE_TYPE) } ?: MessageModel.Type.UPDATE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_recipient)
        setTitle(R.string.SELECT_RECIPIENT_TITLE)
        val list = findViewById<LinearLayout>(R.id.recipientsLayout)
        val progress = findViewById<ProgressBar>(R.id.recipientsProgressBar)
        if (dbHandler.getNetwork(networkEid) != null) {
            addRow(list, networkEid, recipientsStringProvider.networkRecipientName(), RecipientModel.Type.NETWORK)
        }
        recipientsHelper.loadRecipientGroups(
            networkEid,
            messageType,
            { groups ->
                runOnUiThread {
                    progress.visibility = View.GONE
                    // The network has its own row above
                    groups.filter { it.eid != networkEid }.forEach { addRow(list, it.eid, recipientsStringProvider.groupRecipientName(it), RecipientModel.Type.GROUP) }
                }
            },
            { error ->
                runOnUiThread {
                    progress.visibility = View.GONE
                    Toast.makeText(this, error.message ?: getString(R.string.SELECT_RECIPIENT_FAILED), Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    private fun addRow(list: LinearLayout, eid: String, name: String, type: RecipientModel.Type) {
        list.addView(TextView(this).apply {
            text = name
            setPadding(32, 24, 32, 24)
            setOnClickListener {
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(Extra.RECIPIENT_EID, eid).putExtra(Extra.RECIPIENT_NAME, name).putExtra(EXTRA_RECIPIENT_TYPE, type.type)
                )
                finish()
            }
        })
    }

    companion object {
        const val EXTRA_RECIPIENT_TYPE = "RECIPIENT_TYPE"

        @JvmStatic
        fun getIntent(context: Context, networkEid: String, messageType: MessageModel.Type): Intent =
            Intent(context, SelectRecipientActivity::class.java)
                .putExtra(Extra.NETWORK_EID, networkEid)
                .putExtra(Extra.MESSAGE_TYPE, messageType.type)
    }
}
