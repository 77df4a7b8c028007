/*
 * Checks that GlobalDataBaseHelper saves, reads back and replaces the cached action-token settings
 * in the shared GlobalDatabase. The two static helpers are package-visible so other tests can
 * build responses and empty the table.
 */
package com.mingle.global.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.mingle.global.model.ActionTokenSetting;
import com.mingle.global.model.response.ActionTokenSettingResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GlobalDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps the given settings in a new mutable ArrayList together with the last-changed stamp.
     */
    static ActionTokenSettingResponse response(String lastChangedAt, ActionTokenSetting... settings) {
        return new ActionTokenSettingResponse(new ArrayList<>(Arrays.asList(settings)), lastChangedAt);
    }

    static void deleteAll(Context context) {
        GlobalDao dao = GlobalDatabase.getInstance(context).getGlobalDao();
        // Deletes rows until the lookup returns null, so any number of stored rows is cleared.
        for (ActionTokenSettingResponse r = dao.getActionTokenSetting(); r != null; r = dao.getActionTokenSetting()) {
            dao.delete(r);
        }
    }

    @After
    public void tearDown() {
        deleteAll(context);
    }

    @Test
    public void savedSettingsReadBackAndReplaceTheCachedOnes() {
        // The table starts empty, and the helper returns null rather than an empty response.
        assertNull(GlobalDataBaseHelper.getActionTokenSettings(context));
        ActionTokenSettingResponse first = response("2024-01-01T00:00:00Z",
                new ActionTokenSetting("POST", "v5/users/\\d+/vote", Arrays.asList("user_id", "tags")));
        GlobalDataBaseHelper.saveActionTokenSettings(context, first, null);
        // Equality here needs ActionTokenSettingResponse to compare by value, because the stored
        // copy is a different object.
        assertEquals(first, GlobalDataBaseHelper.getActionTokenSettings(context));

        ActionTokenSettingResponse second = response("2024-02-01T00:00:00Z",
                new ActionTokenSetting("GET", "v5/feeds", Arrays.asList("page")));
        // The earlier response is passed as the one to replace.
        GlobalDataBaseHelper.saveActionTokenSettings(context, second, first);
        assertEquals(second, GlobalDataBaseHelper.getActionTokenSettings(context));
        GlobalDatabase.getInstance(context).getGlobalDao().delete(second);
        // Once the second row is deleted nothing is left, which shows that saving the second
        // response removed the first rather than hiding it.
        assertNull(GlobalDataBaseHelper.getActionTokenSettings(context));
    }
}
