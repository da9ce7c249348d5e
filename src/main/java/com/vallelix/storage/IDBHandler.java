/*
 * Declares the local cache's read, write and clear operations, grouped by kind of data, with
 * lookups keyed by network, group, container, message or user eid. The callers in this document
 * read through it before or alongside service calls. The presence service takes the active profile
 * user from it. The message repository reads cached messages and events first, then writes each
 * service answer back through the add, save and clear methods.
 */
package com.vallelix.storage;

import com.vallelix.module.data.model.api.response.ApplicationResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.GroupTypeResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.TagResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.HasStatusModel;
import com.vallelix.module.data.model.domain.MenuItemModel;
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel;
import com.vallelix.storage.repository.task.TaskSortAndFilterRepository;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's local cache: networks, groups, apps, messages (updates, comments, events, news, tasks), users,
 * menus, tags and the sort/filter options of tasks. {@link DBHandler} keeps it in SQLite.
 */
public interface IDBHandler {

    // Networks
    long addNetwork(NetworkResponse network);

    NetworkResponse getNetwork(String networkEid);

    void clearNetworkData();

    // Group types and groups
    List<GroupTypeResponse> getGroupTypes(String networkEid);

    boolean replaceGroupTypes(List<GroupTypeResponse> groupTypes, String networkEid);

    void clearAllGroupTypes();

    void clearGroups();

    void addGroups(List<GroupResponse> groups);

    void addGroup(GroupResponse group);

    List<GroupResponse> getMyGroups(String groupType);

    GroupResponse getGroup(String groupEid);

    // Apps
    List<ApplicationResponse> getNetworkApps(String networkEid);

    ApplicationResponse getNetworkAppById(String networkEid, String appEid);

    boolean replaceApps(List<ApplicationResponse> apps, String networkEid);

    void clearAllApps();

    // Messages
    boolean addMessages(List<MessageResponse> messages, String containerEid);

    boolean saveMessages(List<MessageResponse> messages, String containerEid);

    boolean savePinnedMessages(List<MessageResponse> messageResponses, String containerEid);

    /**
     * The message repository calls this only with the first page of a message's comments, at
     * offset 0. Later pages go through the one-argument addMessages, which has no parent eid.
     */
    void saveComments(List<MessageResponse> messages, String parentEid);

    /**
     * Takes the container eids as varargs. getMessageDetails passes an empty array when no
     * containers are given, as its shorter overload does.
     */
    long addMessage(MessageResponse message, String... containerEid);

    /**
     * The list form without a container is what the message repository uses for news pages and for
     * later comment pages.
     */
    void addMessages(List<MessageResponse> messages);

    /**
     * Used to write back a cached copy after the like, lock, commentable, subscription, cancel or
     * reinstate calls changed one of its fields.
     */
    void addMessage(MessageResponse message);

    long removeMessage(String messageEid);

    /**
     * Each update path in the message repository checks this result for null before changing and
     * re-adding the copy. A message absent from the cache is therefore simply not updated locally.
     */
    MessageResponse getMessage(String messageEid);

    MessageResponse getOldestMessage();

    List<MessageResponse> getComments(String messageEid);

    ArrayList<MessageResponse> getAllMessagesByContainer(String containerEid, boolean shouldSortByPinnedItem, boolean shouldFilterOutPinnedItems);

    List<MessageResponse> getPinnedMessagesByContainer(String containerEid);

    ArrayList<MessageResponse> getAllMessagesByType(String messageType);

    /**
     * The message repository calls this only when a cached copy exists and its RSVP differs from
     * the new one. It is a narrow update instead of re-adding the whole message.
     */
    void updateRsvpStatus(String messageEid, MessageResponse.RsvpStatus status);

    void updateMessageRead(String messageEid, boolean isRead);

    void clearAllMessages();

    // Platform announcement
    PlatformAnnouncementModel getPlatformAnnouncement();

    void clearPlatformAnnouncement();

    void savePlatformAnnouncement(PlatformAnnouncementModel announcement);

    // Events and news
    List<MessageResponse> getFutureEvents(String authorEid, MessageResponse.RsvpStatus rsvpStatus);

    List<MessageResponse> getPastEvents(String authorEid, MessageResponse.RsvpStatus rsvpStatus);

    /**
     * The message repository filters this list further by unread and pinned state before offering
     * it as a cached preview of the first news page.
     */
    List<MessageResponse> getNewsByStatus(HasStatusModel.Status newsStatus);

    /**
     * Read for details requested with the EVENT embed flag, and by cancel and reinstate. Those two
     * rebuild the cached event with its canceled flag changed.
     */
    MessageResponse getEvent(String eventEid);

    ZonedDateTime getOldestEventDate();

    ZonedDateTime getNewestEventDate();

    void clearAllEvents();

    /**
     * The message repository calls this only before storing a first news page fetched with neither
     * the unread nor the pinned filter.
     */
    void clearAllNews();

    // Tasks
    void setTasks(String networkEid, List<MessageResponse> tasks, String responseContainer);

    void addTasks(String networkEid, List<MessageResponse> messages, String containerEid);

    void deleteTasks(String containerEid);

    void deleteTask(String taskEid);

    void replaceTask(String networkEid, MessageResponse task, String containerEid);

    List<MessageResponse> getTasks(String networkEid, String responseContainer, TaskSortAndFilterRepository.TaskSortAndFilterCriteria sortAndFilterCriteria,
                                   LocalDateTime dueDateBeginWith, LocalDateTime endWith);

    MessageResponse getTask(String networkEid, String messageEid);

    void updateTaskStatus(String networkEid, String messageEid, boolean isCompleted, UserResponse completedBy, Date completionDate);

    void saveTaskSortOptions(String networkEid, TaskSortAndFilterRepository.TaskSortAndFilterCriteria criteria);

    TaskSortAndFilterRepository.TaskSortAndFilterCriteria getTaskSortOptions(String networkEid);

    void clearSortAndFilterOptions();

    // Users
    UserResponse getActiveProfileUser();

    UserResponse getUser(String userEid);

    long replaceUser(UserResponse user, boolean isActiveProfile);

    void clearAllUsers();

    // Menu and tags
    void saveMenu(String networkEid, List<MenuItemModel> menuItemsList);

    List<MenuItemModel> getMenu(String networkEid);

    void saveTags(String networkEid, List<TagResponse> tagsList);

    List<TagResponse> getTags(String networkEid);

    void clearEntireDatabase();
}
