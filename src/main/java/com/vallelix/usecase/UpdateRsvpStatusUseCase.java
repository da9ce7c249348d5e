/*
 * Applies an RSVP change to an event optimistically. It loads the event from the message
 * repository, edits its responder counts, audience list and the viewer's own RSVP in place, and
 * hands the edited event to the caller. Only after that does it send the change to the server. If
 * the request fails, the caller gets the error plus a freshly loaded copy of the event; a
 * successful request triggers no further callback.
 */
package com.vallelix.usecase;

import javax.inject.Inject;

import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.storage.repository.message.MessageRepository;
import com.vallelix.storage.repository.user.UserRepository;

import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class UpdateRsvpStatusUseCase {
    private final MessageRepository messageRepository;
    private final UserRepository userRepository;

    @Inject
    public UpdateRsvpStatusUseCase(MessageRepository messageRepository,
                                   UserRepository userRepository) {
        this.messageRepository = messageRepository;
        this.userRepository = userRepository;
    }

    public interface Listener {
        void onSuccess(MessageResponse eventUpdated);

        void onFailure(Throwable throwable, MessageResponse eventOriginal);
    }

    public void updateRsvpStatus(String networkEid, String eventEid, MessageResponse.RsvpStatus rsvpStatus, final Listener listener) {
        updateRsvpStatus(networkEid, getMessage(eventEid), userRepository.getCurrentUser(), rsvpStatus, listener);
    }

    private void updateRsvpStatus(String networkEid,
                                  final MessageResponse event,
                                  UserResponse currentUser,
                                  MessageResponse.RsvpStatus newStatus,
                                  final Listener listener) {
        // onSuccess fires before the request is even issued, so the listener always sees the new
        // state first and may later receive onFailure for the same change.
        listener.onSuccess(updateAttendingList(event, newStatus, currentUser));

        MessageRepository.MessageRsvpStatusParams params = new MessageRepository.MessageRsvpStatusParams(networkEid, event.getEid(), newStatus);
        // The failure path reloads the event by eid rather than reusing the object given to
        // onSuccess, which has already been mutated.
        messageRepository.updateRsvpStatus(params, () -> {}, throwable ->
                listener.onFailure(throwable, getMessage(event.getEid())));
    }

    private MessageResponse getMessage(String eventEid) {
        return messageRepository.loadMessageDetails(eventEid, MessageRepository.MessageEmbedFlag.EVENT);
    }

    private MessageResponse updateAttendingList(MessageResponse event,
                                                MessageResponse.RsvpStatus newStatus,
                                                UserResponse currentUser) {
        // Both the old and new status must be keys in responderCounts, because each get result is
        // unboxed. For YES=3 and NO=1, moving from NO to YES gives YES=4 and NO=0, and an
        // unchanged status nets to zero.
        MessageResponse.RsvpStatus previousStatus = event.getEndUserMetadata().getRsvp();

        Map<MessageResponse.RsvpStatus, Integer> responderCounts = event.getEvent().getResponderCounts();
        List<UserResponse> audience = event.getEmbedded().getAudience();

        // Update the counts of the rsvp
        responderCounts.put(newStatus, responderCounts.get(newStatus) + 1);

        // Update existing counts of prev rsvp
        responderCounts.put(previousStatus, responderCounts.get(previousStatus) - 1);

        // Add the user into the audience list with new sort position, removing the old entry
        List<UserResponse> audienceWithoutCurrentUser = getUpdatedAudienceWithRsvpStatus(audience, newStatus, currentUser);
        event.getEmbedded().setAudience(audienceWithoutCurrentUser);

        // Store the new status on the end user metadata object too
        event.getEndUserMetadata().setRsvp(newStatus);

        return event;
    }


    /**
     * Works on the passed list in place, so the list must allow add and remove. It places the user
     * just before the first entry whose status sort value is at least the new one. For sort values
     * [1 A, 2 me, 3 B] and a new value of 3, me is dropped at index 1 and re-added before B,
     * giving [A, me, B].
     */
    private List<UserResponse> getUpdatedAudienceWithRsvpStatus(List<UserResponse> audience,
                                                                MessageResponse.RsvpStatus newStatus,
                                                                UserResponse currentUser) {
        int audienceSize = audience.size();
        boolean inserted = false;
        ListIterator<UserResponse> listIterator = audience.listIterator();
        UserResponse currentUserWithRsvp = currentUser.withMeta(new UserResponse.Meta(newStatus));

        while(listIterator.hasNext()) {
            // The element is read by index before add and next. After add, the cursor moves past
            // the inserted user and next returns this same element, so the eid check and remove
            // act on the original entry.
            UserResponse currentUserAudienceObject = audience.get(listIterator.nextIndex());
            MessageResponse.RsvpStatus rsvpStatus = currentUserAudienceObject.getMeta().getRsvp();
            boolean shouldAddCurrentUserHere = newStatus.getSortValue() <= rsvpStatus.getSortValue();

            if(!inserted && shouldAddCurrentUserHere) {
                listIterator.add(currentUserWithRsvp);
                inserted = true;
            }

            listIterator.next();

            // Drop the old entry of the current user
            if(currentUserAudienceObject.getEid().equals(currentUser.getEid())) {
                listIterator.remove();
            }
        }

        // If the size changed, either add the user at the end (not inserted)
        // or remove the extra element from the end (inserted)
        if(audience.size() != audienceSize) {
            // Net growth means the user was inserted but had no old entry, so the last element is
            // dropped to keep the original length. Net shrink means the old entry was removed with
            // no insertion point found, so the user is appended.
            if(inserted) {
                audience.remove(audience.size() - 1);
            } else {
                audience.add(currentUserWithRsvp);
            }
        }

        return audience;
    }
}
