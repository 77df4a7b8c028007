/*
 * Model of one chat message that maps to JSON through Gson, either by matching field names or by
 * the @SerializedName keys, and that can also be built locally through setters. Besides the server
 * fields, it holds local media file paths, flash-message viewing state, a YouTube id with a flag
 * beside it, and report and blur flags. Many getters and setters are aliases that read or write
 * the same field under another name, so a write through one name shows up through all the others.
 * Equality is delegated to isEquivalentTo, which checks most fields one by one. hashCode mixes
 * only the id, the sender id and the conversation id, and equality checks all three of those.
 */
package com.mingle.inbox.model;

import com.google.gson.annotations.SerializedName;
import com.mingle.inbox.utils.InboxUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class InboxMessage implements Serializable {
    public static final int DRAFT_MESSAGE_ID = -1;
    /**
     * Integer codes 0 to 3. They are separate from the string message_type values below, and no
     * field of this class stores them.
     */
    public static final int MINGLE_MESSAGE_TYPE_SYSTEM = 0;
    public static final int MINGLE_MESSAGE_TYPE_RIGHT = 1;
    public static final int MINGLE_MESSAGE_TYPE_LEFT = 2;
    public static final int MINGLE_MESSAGE_TYPE_EMPTY = 3;
    /**
     * isOpenMeetMessage looks for this marker anywhere inside content.
     */
    public static final String MINGLE_LEFT_MESSAGE_PATTERN = "JUST_LEFT_CONVERSATION";

    /**
     * String values for message_type, which getMessageType, getContentType and getType all return.
     * Compare them with equals.
     */
    public static final String MESSAGE_TYPE_AUDIO = "audio";
    public static final String MESSAGE_TYPE_GIPHY = "giphy";
    public static final String MESSAGE_TYPE_PHOTO = "photos";
    public static final String MESSAGE_TYPE_TEXT = "text";
    public static final String MESSAGE_TYPE_STICKER = "sticker";
    public static final String MESSAGE_TYPE_VIDEO = "video";

    /**
     * String values for status. Because isEquivalentTo compares status, a message that moves from
     * failed to successful no longer equals a copy taken before the change.
     */
    public static final String SUCCESSFUL_MESSAGE = "successful";
    public static final String FAILED_MESSAGE = "failed";

    private InboxMediaInfo attached_audio;
    private InboxPhotoInfo attached_photo;
    private InboxMediaInfo attached_video;
    /**
     * audioPath, photoPath and videoPath hold local file paths. They are kept apart from the
     * attached_* info objects, and both kinds take part in isEquivalentTo.
     */
    private String audioPath;
    private long id;
    private String content;
    private int conversation_id;
    /**
     * Gson fills this from the JSON key seen_by_user_ids. isEquivalentTo does not compare it, so
     * two messages that differ only in who has seen them still count as equal.
     */
    @SerializedName("seen_by_user_ids")
    private ArrayList<Integer> seenByUserIds;
    private String created_at;
    private String photoPath;
    private String videoPath;
    private String message_type;
    private String status;
    private int flash_duration;
    private boolean isViewingFlashMessage = false;
    /**
     * Paired with youtubeId. Both are compared in isEquivalentTo, but this class never sets one
     * from the other, so callers must keep them in step.
     */
    private boolean parsedYoutubeId = false;
    private String youtubeId;
    /**
     * setViewed stores System.currentTimeMillis() here, or 0 to mean not viewed. setViewedAt
     * stores whatever value it is given.
     */
    private long viewed_at;
    private boolean isLocal;
    /**
     * The transient modifier keeps this out of Java serialization and, by Gson's default, out of
     * JSON. It has a setter but no getter here and is not compared in isEquivalentTo.
     */
    private transient boolean isMine;
    private String thumbnailUrl;
    private int user_id;
    /**
     * Sender profile, which getSender and setSender also use. user_id is set separately, so the
     * two stay consistent only if both are updated. isEquivalentTo compares user_id but not this
     * object.
     */
    private InboxUser user;
    private InboxGiphyContent giphy_content;
    /**
     * Gson reads this from the JSON key error_type. isNotEligibleForContact tests it.
     */
    @SerializedName("error_type")
    private String errorType;
    private boolean isReported = false;
    /**
     * Starts as true. Only setBlurred changes it, and like isReported it is not compared in
     * isEquivalentTo.
     */
    private boolean isBlurred = true;
    private String sticker_url;

    public boolean isParsedYoutubeId() {
        return parsedYoutubeId;
    }

    public boolean isReported() {
        return isReported;
    }

    public boolean isViewingFlashMessage() {
        return isViewingFlashMessage;
    }

    public void setAttachedAudio(InboxMediaInfo attached_audio) {
        this.attached_audio = attached_audio;
    }

    public void setAttachedPhoto(InboxPhotoInfo attached_photo) {
        this.attached_photo = attached_photo;
    }

    public void setAttachedVideo(InboxMediaInfo attached_video) {
        this.attached_video = attached_video;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setBlurred(boolean blurred) {
        isBlurred = blurred;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(int conversation_id) {
        this.conversation_id = conversation_id;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setFlashDuration(int flash_duration) {
        this.flash_duration = flash_duration;
    }

    public void setGiphyContent(InboxGiphyContent giphy_content) {
        this.giphy_content = giphy_content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMessageType(String message_type) {
        this.message_type = message_type;
    }

    public void setParsedYoutubeId(boolean parsedYoutubeId) {
        this.parsedYoutubeId = parsedYoutubeId;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUser(InboxUser user) {
        this.user = user;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setViewedAt(long viewed_at) {
        this.viewed_at = viewed_at;
    }

    public void setViewingFlashMessage(boolean viewingFlashMessage) {
        isViewingFlashMessage = viewingFlashMessage;
    }

    /**
     * Compares fields in a fixed order through InboxUtils.areEqual and returns false at the first
     * difference. seenByUserIds, isMine, user, isReported and isBlurred are left out. The
     * attachment objects go through the same helper, and InboxPhotoInfo defines its own equals on
     * the photo URL alone.
     */
    public boolean isEquivalentTo(InboxMessage message) {
        // A null argument is never equivalent.
        if (message == null) {
            return false;
        }
        if (!InboxUtils.areEqual(user_id, message.user_id)) {
            return false;
        }
        if (!InboxUtils.areEqual(id, message.id)) {
            return false;
        }
        if (!InboxUtils.areEqual(content, message.content)) {
            return false;
        }
        if (!InboxUtils.areEqual(conversation_id, message.conversation_id)) {
            return false;
        }
        if (!InboxUtils.areEqual(created_at, message.created_at)) {
            return false;
        }
        if (!InboxUtils.areEqual(attached_audio, message.attached_audio)) {
            return false;
        }
        if (!InboxUtils.areEqual(attached_photo, message.attached_photo)) {
            return false;
        }
        if (!InboxUtils.areEqual(attached_video, message.attached_video)) {
            return false;
        }
        if (!InboxUtils.areEqual(giphy_content, message.giphy_content)) {
            return false;
        }
        if (!InboxUtils.areEqual(status, message.status)) {
            return false;
        }
        if (!InboxUtils.areEqual(photoPath, message.photoPath)) {
            return false;
        }
        if (!InboxUtils.areEqual(videoPath, message.videoPath)) {
            return false;
        }
        if (!InboxUtils.areEqual(audioPath, message.audioPath)) {
            return false;
        }
        if (!InboxUtils.areEqual(isLocal, message.isLocal)) {
            return false;
        }
        if (!InboxUtils.areEqual(flash_duration, message.flash_duration)) {
            return false;
        }
        if (!InboxUtils.areEqual(viewed_at, message.viewed_at)) {
            return false;
        }
        if (!InboxUtils.areEqual(isViewingFlashMessage, message.isViewingFlashMessage)) {
            return false;
        }
        if (!InboxUtils.areEqual(thumbnailUrl, message.thumbnailUrl)) {
            return false;
        }
        if (!InboxUtils.areEqual(youtubeId, message.youtubeId)) {
            return false;
        }
        if (!InboxUtils.areEqual(parsedYoutubeId, message.parsedYoutubeId)) {
            return false;
        }
        if (!InboxUtils.areEqual(message_type, message.message_type)) {
            return false;
        }
        if (!InboxUtils.areEqual(sticker_url, message.sticker_url)) {
            return false;
        }
        return InboxUtils.areEqual(errorType, message.errorType);
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public InboxMediaInfo getAttachedAudio() {
        return attached_audio;
    }

    public InboxPhotoInfo getAttachedPhoto() {
        return attached_photo;
    }

    public InboxMediaInfo getAttachedVideo() {
        return attached_video;
    }

    public String getAudioPath() {
        return audioPath;
    }

    @Override
    public boolean equals(Object obj) {
        // Any InboxMessage is compared by content. Every other object, including null, falls
        // through to Object.equals, which is identity and therefore false here.
        if (obj instanceof InboxMessage) {
            return isEquivalentTo((InboxMessage) obj);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, then mixes in user_id and conversation_id with the
        // factor 31. For example, id 5, user_id 7 and conversation_id 9 give 5, then 31*5+7 = 162,
        // then 31*162+9 = 5031.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + user_id;
        result = 31 * result + conversation_id;
        return result;
    }

    public String getContent() {
        return content;
    }

    public int getConversationId() {
        return conversation_id;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public int getFlashDuration() {
        return flash_duration;
    }

    public InboxGiphyContent getGiphyContent() {
        return giphy_content;
    }

    public long getId() {
        return id;
    }

    public String getMessageType() {
        return message_type;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * Returns the stored list itself, as a raw ArrayList, so a caller's changes alter this
     * message. It is null when nothing has filled it.
     */
    public ArrayList getSeenByUserIds() {
        return seenByUserIds;
    }

    public String getStatus() {
        return status;
    }

    public String getStickerUrl() {
        return sticker_url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public InboxUser getUser() {
        return user;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getViewedAt() {
        return viewed_at;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public boolean isBlurred() {
        return isBlurred;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isNotEligibleForContact() {
        // The literal is the receiver, so a null errorType yields false instead of throwing.
        return "not_eligible_for_contact".equals(errorType);
    }

    /**
     * Alias of getUser: both read the same field.
     */
    public InboxUser getSender() {
        return user;
    }

    public void setSender(InboxUser sender) {
        this.user = sender;
    }

    public void setSenderUserId(int senderUserId) {
        this.user_id = senderUserId;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    /**
     * getAudio, getAudioInfo and getAttachedAudio all return attached_audio. The video and photo
     * getters below follow the same pattern.
     */
    public InboxMediaInfo getAudio() {
        return attached_audio;
    }

    public InboxMediaInfo getVideo() {
        return attached_video;
    }

    public InboxPhotoInfo getPhoto() {
        return attached_photo;
    }

    /** The system note that the partner left the conversation; tapping it opens Meet. */
    public boolean isOpenMeetMessage() {
        // A null content yields false. The match is a substring test, so text before or after the
        // marker still counts.
        return content != null && content.contains(MINGLE_LEFT_MESSAGE_PATTERN);
    }

    /**
     * Returns only the photo, never the audio or video attachment.
     */
    public InboxPhotoInfo getAttachment() {
        return attached_photo;
    }

    /**
     * Returns only the video attachment.
     */
    public InboxMediaInfo getMedia() {
        return attached_video;
    }

    /**
     * Returns videoPath, not photoPath or audioPath.
     */
    public String getLocalPath() {
        return videoPath;
    }

    public InboxMediaInfo getAudioInfo() {
        return attached_audio;
    }

    public void setAudioInfo(InboxMediaInfo audioInfo) {
        this.attached_audio = audioInfo;
    }

    public InboxMediaInfo getVideoInfo() {
        return attached_video;
    }

    public void setVideoInfo(InboxMediaInfo videoInfo) {
        this.attached_video = videoInfo;
    }

    public InboxPhotoInfo getPhotoInfo() {
        return attached_photo;
    }

    public void setPhotoInfo(InboxPhotoInfo photoInfo) {
        this.attached_photo = photoInfo;
    }

    public String getLocalPhotoPath() {
        return photoPath;
    }

    public void setLocalPhotoPath(String localPhotoPath) {
        this.photoPath = localPhotoPath;
    }

    public String getLocalVideoPath() {
        return videoPath;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.videoPath = localVideoPath;
    }

    public String getLocalAudioPath() {
        return audioPath;
    }

    public void setLocalAudioPath(String localAudioPath) {
        this.audioPath = localAudioPath;
    }

    public String getContentType() {
        return message_type;
    }

    /**
     * Writes message_type, the same field that setMessageType writes.
     */
    public void setContentType(String contentType) {
        this.message_type = contentType;
    }

    public String getType() {
        return message_type;
    }

    public String getText() {
        return content;
    }

    /**
     * Alias of getViewedAt.
     */
    public long getFlashViewedAt() {
        return viewed_at;
    }

    public void setViewed(boolean viewed) {
        // true stamps the current time in milliseconds, and false resets the field to 0. Calling
        // setViewed(true) twice moves the stamp forward to the later call.
        this.viewed_at = viewed ? System.currentTimeMillis() : 0;
    }
}
