/*
 * Replaces the chat API (com.mingle.inbox.net.RetrofitConnector.InboxApi): inbox users,
 * conversations and messages (text, photo, video, audio, giphy), seen/read/viewed counts, delete,
 * block and unblock, flag, can_send_message (refused to the unverified where the partner's setting
 * requires verified partners) and the direct conversations left for the day.
 * Answers in the JSON of com.mingle.inbox.model; media messages get a pre-signed form pointing at
 * S3Server. Realtime: inbox_message_created / inbox_message_deleted / inbox_conversation_seen on
 * the channel inbox_user_{inbox id} of the other members, each carrying the message or seen stamp;
 * inbox_message_created goes to the sender's own channel too (the app tells its own by the sender).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class InboxServer {

    private static final int PAGE = 20;
    private final Store store;
    final Http http;

    InboxServer(Store store) throws java.io.IOException {
        this.store = store;
        http = new Http()
                .on("GET", "/v3/users/{}/number_of_unread", this::unread)
                .on("GET", "/v3/messages", this::messages)
                .on("GET", "/v3/users/{}/can_send_message", this::canSend)
                .on("GET", "/v3/new_conversations", this::newConversations)
                .on("GET", "/v3/users/{}/number_of_remaining_direct_conversations_to_create_today", this::remaining)
                .on("GET", "/v3/public_users/{}/conversation", this::withUser)
                .on("GET", "/v3/conversations/{}", r -> store.conversationJson(conversation(r, r.intVar(0)), me(r), null))
                .on("GET", "/v3/conversations", this::conversations)
                .on("DELETE", "/v3/conversations/{}", this::deleteConversation)
                .on("POST", "/v3/conversations/{}/update_viewed_count", this::viewedCount)
                .on("POST", "/v3/conversations/{}/mark_as_seen", this::markSeen)
                .on("PUT", "/v3/conversations/{}/mark_as_read", this::markRead)
                .on("DELETE", "/v3/messages/{}", this::deleteMessage)
                .on("POST", "/v3/messages/{}/broadcast", this::broadcast)
                .on("POST", "/v3/messages/{}/seen", this::messageSeen)
                .on("POST", "/v4/messages", this::send)
                .on("POST", "/v4/messages/{}/flag", this::flag)
                .on("POST", "/v3/public_users/{}/block_user", r -> block(r, true))
                .on("POST", "/v3/public_users/{}/unblock_user", r -> block(r, false));
    }

    /** The caller, by its Auth-Token: the user's inbox_token or an app session. */
    private Store.User me(Http.Req r) {
        String token = r.header("Auth-Token");
        if (token != null && store.sessions.containsKey(token)) return store.byToken(token);
        for (Store.User u : store.users.values()) {
            if (u.inboxToken.equals(token) && store.visible(u)) {
                store.rollDay(u);
                return u;
            }
        }
        throw Http.fail(401, "unauthorized", "Unknown inbox user");
    }

    private Store.Conversation conversation(Http.Req r, int id) {
        Store.Conversation c = store.conversations.get(id);
        if (c == null || !c.members.contains(me(r).inboxId)) throw Http.fail(404, "not_found", "Conversation not found");
        return c;
    }

    private List<Store.Conversation> mine(Store.User me) {
        List<Store.Conversation> out = new ArrayList<>();
        for (Store.Conversation c : store.conversations.values()) {
            boolean cleared = c.clearedUpTo.containsKey(me.inboxId) && store.visibleMessages(c, me).isEmpty();
            if (c.members.contains(me.inboxId) && !cleared) out.add(c);
        }
        out.sort(Comparator.comparing(store::lastMessageAt).reversed());
        return out;
    }

    private Object unread(Http.Req r) {
        Store.User me = me(r);
        int n = 0;
        for (Store.Conversation c : mine(me)) {
            if (store.unreadCount(c, me) > 0) n++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("unread_count", n);
        return o;
    }

    private Object conversations(Http.Req r) {
        Store.User me = me(r);
        String before = r.param("last_message_created_at");
        JsonArray out = new JsonArray();
        for (Store.Conversation c : mine(me)) {
            if (before != null && store.lastMessageAt(c).compareTo(before) >= 0) continue;
            if (out.size() < PAGE) out.add(store.conversationJson(c, me, null));
        }
        return out;
    }

    private Object newConversations(Http.Req r) {
        Store.User me = me(r);
        long latest = (long) Double.parseDouble(r.param("latest_message_id") == null ? "0" : r.param("latest_message_id"));
        JsonArray out = new JsonArray();
        for (Store.Conversation c : mine(me)) {
            List<Store.Message> visible = store.visibleMessages(c, me);
            if (!visible.isEmpty() && visible.get(visible.size() - 1).id > latest) out.add(store.conversationJson(c, me, null));
        }
        return out;
    }

    private Object messages(Http.Req r) {
        Store.User me = me(r);
        Store.Conversation c = conversation(r, r.intParam("conversation_id", 0));
        long before = (long) Double.parseDouble(r.param("last_message_id") == null ? "0" : r.param("last_message_id"));
        List<Store.Message> older = new ArrayList<>();
        for (Store.Message m : store.visibleMessages(c, me)) {
            if (before <= 0 || m.id < before) older.add(m);
        }
        JsonArray messages = new JsonArray();
        older.subList(Math.max(0, older.size() - PAGE), older.size()).forEach(m -> messages.add(store.messageJson(m)));
        JsonObject o = new JsonObject();
        o.add("messages", messages);
        o.add("seen_timestamp", store.seenJson(c));
        return o;
    }

    private Object withUser(Http.Req r) {
        Store.User me = me(r);
        Store.User other = store.byInboxId(r.intVar(0));
        Store.Conversation c = other == null ? null : store.direct(me, other);
        if (c == null) throw Http.fail(404, "not_found", "No conversation with this user");
        return store.conversationJson(c, me, null);
    }

    /** Why me may not write to the target, or nothing. */
    private List<String> refusals(Store.User me, Store.User target) {
        List<String> reasons = new ArrayList<>();
        if (target == null || !store.visible(target)) reasons.add("user_unavailable");
        else if (store.blockedEither(me, target)) reasons.add("blocked");
        else if (wantsVerified(target, me)) reasons.add("require_verified_partner");
        else if (store.direct(me, target) == null && !store.matched(me, target) && me.directLeft <= 0) {
            reasons.add("direct_conversation_limit");
        }
        return reasons;
    }

    /** The target's setting asks for verified partners and the sender is not verified. */
    private static boolean wantsVerified(Store.User target, Store.User sender) {
        return target.setting.has("require_verified_partner") && target.setting.get("require_verified_partner").getAsBoolean()
                && !sender.verified;
    }

    private Object canSend(Http.Req r) {
        Store.User me = me(r);
        List<String> reasons = refusals(me, store.byInboxId(r.intVar(0)));
        JsonObject o = new JsonObject();
        o.addProperty("permit", reasons.isEmpty());
        JsonArray list = new JsonArray();
        reasons.forEach(list::add);
        o.add("reasons", list);
        return o;
    }

    private Object remaining(Http.Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("count", me(r).directLeft);
        return o;
    }

    private Object deleteConversation(Http.Req r) {
        Store.User me = me(r);
        Store.Conversation c = conversation(r, r.intVar(0));
        long upTo = (long) Double.parseDouble(r.param("last_deleted_message_id") == null ? "0" : r.param("last_deleted_message_id"));
        if (upTo <= 0 && !c.messages.isEmpty()) upTo = c.messages.get(c.messages.size() - 1).id;
        c.clearedUpTo.put(me.inboxId, upTo);
        return null;
    }

    private Object viewedCount(Http.Req r) {
        Store.User me = me(r);
        Store.Conversation c = conversation(r, r.intVar(0));
        c.viewed.put(me.inboxId, c.viewed.getOrDefault(me.inboxId, 0) + r.intParam("new_viewed_count", 0));
        return null;
    }

    private Object markSeen(Http.Req r) {
        Store.User me = me(r);
        Store.Conversation c = conversation(r, r.intVar(0));
        List<Store.Message> visible = store.visibleMessages(c, me);
        long last = visible.isEmpty() ? 0 : visible.get(visible.size() - 1).id;
        c.seen.put(me.inboxId, last);
        c.seenAt.put(me.inboxId, Store.now());
        c.markedUnread.remove(me.inboxId);
        JsonObject seen = new JsonObject();
        seen.addProperty("conversation_id", c.id);
        seen.addProperty("user_id", me.inboxId);
        seen.addProperty("seen_message_id", last);
        seen.addProperty("seen_at", c.seenAt.get(me.inboxId));
        for (int member : c.members) {
            if (member != me.inboxId) store.push("inbox_user_" + member, "inbox_conversation_seen", seen);
        }
        return null;
    }

    private Object markRead(Http.Req r) {
        Store.User me = me(r);
        Store.Conversation c = conversation(r, r.intVar(0));
        if ("unread".equalsIgnoreCase(r.param("status"))) {
            c.markedUnread.add(me.inboxId);
        } else {
            c.markedUnread.remove(me.inboxId);
            List<Store.Message> visible = store.visibleMessages(c, me);
            if (!visible.isEmpty()) c.seen.put(me.inboxId, visible.get(visible.size() - 1).id);
        }
        return null;
    }

    private Store.Message message(Http.Req r) {
        Store.Message m = store.messages.get(Long.parseLong(r.vars.get(0)));
        if (m == null || m.deleted) throw Http.fail(404, "not_found", "Message not found");
        conversation(r, m.conversation);
        return m;
    }

    private void pushToOthers(Store.Conversation c, Store.Message m, String event) {
        JsonObject data = store.messageJson(m);
        for (int member : c.members) {
            if (member != m.from || event.equals("inbox_message_created")) store.push("inbox_user_" + member, event, data);
        }
    }

    private Object deleteMessage(Http.Req r) {
        Store.User me = me(r);
        Store.Message m = message(r);
        if (m.from != me.inboxId) throw Http.fail(403, "forbidden", "Only the sender can delete a message");
        m.deleted = true;
        pushToOthers(store.conversations.get(m.conversation), m, "inbox_message_deleted");
        return null;
    }

    /** Sent once a media message's file is uploaded: only then do the others hear of it. */
    private Object broadcast(Http.Req r) {
        Store.Message m = message(r);
        if (m.mediaKey != null && !store.files.containsKey(m.mediaKey)) {
            throw Http.fail(422, "file_missing", "The file of this message was not uploaded");
        }
        pushToOthers(store.conversations.get(m.conversation), m, "inbox_message_created");
        return null;
    }

    private Object messageSeen(Http.Req r) {
        Store.User me = me(r);
        Store.Message m = message(r);
        m.seenBy.add(me.inboxId);
        if (m.flash > 0 && m.viewedAt == 0 && m.from != me.inboxId) m.viewedAt = System.currentTimeMillis();
        return null;
    }

    private Object send(Http.Req r) {
        Store.User me = me(r);
        String type = r.param("message_type") == null ? "text" : r.param("message_type");
        boolean media = type.equals("photos") || type.equals("video") || type.equals("audio");
        if (!media && !type.equals("text") && !type.equals("giphy")) {
            throw Http.fail(422, "invalid_message_type", "Unknown message type " + type);
        }
        Store.Conversation c;
        int conversationId = r.intParam("conversation_id", 0);
        if (conversationId > 0) {
            c = conversation(r, conversationId);
        } else {
            List<String> ids = r.list("user_ids");
            Store.User target = ids.isEmpty() ? null : store.byInboxId((int) Double.parseDouble(ids.get(0)));
            List<String> reasons = refusals(me, target);
            if (reasons.contains("require_verified_partner")) throw Http.fail(422, "require_verified_partner", "This user only talks to verified members");
            if (!reasons.isEmpty()) throw Http.fail(422, "not_eligible_for_contact", String.join(", ", reasons));
            if (store.direct(me, target) == null && !store.matched(me, target)) me.directLeft--;
            c = store.openDirect(me, target);
        }
        for (int member : c.members) {
            Store.User other = store.byInboxId(member);
            if (other != me && (other == null || store.blockedEither(me, other) || !store.visible(other))) {
                throw Http.fail(422, "not_eligible_for_contact", "This user cannot be contacted");
            }
            if (other != me && wantsVerified(other, me)) {
                throw Http.fail(422, "require_verified_partner", "This user only talks to verified members");
            }
        }
        Store.Message m = new Store.Message();
        m.id = store.newMessageId();
        m.conversation = c.id;
        m.from = me.inboxId;
        m.type = type;
        m.content = r.param("content");
        m.flash = r.intParam("flash_duration", 0);
        m.giphy = r.body.get("giphy_content");
        m.seenBy.add(me.inboxId);
        JsonObject out = new JsonObject();
        if (media) {
            String ext = r.param("filetype") != null ? r.param("filetype")
                    : m.type.equals("photos") ? "jpg" : m.type.equals("video") ? "mp4" : "m4a";
            m.mediaKey = "messages/" + c.id + "/" + m.id + "." + ext.replace("/", "_");
            String kind = m.type.equals("photos") ? "image/" : m.type + "/";
            out.add("presigned_post", store.presignedPost(m.mediaKey, kind + ext));
        }
        c.messages.add(m);
        store.messages.put(m.id, m);
        c.seen.put(me.inboxId, m.id);
        c.seenAt.put(me.inboxId, m.createdAt);
        if (m.mediaKey == null) pushToOthers(c, m, "inbox_message_created");
        out.add("message", store.messageJson(m));
        return out;
    }

    private Object flag(Http.Req r) {
        Store.User me = me(r);
        Store.Message m = message(r);
        m.reported = true;
        JsonObject report = r.body.deepCopy();
        report.addProperty("message_id", m.id);
        report.addProperty("reporter_inbox_id", me.inboxId);
        store.reports.add(report);
        return null;
    }

    private Object block(Http.Req r, boolean block) {
        Store.User me = me(r);
        Store.User other = store.byInboxId(r.intVar(0));
        if (other == null) throw Http.fail(404, "not_found", "User not found");
        if (block) me.blocked.add(other.id);
        else me.blocked.remove(other.id);
        return store.conversationJson(store.openDirect(me, other), me, null);
    }
}
