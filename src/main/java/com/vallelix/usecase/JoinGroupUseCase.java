/*
 * Joins a group through the repository, then fetches the group again by the eid in the join
 * response and reports it. A failed join goes to onError, while a failed reload still reports
 * success with the join response.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.storage.repository.group.GroupRepository;

public class JoinGroupUseCase {

        private final GroupRepository repository;

        public JoinGroupUseCase(GroupRepository repository) {
            this.repository = repository;
        }

        public void joinGroup(final String networkEid, final GroupResponse group, final Listener listener) {
            // The error callback carries the eid of the group passed in, because no response group
            // exists on failure.
            repository.joinGroup(networkEid, group, response -> reloadGroup(networkEid, response, listener), e -> listener.onError(e, group.getEid()));
        }

        private void reloadGroup(String networkEid, final GroupResponse group, final Listener listener) {
            String groupEid = group.getEid();
            // Reload errors are swallowed: the group from the join response is passed to onSuccess
            // instead.
            repository.getGroup(networkEid, groupEid, listener::onSuccess, e -> listener.onSuccess(group));
        }

        public interface Listener {
            void onSuccess(GroupResponse group);
            void onError(Throwable e, String groupEid);
        }
    }
