/*
 * Provides RxJava schedulers and a transformer that subscribes a stream on a worker scheduler and
 * delivers its results on the Android main thread. Many factory methods are aliases. io,
 * background and getIoScheduler all return the io scheduler. Every transformer factory from
 * applySchedulers through getDefaultScheduler delegates to ioToMain. Only newThread and
 * computationToMain choose a different subscribe scheduler, and every transformer observes on the
 * main thread.
 */
package com.mingle.twine.utils.scheduler;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class SchedulerUtils {

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Each call returns a new instance, and T is inferred where compose is called.
     */
    public static <T> ScheduleTransformer<T> ioToMain() {
        return new ScheduleTransformer<>(Schedulers.io());
    }

    public static <T> ScheduleTransformer<T> applySchedulers() {
        return ioToMain();
    }

    public static <T> ScheduleTransformer<T> applyMaybeSchedulers() {
        return ioToMain();
    }

    public static <T> ScheduleTransformer<T> singleSchedulers() {
        return ioToMain();
    }

    public static <T> ScheduleTransformer<T> completableScheduler() {
        return ioToMain();
    }

    public static <T> ScheduleTransformer<T> ioScheduler() {
        return ioToMain();
    }

    public static <T> ScheduleTransformer<T> getBackgroundScheduler() {
        return ioToMain();
    }

    public static <T> ScheduleTransformer<T> getDefaultScheduler() {
        return ioToMain();
    }

    /**
     * Each subscription runs its upstream work on a newly created thread.
     */
    public static <T> ScheduleTransformer<T> newThread() {
        return new ScheduleTransformer<>(Schedulers.newThread());
    }

    /**
     * Suits CPU-bound upstream work. The computation pool has a fixed number of threads.
     */
    public static <T> ScheduleTransformer<T> computationToMain() {
        return new ScheduleTransformer<>(Schedulers.computation());
    }

    /**
     * One class implements all five Rx transformer interfaces, so a single factory call can be
     * passed to compose on any stream type.
     */
    public static class ScheduleTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
            MaybeTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {

        /**
         * Only the subscribe side varies between instances. Observation is on the main thread in
         * every case.
         */
        private final Scheduler subscribeOnScheduler;

        ScheduleTransformer(Scheduler subscribeOnScheduler) {
            this.subscribeOnScheduler = subscribeOnScheduler;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // subscribeOn moves the subscription and upstream work to the chosen scheduler.
            // observeOn then moves items, errors and completion to the main thread. Operators
            // chained after compose therefore also run on the main thread.
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            // A Completable emits no items, so only completion and error are moved to the main
            // thread.
            return upstream.subscribeOn(subscribeOnScheduler).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
