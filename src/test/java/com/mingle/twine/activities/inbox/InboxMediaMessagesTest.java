/*
 * Sends non-text messages from the chat input bar and checks them from Ana's side on the chat
 * server. A gif tapped in the picker must arrive as a giphy message with the expected id. Gallery
 * photos pass through a fake media store provider, the picker fragment and the preview screen,
 * whose result is handed back to the chat by hand. The first photo is refused with an alert and
 * nothing new reaches Ana. The second arrives as a photo message whose URL serves the same bytes
 * as the file. The fields carry Ana, the conversation id and the picked file between the test and
 * its helpers.
 */
package com.mingle.twine.activities.inbox;

import static com.mingle.twine.TestUsers.connectInbox;
import static com.mingle.twine.TestUsers.logIn;
import static com.mingle.twine.TestUsers.photo;
import static com.mingle.twine.TestUsers.register;
import static com.mingle.twine.TestUsers.say;
import static com.mingle.twine.TestUsers.shownAlert;
import static com.mingle.twine.TestUsers.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.inbox.model.InboxMessage;
import com.mingle.inbox.model.credentials.InboxCredentials;
import com.mingle.inbox.model.request.GetLatestMessages;
import com.mingle.inbox.net.RetrofitConnector;
import com.mingle.inbox.services.InboxService;
import com.mingle.twine.TwineApplication;
import com.mingle.twine.fragments.inbox.InboxConversationFragment;
import com.mingle.twine.gallery.entity.Item;
import com.mingle.twine.gallery.ui.MediaPreviewActivity;
import com.mingle.twine.gallery.ui.adapter.AlbumMediaAdapter;
import com.mingle.twine.models.User;
import com.mingle.twine.net.credentials.TwineCredentials;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Messages other than text from the chat's input bar: a picked gif, and a gallery photo that is uploaded and sent unless the nudity check stops it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InboxMediaMessagesTest {

    /**
     * Read by partnersMessages to query the server as Ana.
     */
    private User ana;
    /**
     * Conversation id, set once the inbox has synced; it is used both to open the chat and to
     * query the server.
     */
    private int conversation;
    /**
     * One-slot holder for the photo the fake media store reports. sendFromGallery sets it before
     * each pick, and the provider reads it on every query.
     */
    private final File[] picked = new File[1];

    @Test
    public void aGifAndAGalleryPhotoReachThePartner() throws Exception {
        User me = register("Luis", "male");
        ana = register("Ana", "female");
        say(ana, me, "Hola Luis");
        logIn(me);
        InboxService inbox = connectInbox();
        waitFor(() -> inbox.getConversations().size() == 1);
        // Position 0 is the only conversation, the one Ana started.
        conversation = inbox.getConversations().get(0).getId();
        InboxConversationActivity chat = Robolectric.buildActivity(InboxConversationActivity.class,
                new Intent(TwineApplication.getInstance(), InboxConversationActivity.class).putExtra("conversation_id", conversation)).setup().get();
        waitFor(() -> chat.findViewById(R.id.action_gif) != null);

        chat.findViewById(R.id.action_gif).performClick();
        RecyclerView gifs = chat.findViewById(R.id.action_quick_reply);
        waitFor(() -> gifs.findViewHolderForAdapterPosition(0) != null);
        gifs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.giphy_image).performClick();
        // partnersMessages queries the server on each poll, so this waits for the gif to be stored
        // there, not just shown locally.
        waitFor(() -> "giphy".equals(last(partnersMessages()).getMessageType()));
        // The test expects this id for the gif at position 0 of the picker.
        assertEquals("3o7TKSjRrfIPjeiVyM", last(partnersMessages()).getGiphyContent().getId());

        // the device's media store, as the gallery reads the picked photo's file from it
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            // Any URI or selection gets a single row holding the picked file's path.
            // MatrixCursor.addRow throws unless exactly one column is asked for.
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(columns);
                cursor.addRow(new Object[]{picked[0].getPath()});
                return cursor;
            }
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return "image/png"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // Granting the media read permissions first lets the attachment button open the picker
        // without a permission prompt.
        shadowOf(TwineApplication.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        chat.findViewById(R.id.action_attachment).performClick();
        waitFor(() -> chat.getSupportFragmentManager().findFragmentById(R.id.photo_fragment) != null);

        sendFromGallery(chat, photo(Color.rgb(220, 160, 130)));
        // The first photo is refused: an alert is shown, and after it is dismissed the partner's
        // last message is still the gif.
        waitFor(() -> shownAlert() != null);
        shownAlert().dismiss();
        assertEquals("giphy", last(partnersMessages()).getMessageType());

        File beach = photo(Color.BLUE);
        sendFromGallery(chat, beach);
        waitFor(() -> "photos".equals(last(partnersMessages()).getMessageType()));
        String url = last(partnersMessages()).getPhotoInfo().getPhotoUrl();
        // The download runs on the io scheduler and blocks for the bytes, which keeps the network
        // call off the main thread. Equal bytes show the file was uploaded unchanged.
        byte[] served = Single.fromCallable(() -> new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertArrayEquals(Files.readAllBytes(beach.toPath()), served);
    }

    /** A tap on the photo in the gallery's grid, then on send in the preview. */
    private void sendFromGallery(InboxConversationActivity chat, File photo) {
        // Set before the selection, since the gallery reads the path through the media store while
        // handling it.
        picked[0] = photo;
        // The conversation fragment is found by its class name used as the tag. It is then given a
        // selection event as if the photo had been tapped in the grid.
        Fragment fragment = chat.getSupportFragmentManager().findFragmentByTag(InboxConversationFragment.class.getName());
        ((InboxConversationFragment) fragment).onMediaSelected(new AlbumMediaAdapter.MediaClickEvent(new Item(7, "image/png", photo.length(), 0, 0), 0));
        // One-slot array so the lambda can store the matching intent.
        Intent[] preview = new Intent[1];
        waitFor(() -> {
            // Each poll consumes one started-for-result intent, so intents for other screens are
            // dropped until the preview's intent appears.
            ShadowActivity.IntentForResult next = shadowOf(chat).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && MediaPreviewActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                preview[0] = next.intent;
            }
            return preview[0] != null;
        });
        // Robolectric does not run the started screen, so the preview is built from its intent
        // here.
        MediaPreviewActivity previewActivity = Robolectric.buildActivity(MediaPreviewActivity.class, preview[0]).setup().get();
        waitFor(() -> previewActivity.findViewById(R.id.ivSend) != null);
        previewActivity.findViewById(R.id.ivSend).performClick();
        // Tapping send finishes the preview, and only then is its result intent available.
        waitFor(previewActivity::isFinishing);
        // Hands the preview's result back to the chat the way onActivityResult would, which is
        // what triggers the upload and send.
        shadowOf(chat).receiveResult(preview[0], Activity.RESULT_OK, shadowOf(previewActivity).getResultIntent());
    }

    /** The conversation as the partner's app reads it from the chat server. */
    private List<InboxMessage> partnersMessages() {
        // Builds its own connector from the server credentials and Ana's inbox id, secret and
        // token. This makes the read independent of Luis's local inbox service.
        InboxCredentials credentials = new InboxCredentials(false, null, null, TwineCredentials.INBOX_SERVER_ADDRESS,
                TwineCredentials.INBOX_SERVER_TOKEN, TwineCredentials.INBOX_SERVER_SALT);
        GetLatestMessages request = new GetLatestMessages(ana.getInboxUserId(), ana.getInboxSecret(), "en");
        request.setConversationId(String.valueOf(conversation));
        Map<String, Object> params = request.buildParams();
        // blockingFirst on the io scheduler waits for the first response and returns its message
        // list.
        List<InboxMessage> messages = new RetrofitConnector(TwineApplication.getInstance(), credentials, ana.getInboxToken()).getInboxApi()
                .getMessages(params).subscribeOn(Schedulers.io()).blockingFirst().getMessages();
        return messages;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list; here the conversation starts with Ana's
     * greeting.
     */
    private static InboxMessage last(List<InboxMessage> messages) {
        return messages.get(messages.size() - 1);
    }
}
