/*
 * Each invocation returns a new UserAdapterDelegate configured with the MENTIONS item type of
 * UserListAdapter.
 */
package com.vallelix.ui.fragments

import com.vallelix.controller.adapter.UserListAdapter
import com.vallelix.controller.adapter.delegates.UserAdapterDelegate

internal object ComposeCommentFragmentUserAdapterDelegateClosure2 : () -> UserAdapterDelegate by {
    UserAdapterDelegate(UserListAdapter.ItemType.MENTIONS)
}
