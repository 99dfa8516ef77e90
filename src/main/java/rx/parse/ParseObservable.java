package rx.parse;

import android.util.Log;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;
import java.util.concurrent.CancellationException;

import bolts.Task;
import rx.Observable;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Rx entry points to the Parse SDK: each call runs its Parse task off the main thread and emits the
 * task's result as Observable items; a failed or cancelled task ends the stream with onError.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ParseObservable {

    private static final String TAG = "ParseObservable";

    /**
     * Emits every object the query finds, one by one, then completes; unsubscribing cancels the
     * query if it is still running.
     */
    public static <R extends ParseObject> Observable<R> find(final ParseQuery<R> query) {
        return observable(query::findInBackground)
                .flatMap(ParseObservable$$Lambda$4.lambdaFactory$())
                .doOnUnsubscribe(ParseObservable$$Lambda$5.lambdaFactory$(query));
    }

    /**
     * Fetches the object from the server and emits it, refreshed in place.
     */
    public static <R extends ParseObject> Observable<R> fetch(final R object) {
        return observable(ParseObservable$$Lambda$37.lambdaFactory$(object))
                .map(ParseObservable$$Lambda$38.lambdaFactory$(object));
    }

    /**
     * Fetches the object only when its data is not available yet, then emits it.
     */
    public static <R extends ParseObject> Observable<R> fetchIfNeeded(final R object) {
        return observable(ParseObservable$$Lambda$41.lambdaFactory$(object))
                .map(ParseObservable$$Lambda$42.lambdaFactory$(object));
    }

    /**
     * Starts the task on subscription on the io scheduler and waits for it there: its result is
     * the one item, its error (or a CancellationException) the onError.
     */
    private static <T> Observable<T> observable(final Func0<Task<T>> start) {
        return Observable.fromCallable(() -> {
            Task<T> task = start.call();
            task.waitForCompletion();
            if (task.isFaulted()) {
                throw task.getError();
            }
            if (task.isCancelled()) {
                throw new CancellationException();
            }
            return task.getResult();
        }).subscribeOn(Schedulers.io());
    }

    static <R extends ParseObject> Observable<R> _lambda$find$1(List<R> objects) {
        return Observable.from(objects);
    }

    /**
     * Cancels the query on the io scheduler, so unsubscribing on the main thread never waits for
     * the network.
     */
    static void _lambda$find$5(ParseQuery query) {
        Observable.just(query)
                .observeOn(Schedulers.io())
                .doOnNext(ParseObservable$$Lambda$93.lambdaFactory$())
                .subscribe(ParseObservable$$Lambda$94.lambdaFactory$(), ParseObservable$$Lambda$95.lambdaFactory$());
    }

    static void _lambda$null$2(ParseQuery query) {
        query.cancel();
    }

    static void _lambda$null$3(ParseQuery query) {
        Log.d(TAG, "query on " + query.getClassName() + " released");
    }

    static void _lambda$null$4(Throwable error) {
        Log.w(TAG, "query could not be cancelled", error);
    }

    static Task<ParseObject> _lambda$fetch$46(ParseObject object) {
        return object.fetchInBackground();
    }

    static ParseObject _lambda$fetch$47(ParseObject object, ParseObject fetched) {
        // Parse refreshes the object in place and hands the same instance back: the caller's own
        // (typed) instance is emitted.
        return object;
    }

    static Task<ParseObject> _lambda$fetchIfNeeded$50(ParseObject object) {
        return object.fetchIfNeededInBackground();
    }

    static ParseObject _lambda$fetchIfNeeded$51(ParseObject object, ParseObject fetched) {
        return object;
    }
}
