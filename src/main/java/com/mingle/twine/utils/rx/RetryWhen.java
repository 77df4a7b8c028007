/*
 * Builds a retry policy that resubscribes an Rx stream when it fails with one of the listed
 * exception types. It retries up to a set count, after an optional delay. Configure it with
 * exceptions, maxRetries and delay, then call build. The resulting Transformer works with compose
 * on a Flowable, Observable, Single or Completable, and all of them route errors through the same
 * handler. The Transformer holds the builder itself, so settings changed after build apply to
 * later failures.
 */
package com.mingle.twine.utils.rx;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import org.reactivestreams.Publisher;

public class RetryWhen {

    private final List<Class<? extends Throwable>> exceptions;
    /**
     * Defaults are one retry with no delay.
     */
    private int maxRetries = 1;
    private long delay;
    private TimeUnit unit = TimeUnit.MILLISECONDS;

    private RetryWhen(List<Class<? extends Throwable>> exceptions) {
        this.exceptions = exceptions;
    }

    @SafeVarargs
    public static RetryWhen exceptions(Class<? extends Throwable>... exceptions) {
        return new RetryWhen(Arrays.asList(exceptions));
    }

    public RetryWhen maxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public RetryWhen delay(long delay, TimeUnit unit) {
        this.delay = delay;
        this.unit = unit;
        return this;
    }

    public <T> Transformer<T> build() {
        return new Transformer<>(this);
    }

    private boolean retries(Throwable error) {
        for (Class<? extends Throwable> exception : exceptions) {
            // Subclasses of a listed type match too, because isInstance checks assignability.
            if (exception.isInstance(error)) {
                return true;
            }
        }
        return false;
    }

    private Flowable<Long> handler(Flowable<Throwable> errors) {
        // retryWhen calls handler once per subscription, so each subscription gets a fresh
        // counter. Because of the short-circuit, a non-matching error fails at once and does not
        // use up an attempt. With maxRetries 2, the first two matching errors each emit a timer
        // tick, and each tick triggers a resubscription. The third matching error passes through
        // as the final error.
        AtomicInteger attempts = new AtomicInteger();
        return errors.flatMap(error -> retries(error) && attempts.incrementAndGet() <= maxRetries
                ? Flowable.timer(delay, unit)
                : Flowable.<Long>error(error));
    }

    public static class Transformer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T>,
            SingleTransformer<T, T>, CompletableTransformer {

        private final RetryWhen retryWhen;

        Transformer(RetryWhen retryWhen) {
            this.retryWhen = retryWhen;
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.retryWhen(retryWhen::handler);
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // Observable.retryWhen takes an Observable-based handler, so the stream is bridged
            // through a Flowable to reuse the same handler. BUFFER means items are buffered rather
            // than dropped for backpressure.
            return upstream.toFlowable(io.reactivex.BackpressureStrategy.BUFFER).retryWhen(retryWhen::handler).toObservable();
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.retryWhen(retryWhen::handler);
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.retryWhen(retryWhen::handler);
        }
    }
}
