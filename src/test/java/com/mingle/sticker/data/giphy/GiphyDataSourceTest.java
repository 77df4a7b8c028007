/*
 * Pages GiphyDataSource through a search on the stub servers and records each delivered page. Both
 * loadInitial and loadAfter feed onPage, which appends the gif ids, stores the next key and counts
 * pages. awaitPages polls until the expected number of pages has arrived.
 */
package com.mingle.sticker.data.giphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PageKeyedDataSource;

import com.mingle.sticker.GiphyRepositoryImpl;
import com.mingle.sticker.data.UtilsApi;
import com.mingle.sticker.models.GiphyData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class GiphyDataSourceTest {
    private final List<String> ids = new ArrayList<>();
    /**
     * Starts at -1 so the later check for 2 proves a callback set it. Null means there are no more
     * pages.
     */
    private Integer nextKey = -1;
    private int pages;

    @Test
    public void searchPagesThroughTheMatchingGifsOfTheServer() throws InterruptedException {
        StubServers.start();
        GiphyDataSource source = new GiphyDataSource(
                new GiphyRepositoryImpl(UtilsApi.createGiphyService("test-key")), "l");

        // Asks for 2 items without placeholders for the search "l".
        source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(2, false),
                new PageKeyedDataSource.LoadInitialCallback<Integer, GiphyData>() {
                    @Override
                    public void onResult(@NonNull List<GiphyData> data, int position, int totalCount,
                                         @Nullable Integer previousPageKey, @Nullable Integer nextPageKey) {
                        // Position and total count are not used, so both overloads end in onPage.
                        onResult(data, previousPageKey, nextPageKey);
                    }

                    @Override
                    public void onResult(@NonNull List<GiphyData> data, @Nullable Integer previousPageKey,
                                         @Nullable Integer nextPageKey) {
                        onPage(data, nextPageKey);
                    }
                });
        awaitPages(1);
        // After 2 items the next key is 2, so the key acts as an offset into the results.
        assertEquals(2, (int) nextKey);

        // Loads from offset 2 with size 2. The server has only three matches, so this page holds
        // one gif and no further key.
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(nextKey, 2), pageCallback());
        awaitPages(2);

        assertEquals(List.of("l0MYt5jPR6QX5pnqM", "26ufdipQqU2lhNA4g", "xT9IgG50Fb7Mi0prBC"), ids);
        assertNull(nextKey);
    }

    private PageKeyedDataSource.LoadCallback<Integer, GiphyData> pageCallback() {
        return new PageKeyedDataSource.LoadCallback<Integer, GiphyData>() {
            @Override
            public void onResult(@NonNull List<GiphyData> data, @Nullable Integer adjacentPageKey) {
                onPage(data, adjacentPageKey);
            }
        };
    }

    private void onPage(List<GiphyData> data, Integer key) {
        for (GiphyData gif : data) {
            ids.add(gif.id);
        }
        nextKey = key;
        pages++;
    }

    private void awaitPages(int count) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s. Each round sleeps in real time for the HTTP call
        // and idles the paused main looper, so callbacks posted to it can run.
        for (int i = 0; i < 200 && pages < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Exact equality, so an extra page would fail the test as well as a missing one.
        assertEquals(count, pages);
    }
}
