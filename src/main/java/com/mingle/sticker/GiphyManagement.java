/*
 * Process-wide entry point for paged GIF search. initRepository must be called with an API key
 * before searchGifs, since the data source factory receives the repository as it is. Each search
 * drops the previous factory, clearing the disposables of its current source, and returns a
 * Listing that pairs a fresh paged LiveData with a LiveData of the source's network state.
 */
package com.mingle.sticker;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.mingle.sticker.data.Listing;
import com.mingle.sticker.data.UtilsApi;
import com.mingle.sticker.data.giphy.GiphyDataSource;
import com.mingle.sticker.data.giphy.GiphyDataSourceFactory;
import com.mingle.sticker.data.giphy.GiphyRepository;

public class GiphyManagement {
    private static GiphyManagement instance;
    private GiphyRepository repository;
    private GiphyDataSourceFactory dataSourceFactory;

    /**
     * Lazily created singleton without synchronization.
     */
    public static GiphyManagement getInstance() {
        if (instance == null) {
            instance = new GiphyManagement();
        }
        return instance;
    }

    /**
     * Only the source the factory currently publishes is cleared; the factory is then dropped, so
     * a second call does nothing.
     */
    public void invalidateDataSource() {
        if (dataSourceFactory != null) {
            GiphyDataSource giphyDataSource = (GiphyDataSource) dataSourceFactory.getSourceLiveData().getValue();
            if (giphyDataSource != null) {
                giphyDataSource.clearDisposables();
            }
            dataSourceFactory = null;
        }
    }

    public void initRepository(String giphyKey) {
        this.repository = new GiphyRepositoryImpl(UtilsApi.createGiphyService(giphyKey));
    }

    public boolean isRepositoryReady() {
        return repository != null;
    }

    public Listing searchGifs(String query) {
        this.invalidateDataSource();
        dataSourceFactory = new GiphyDataSourceFactory(repository, query);
        // Pages of 15 items with a first load hint of 20; the next page is requested when the user
        // is within 5 items of the end, and without placeholders the list grows only as pages
        // arrive.
        LivePagedListBuilder pagedListBuilder = new LivePagedListBuilder(dataSourceFactory,
                new PagedList.Config.Builder()
                        .setPageSize(15)
                        .setPrefetchDistance(5)
                        .setEnablePlaceholders(false)
                        .setInitialLoadSizeHint(20)
                        .build());

        LiveData data = pagedListBuilder.build();
        // switchMap follows whichever source the factory publishes, so the refresh state keeps up
        // when that source is replaced.
        LiveData refreshState = Transformations.switchMap(dataSourceFactory.getSourceLiveData(), GiphyDataSource::getNetworkState);
        Listing listing = new Listing(data, refreshState);
        return listing;
    }
}
