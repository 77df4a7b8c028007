/*
 * An RxJava 2 operator that lets an item through only when no other item arrived during the
 * preceding timeout, as measured by the scheduler's clock. It works both as a Flowable wrapping
 * source and as a FlowableTransformer for compose. Each dropped item is made up by requesting one
 * more from upstream, so downstream demand is kept.
 */
package com.mingle.twine.utils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.fuseable.ConditionalSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableDebounceFirst<T> extends Flowable<T> implements FlowableTransformer<T, T> {
  final Publisher<T> source;
  final long timeout;
  final TimeUnit unit;
  final Scheduler scheduler;

  public FlowableDebounceFirst(@NonNull Publisher<T> source, long timeout, @NonNull TimeUnit unit, @NonNull Scheduler scheduler) {
    this.source = source;
    this.timeout = timeout;
    this.unit = unit;
    this.scheduler = scheduler;
  }

  @Override
  protected void subscribeActual(@NonNull Subscriber<? super T> s) {
    source.subscribe(new DebounceFirstSubscriber<>(s, timeout, unit, scheduler));
  }

  @Override
  @NonNull
  public Publisher<T> apply(@NonNull Flowable<T> upstream) {
    return new FlowableDebounceFirst<>(upstream, timeout, unit, scheduler);
  }

  /**
   * Acts as both subscriber and subscription, sitting between upstream and downstream and passing
   * cancel and request straight through.
   */
  static final class DebounceFirstSubscriber<T> implements ConditionalSubscriber<T>, Subscription {

    final @NonNull Subscriber<T> downstream;
    final long timeout;
    final TimeUnit unit;
    final Scheduler scheduler;

    Subscription upstream;
    /**
     * Clock time from which the next item may pass. It starts at the subscribe time, so the first
     * item always passes.
     */
    long nextAllowedTime;

    DebounceFirstSubscriber(@NonNull Subscriber<T> downstream, long timeout, TimeUnit unit, Scheduler scheduler) {
      this.downstream = downstream;
      this.timeout = timeout;
      this.unit = unit;
      this.scheduler = scheduler;
    }

    @Override
    public void cancel() {
      upstream.cancel();
    }

    @Override
    public void onSubscribe(Subscription s) {
      // A second onSubscribe is refused and its subscription cancelled, so the first subscription
      // is kept.
      if (SubscriptionHelper.validate(upstream, s)) {
        upstream = s;
        nextAllowedTime = scheduler.now(unit);
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onComplete() {
      downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
      downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
      if (!tryOnNext(t)) {
        // A dropped item used up one unit of requested demand, so one more is requested in its
        // place.
        upstream.request(1);
      }
    }

    @Override
    public void request(long n) {
      upstream.request(n);
    }

    // Every item restarts the quiet period; only items arriving after it has elapsed are emitted.
    @Override
    public boolean tryOnNext(T t) {
      // With a 300 ms timeout and items at 0, 200 and 600 ms: the item at 0 passes and sets 300;
      // the item at 200 is dropped and pushes the time to 500; the item at 600 passes.
      long currentTime = scheduler.now(unit);
      long allowedTime = nextAllowedTime;
      nextAllowedTime = currentTime + timeout;
      if (currentTime < allowedTime) {
        return false;
      }

      downstream.onNext(t);
      return true;
    }
  }
}
