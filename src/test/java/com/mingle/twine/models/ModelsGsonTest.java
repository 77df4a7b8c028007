/*
 * Builds a Gson set up like the app's and checks how model classes read and write through it. Tags
 * and profile properties are read from JSON objects but written back as plain strings, singly or
 * as lists. The date checks read end, expiry and until dates in several time-zone forms and
 * compare them with far-past and far-future values. Each test builds a fresh Gson with appGson, so
 * no state passes between tests.
 */
package com.mingle.twine.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.mingle.twine.models.converters.UserProfilePropertyListType;
import com.mingle.twine.models.converters.UserTagListType;
import com.mingle.twine.net.SkipSerialisation;
import com.mingle.twine.net.adapters.ArrayListUserProfilePropertyTypeSerializer;
import com.mingle.twine.net.adapters.ArrayListUserTagTypeSerializer;
import com.mingle.twine.net.adapters.UserProfilePropertyTypeSerializer;
import com.mingle.twine.net.adapters.UserTagTypeSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ModelsGsonTest {

    // Built as RetrofitHelper.createGson builds the app's Gson.
    private static Gson appGson() {
        // LOWER_CASE_WITH_UNDERSCORES maps a field such as displayValue to the JSON key
        // "display_value", which is why the test JSON uses snake_case keys.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getAnnotation(SkipSerialisation.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return clazz.getAnnotation(SkipSerialisation.class) != null;
                    }
                })
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .registerTypeAdapter(UserTag.class, new UserTagTypeSerializer())
                .registerTypeAdapter(UserProfileProperty.class, new UserProfilePropertyTypeSerializer())
                .registerTypeAdapter(new TypeToken<ArrayList<UserTag>>() {
                }.getType(), new ArrayListUserTagTypeSerializer())
                .registerTypeAdapter(new TypeToken<ArrayList<UserProfileProperty>>() {
                }.getType(), new ArrayListUserProfilePropertyTypeSerializer())
                .create();
    }

    @Test
    public void tagsAndProfilePropertiesAreReadAsObjectsAndSentAsPlainStrings() {
        Gson gson = appGson();
        Type tagsType = new UserTagListType().getType();
        // The second tag has no name. Written back, it becomes an empty string, as in
        // "[\"Music\",\"\"]".
        ArrayList<UserTag> tags = gson.fromJson("[{\"id\":3,\"name\":\"Music\"},{\"id\":4}]", tagsType);
        assertEquals(3, tags.get(0).getId());
        assertEquals("[\"Music\",\"\"]", gson.toJson(tags, tagsType));
        // A single tag is written through the element serializer as its name alone.
        assertEquals("\"Music\"", gson.toJson(tags.get(0)));

        Type propertiesType = new UserProfilePropertyListType().getType();
        ArrayList<UserProfileProperty> properties = gson.fromJson(
                "[{\"value\":\"male\",\"display_value\":\"Man\"},{\"display_value\":\"Any\"}]", propertiesType);
        assertEquals("Man", properties.get(0).getDisplayValue());
        assertEquals("[\"male\",\"\"]", gson.toJson(properties, propertiesType));
        assertEquals("\"male\"", gson.toJson(properties.get(0)));
    }

    @Test
    public void saleEventCampaignIsActiveOnlyUntilItsEndDate() {
        Gson gson = appGson();
        // The dates use a "Z" suffix and a "+00:00" offset with milliseconds, so both forms are
        // covered. "soon" cannot be read as a date and must count as not in the future.
        SaleEventCampaign running = gson.fromJson("{\"id\":1,\"end_date\":\"2999-01-01T00:00:00Z\"}", SaleEventCampaign.class);
        SaleEventCampaign ended = gson.fromJson("{\"id\":2,\"end_date\":\"2020-01-01T00:00:00.000+00:00\"}", SaleEventCampaign.class);
        SaleEventCampaign unreadable = gson.fromJson("{\"id\":3,\"end_date\":\"soon\"}", SaleEventCampaign.class);
        assertTrue(running.isEndDateInFuture());
        assertFalse(ended.isEndDateInFuture());
        assertFalse(unreadable.isEndDateInFuture());
    }

    @Test
    public void randomRewardDiscountIsUsableOnlyWhileUnexpiredAndUnused() {
        Gson gson = appGson();
        // The first %s is the expiry; the second is either empty or a used_at entry with its
        // leading comma.
        String reward = "{\"discount_percentage\":30,\"created_from_reward\":\"random_reward\",\"expired_at\":\"%s\"%s}";
        assertTrue(gson.fromJson(String.format(reward, "2999-01-01T00:00:00Z", ""), DiscountReward.class).isUsableRandomReward());
        assertFalse(gson.fromJson(String.format(reward, "2020-01-01T00:00:00Z", ""), DiscountReward.class).isUsableRandomReward());
        assertFalse(gson.fromJson(String.format(reward, "2999-01-01T00:00:00Z", ",\"used_at\":\"2024-01-01T00:00:00Z\""),
                DiscountReward.class).isUsableRandomReward());
        // A reward with no random_reward origin is never a usable random reward.
        assertFalse(gson.fromJson("{\"discount_percentage\":0,\"type\":\"power_account\"}", DiscountReward.class).isUsableRandomReward());
    }

    @Test
    public void powerAccountAndUnlockedFansLastOnlyUntilTheirDates() {
        Gson gson = appGson();
        String user = "{\"id\":1,\"power_account_active_until\":\"%s\",\"lifetime_power_account\":%s}";
        // A lifetime power account stays active even after its until date has passed; an account
        // with neither field counts as free.
        assertTrue(gson.fromJson(String.format(user, "2999-01-01T00:00:00+0000", "false"), User.class).isPowerAccountActive());
        assertTrue(gson.fromJson(String.format(user, "2020-01-01T00:00:00+0000", "false"), User.class).isPowerAccountExpired());
        assertTrue(gson.fromJson(String.format(user, "2020-01-01T00:00:00+0000", "true"), User.class).isPowerAccountActive());
        assertTrue(gson.fromJson("{\"id\":1}", User.class).isFreeAccount());

        // The payment type "coin" is what makes isUnlockedFansPaidByCoin true; a past until date
        // turns the unlock off.
        User fans = gson.fromJson("{\"id\":1,\"unlocked_fans_until\":\"2999-01-01T00:00:00.000+0000\","
                + "\"unlocked_fans_payment_type\":\"coin\"}", User.class);
        assertTrue(fans.isUnlockedFansActive());
        assertTrue(fans.isUnlockedFansPaidByCoin());
        assertFalse(gson.fromJson("{\"id\":1,\"unlocked_fans_until\":\"2020-01-01T00:00:00.000+0000\"}", User.class)
                .isUnlockedFansActive());
    }
}
