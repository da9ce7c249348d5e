/*
 * Fills a caller-supplied map with the options for the alert list request: which related objects
 * to embed, which fields to return for each, how many items to return on some paths, and whether
 * alerts are coalesced. AlertRepositoryImpl.getAlerts builds a fresh HashMap, passes it here, and
 * then hands the filled map to the service call. Nothing is read back from the map, and the same
 * fixed values are written on every call.
 */
package com.vallelix.storage.repository.alert;

import java.util.Map;

public class AlertListEmbedProvider {

    /**
     * Each key is written with put, so a value already under one of these keys is replaced and any
     * other entries stay as they were; the map must accept put.
     */
    public void setEmbed(Map<String, String> embed) {
        // One comma-separated value of dotted paths; every concatenated piece after the first
        // begins with a comma, so the joined string has no empty entries.
        embed.put("embed", "alerts.app,alerts.originators,alerts.originators.avatar,alerts.group,alerts.groups"
                + ",alerts.parent,alerts.message,alerts.message.recipient,alerts.message.recipients,alerts.message.attachments"
                + ",alerts.message.images,alerts.message.videos,alerts.message.files,alerts.message.author,alerts.message.author.avatar"
                + ",alerts.message.likers,alerts.message.completedBy,alerts.message.parent,alerts.message.parent.author"
                + ",alerts.message.parent.attachments,alerts.message.parent.images,alerts.message.parent.videos,alerts.message.parent.files"
                + ",alerts.message.parent.likers,alerts.message.parent.recipient,alerts.message.parent.recipients");

        // Each properties[path] key lists the fields wanted for that path; for example
        // alerts.originators gets six fields, including the avatar thumbnail URL.
        embed.put("properties[alerts]", "EID,created,alertType,type,read,body,appData,numOriginators,numCoalesced");
        embed.put("properties[alerts.originators]", "EID,fullName,deleted,userState,external,avatarThumbnailUrl");
        embed.put("properties[alerts.originators.avatar]", "file.url");
        embed.put("properties[alerts.message.recipient]", "EID,name,type");
        embed.put("properties[alerts.message.recipients]", "EID,name,type,fullName");
        embed.put("properties[alerts.message.author]", "EID,fullName,deleted,userState,external");
        embed.put("properties[alerts.message.completedBy]", "EID");
        embed.put("properties[alerts.message.author.avatar]", "file.url");
        embed.put("properties[alerts.message.likers]", "EID,fullName,deleted,userState,external");
        embed.put("properties[alerts.message.parent.attachments]", "file.url,file.filename,file.mimeType");
        embed.put("properties[alerts.message.parent.author]", "EID,fullName,deleted,userState,external");
        embed.put("properties[alerts.message.parent.author.avatar]", "file.url");
        embed.put("properties[alerts.message.parent.likers]", "EID,fullName,deleted,userState,external");
        embed.put("properties[alerts.message.parent.recipient]", "EID,name,type");
        embed.put("properties[alerts.message.parent.recipients]", "EID,name,type,fullName");
        embed.put("properties[alerts.app]", "EID,iconThumbnailUrl,icon,entries");
        // Caps the embedded lists: up to 3 originators per alert and up to 2 likers on the message
        // and on its parent.
        embed.put("limit[alerts.originators]", "3");
        embed.put("limit[alerts.message.likers]", "2");
        embed.put("limit[alerts.message.parent.likers]", "2");
        // Sent as the string "true" because the map holds only String values; it goes with the
        // numCoalesced field requested for alerts above.
        embed.put("coalesced", "true");
    }
}
