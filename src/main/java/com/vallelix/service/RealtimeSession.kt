package com.vallelix.service

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.service.emitter.EmitterSocket
import com.vallelix.usecase.SubmitStatusUseCase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The realtime side of a network session: once the network is loaded, the services that listen on the socket's
 * channels (alerts badge, memberships, do-not-disturb, presence) subscribe, and the user is reported online
 * each time the socket (re)connects.
 */
@Singleton
class RealtimeSession @Inject constructor(
    private val emitterSocket: EmitterSocket,
    private val badgeService: BadgeService,
    private val membershipsService: MembershipsService,
    private val dndService: DndService,
    private val presenceService: PresenceService,
    private val submitStatusUseCase: SubmitStatusUseCase,
) {
    private var networkEid: String? = null
    private val onConnected = EmitterSocket.StatusListener {
        submitStatusUseCase.execute(SubmitStatusUseCase.UserStatus.Online(networkEid))
    }

    fun start(userProfileEid: String, network: NetworkResponse) {
        // Again after the socket was closed (network reset): the channels are subscribed anew
        if (networkEid == network.eid && emitterSocket.status != EmitterSocket.Status.DISCONNECTED) return
        networkEid = network.eid
        emitterSocket.removeStatusListener(EmitterSocket.Status.CONNECTED, onConnected)
        emitterSocket.addStatusListener(EmitterSocket.Status.CONNECTED, onConnected)
        // Another channel may have opened the socket already: report online now, not only on the next connect
        if (emitterSocket.status == EmitterSocket.Status.CONNECTED) onConnected.onStatusChange()
        badgeService.init(userProfileEid, network)
        membershipsService.fetchGroups(network.eid, userProfileEid)
        dndService.init(network)
        presenceService.init(network)
    }
}
