// Stand-in for androidx.lifecycle:lifecycle-reactivestreams 2.6 (not served below 2.10): a LiveData fed by a
// Publisher while it has active observers.
package androidx.lifecycle;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> mPublisher;
        final AtomicReference<Subscription> mSubscription = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            mPublisher = publisher;
        }

        @Override
        protected void onActive() {
            mPublisher.subscribe(new Subscriber<T>() {
                @Override
                public void onSubscribe(Subscription s) {
                    if (mSubscription.compareAndSet(null, s)) {
                        s.request(Long.MAX_VALUE);
                    } else {
                        s.cancel();
                    }
                }

                @Override
                public void onNext(T item) {
                    postValue(item);
                }

                @Override
                public void onError(Throwable ex) {
                    mSubscription.set(null);
                    // In the library this exception is rethrown on the main thread; this stub
                    // throws it directly on whatever thread calls onError.
                    throw new RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", ex);
                }

                @Override
                public void onComplete() {
                    mSubscription.set(null);
                }
            });
        }

        @Override
        protected void onInactive() {
            Subscription s = mSubscription.getAndSet(null);
            if (s != null) {
                s.cancel();
            }
        }
    }
}
