/*
 * Wraps a single permission check in a flow; the permission is read when execute is called, not
 * when the flow is collected, and emitted once.
 */
package com.vallelix.usecase

import javax.inject.Inject
import android.content.Context
import com.vallelix.util.PermissionUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CheckPermissionsUseCase @Inject constructor(private val context: Context) {
    fun execute(permission: String): Flow<Boolean> = flowOf(PermissionUtil.isPermissionGranted(context, permission))
}
