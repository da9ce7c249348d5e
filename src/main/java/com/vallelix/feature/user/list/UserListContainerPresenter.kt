package com.vallelix.feature.user.list

import com.vallelix.module.data.model.api.response.MessageResponse.RsvpStatus
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.usecase.GetMyGroupsUseCase
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.usecase.GetUsersUseCase.UsersCollectionType
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import java.text.NumberFormat
import javax.inject.Inject

/** Decides the tabs of a people screen: everyone plus the user's business units and departments, or the lists of a message. */
class UserListContainerPresenter @Inject constructor(
    private val networkUseCase: GetNetworkUseCase,
    private val groupsUseCase: GetMyGroupsUseCase,
    private val groupTypesUseCase: GetGroupTypesUseCase,
    private val sharedStorageUtils: SharedStorageUtils,
    private val stringProvider: StringProvider,
    private val numberFormat: NumberFormat,
    private val logger: Logger,
) {
    /** One tab: its title and the list it shows. */
    data class Tab(
        val title: String,
        val type: UsersCollectionType,
        val groupEid: String? = null,
        val parentEid: String? = null,
        val rsvp: RsvpStatus? = null,
    )

    interface View {
        fun showTabs(tabs: List<Tab>)
    }

    private var view: View? = null

    val networkEid: String? get() = sharedStorageUtils.networkEid

    fun bind(view: View) {
        this.view = view
    }

    fun unbind() {
        view = null
    }

    /** The People screen: everyone, then the colleagues of each of the user's business units and departments. */
    fun loadPeopleTabs(allTitle: (String) -> String) {
        val networkEid = sharedStorageUtils.networkEid ?: return logger.error("People screen without a network", null)
        val network = networkUseCase.getNetwork(networkEid)
        val tabs = mutableListOf(Tab(allTitle(network?.name.orEmpty()), UsersCollectionType.NETWORK))
        for (type in listOf("business_unit", "department")) {
            val label = groupTypesUseCase.getGroupTypeName(networkEid, type)
            groupsUseCase.getGroups(type).forEach { group ->
                val title = "${group.name} (${numberFormat.format(group.numMembers)})"
                tabs += Tab(if (label != null) stringProvider.getMyOrganizationLabel(title) else title, UsersCollectionType.GROUP_MEMBERS, groupEid = group.eid)
            }
        }
        view?.showTabs(tabs)
    }

    /** The users around a message or a group: one list, or for an event's audience one tab per answer. */
    fun loadTabs(type: UsersCollectionType, parentEid: String?, groupEid: String?, titles: Map<Any, String>) {
        val tabs = when (type) {
            UsersCollectionType.AUDIENCE -> listOf(RsvpStatus.YES, RsvpStatus.MAYBE, RsvpStatus.NO)
                .map { Tab(titles[it].orEmpty(), type, parentEid = parentEid, rsvp = it) }
            UsersCollectionType.READERS, UsersCollectionType.NOT_READERS ->
                listOf(UsersCollectionType.READERS, UsersCollectionType.NOT_READERS).map { Tab(titles[it].orEmpty(), it, parentEid = parentEid) }
            else -> listOf(Tab(titles[type].orEmpty(), type, groupEid = groupEid, parentEid = parentEid))
        }
        view?.showTabs(tabs)
    }
}
