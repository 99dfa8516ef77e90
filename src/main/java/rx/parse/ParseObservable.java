/*
 * Wraps Parse SDK calls as RxJava 1 Observables. The public methods shown pass a factory for a
 * bolts Task to observable, which starts the task only on subscription. It blocks an io thread
 * until the task finishes and turns the outcome into one item or an error. Map and flatMap steps
 * then reshape that item, for example into the caller's own object or into separate list elements.
 * The static _lambda$ methods hold the bodies of such steps: task starters, result mappers, and
 * the cancel-and-log chains that run when a query's stream is unsubscribed.
 */
package rx.parse;

import android.content.Intent;
import android.util.Log;

import com.parse.ParseAnalytics;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseCloud;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.ProgressCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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

    // Tag for the debug and warning lines written when a query is released or could not be
    // cancelled.
    private static final String TAG = "ParseObservable";

    /** Objects that one page of the query's results holds, the most that the server hands out. */
    private static final int PAGE = 1000;

    /**
     * Emits every object the query finds, one by one, then completes; unsubscribing cancels the
     * query if it is still running.
     */
    public static <R extends ParseObject> Observable<R> find(final ParseQuery<R> query) {
        // The task yields the whole result list as a single item before it is split, so the
        // subscriber gets nothing until the query has finished. A subscriber that unsubscribes on
        // completion, as subscribe() does in RxJava 1, also triggers the cancel step after a
        // finished query.
        return observable(query::findInBackground)
                .flatMap(ParseObservable$$Lambda$4.lambdaFactory$())
                .doOnUnsubscribe(ParseObservable$$Lambda$5.lambdaFactory$(query));
    }

    /**
     * Fetches the object from the server and emits it, refreshed in place.
     */
    public static <R extends ParseObject> Observable<R> fetch(final R object) {
        // Exactly one item is emitted when the task succeeds, because observable yields one result
        // and map turns it into one object.
        return observable(ParseObservable$$Lambda$37.lambdaFactory$(object))
                .map(ParseObservable$$Lambda$38.lambdaFactory$(object));
    }

    /**
     * Fetches the object only when its data is not available yet, then emits it.
     */
    public static <R extends ParseObject> Observable<R> fetchIfNeeded(final R object) {
        // The task may end without a network round trip when the object already holds its data;
        // the stream still emits one item.
        return observable(ParseObservable$$Lambda$41.lambdaFactory$(object))
                .map(ParseObservable$$Lambda$42.lambdaFactory$(object));
    }

    /**
     * Starts the task on subscription on the io scheduler and waits for it there: its result is
     * the one item, its error (or a CancellationException) the onError.
     */
    private static <T> Observable<T> observable(final Func0<Task<T>> start) {
        // fromCallable defers start.call() until subscription, so each subscriber starts a task of
        // its own and an unsubscribed stream starts none.
        return Observable.fromCallable(() -> {
            Task<T> task = start.call();
            // Because of subscribeOn below, this blocks an io thread and not the subscribing one.
            // The InterruptedException that waitForCompletion can throw reaches onError like any
            // other failure.
            task.waitForCompletion();
            // A fault is checked before cancellation, so the task's own exception reaches onError
            // unchanged.
            if (task.isFaulted()) {
                throw task.getError();
            }
            if (task.isCancelled()) {
                throw new CancellationException();
            }
            // For a Task<Void> the result is null, so the stream emits a single null. The mapping
            // steps that take a Void done ignore it and return the value they already hold.
            return task.getResult();
        }).subscribeOn(Schedulers.io());
    }

    // Splits the found list into separate items; an empty list completes the stream without any
    // item.
    static <R extends ParseObject> Observable<R> _lambda$find$1(List<R> objects) {
        return Observable.from(objects);
    }

    /**
     * Cancels the query on the io scheduler, so unsubscribing on the main thread never waits for
     * the network.
     */
    static void _lambda$find$5(ParseQuery query) {
        // The chain is subscribed here with both an item handler and an error handler. It is not
        // tied to the stream that was unsubscribed, so an exception while cancelling does not go
        // unhandled.
        Observable.just(query)
                .observeOn(Schedulers.io())
                .doOnNext(ParseObservable$$Lambda$93.lambdaFactory$())
                .subscribe(ParseObservable$$Lambda$94.lambdaFactory$(), ParseObservable$$Lambda$95.lambdaFactory$());
    }

    static void _lambda$null$2(ParseQuery query) {
        query.cancel();
    }

    // Logs the class the query targets, so the log shows which query was released.
    static void _lambda$null$3(ParseQuery query) {
        Log.d(TAG, "query on " + query.getClassName() + " released");
    }

    // An error while cancelling ends in this log line and goes nowhere else.
    static void _lambda$null$4(Throwable error) {
        Log.w(TAG, "query could not be cancelled", error);
    }

    // Starts a count on the server; the Integer it yields is the task's only value.
    static Task<Integer> _lambda$count$6(ParseQuery query) {
        return query.countInBackground();
    }

    static void _lambda$null$7(ParseQuery query) {
        query.cancel();
    }

    static void _lambda$null$8(ParseQuery query) {
        Log.d(TAG, "count on " + query.getClassName() + " released");
    }

    static void _lambda$null$9(Throwable error) {
        Log.w(TAG, "count could not be cancelled", error);
    }

    /**
     * Cancels the count on the io scheduler, as _lambda$find$5 does for find.
     */
    static void _lambda$count$10(ParseQuery query) {
        // Follows the same pattern as the find cancel chain, with its own log messages naming
        // count.
        Observable.just(query)
                .observeOn(Schedulers.io())
                .doOnNext(ParseObservable$$Lambda$90.lambdaFactory$())
                .subscribe(ParseObservable$$Lambda$91.lambdaFactory$(), ParseObservable$$Lambda$92.lambdaFactory$());
    }

    static Task<Void> _lambda$pin$11(ParseObject object) {
        return object.pinInBackground();
    }

    // A pin task finishes with null, so the object that was pinned is emitted instead, letting
    // callers chain on it.
    static ParseObject _lambda$pin$12(ParseObject object, Void done) {
        return object;
    }

    // Returns the same list reference that was pinned.
    static List _lambda$pin$14(List objects, Void done) {
        return objects;
    }

    // Works like _lambda$pin$11, but stores the object under the given pin name.
    static Task<Void> _lambda$pin$15(ParseObject object, String name) {
        return object.pinInBackground(name);
    }

    static ParseObject _lambda$pin$16(ParseObject object, Void done) {
        return object;
    }

    // Takes the name first and the objects second, the order pinAllInBackground expects.
    static Task<Void> _lambda$pin$17(String name, List objects) {
        return ParseObject.pinAllInBackground(name, objects);
    }

    static List _lambda$pin$18(List objects, Void done) {
        return objects;
    }

    static Task<Void> _lambda$unpin$19(ParseObject object) {
        return object.unpinInBackground();
    }

    static ParseObject _lambda$unpin$20(ParseObject object, Void done) {
        return object;
    }

    static Task<Void> _lambda$unpin$21(List objects) {
        return ParseObject.unpinAllInBackground(objects);
    }

    static List _lambda$unpin$22(List objects, Void done) {
        return objects;
    }

    static Task<Void> _lambda$unpin$23(ParseObject object, String name) {
        return object.unpinInBackground(name);
    }

    static ParseObject _lambda$unpin$24(ParseObject object, Void done) {
        return object;
    }

    // Removes the objects only from the pin with the given name.
    static Task<Void> _lambda$unpin$25(String name, List objects) {
        return ParseObject.unpinAllInBackground(name, objects);
    }

    static List _lambda$unpin$26(List objects, Void done) {
        return objects;
    }

    /**
     * Finds all count objects of the query, page after page, each page on its own copy of the
     * query; an object that moves between pages meanwhile is emitted once.
     */
    static <R extends ParseObject> Observable<R> _lambda$all$27(ParseQuery<R> query, Integer count) {
        // For count 2500 the loop adds skips 0, 1000 and 2000, giving three pages of at most 1000.
        // For count 0 it adds none, and the concatenated stream completes empty.
        List<Observable<R>> pages = new ArrayList<>();
        for (int skip = 0; skip < count; skip += PAGE) {
            // Each page gets a fresh query built from query, so its skip and limit do not leak
            // into the caller's query or into the other pages.
            pages.add(find(new ParseQuery<>(query).setSkip(skip).setLimit(PAGE)));
        }
        // concat subscribes to a page only after the previous one has completed, so pages load one
        // at a time and arrive in skip order. distinct keeps every key it has seen for the whole
        // stream.
        return Observable.concat(Observable.from(pages)).distinct(ParseObservable$$Lambda$25.lambdaFactory$());
    }

    // The objectId is the key that identifies the same object across pages.
    static String _lambda$all$28(ParseObject object) {
        return object.getObjectId();
    }

    static Task<ParseObject> _lambda$first$29(ParseQuery query) {
        return query.getFirstInBackground();
    }

    static void _lambda$null$30(ParseQuery query) {
        query.cancel();
    }

    static void _lambda$null$31(ParseQuery query) {
        Log.d(TAG, "first on " + query.getClassName() + " released");
    }

    static void _lambda$null$32(Throwable error) {
        Log.w(TAG, "first could not be cancelled", error);
    }

    // Follows the same pattern as the find cancel chain, with its own log messages naming first.
    static void _lambda$first$33(ParseQuery query) {
        Observable.just(query)
                .observeOn(Schedulers.io())
                .doOnNext(ParseObservable$$Lambda$87.lambdaFactory$())
                .subscribe(ParseObservable$$Lambda$88.lambdaFactory$(), ParseObservable$$Lambda$89.lambdaFactory$());
    }

    // Looks up one object by its objectId through this query.
    static Task<ParseObject> _lambda$get$34(ParseQuery query, String objectId) {
        return query.getInBackground(objectId);
    }

    static void _lambda$null$35(ParseQuery query) {
        query.cancel();
    }

    static void _lambda$null$36(ParseQuery query) {
        Log.d(TAG, "get on " + query.getClassName() + " released");
    }

    static void _lambda$null$37(Throwable error) {
        Log.w(TAG, "get could not be cancelled", error);
    }

    // Follows the same pattern as the find cancel chain, with its own log messages naming get.
    static void _lambda$get$38(ParseQuery query) {
        Observable.just(query)
                .observeOn(Schedulers.io())
                .doOnNext(ParseObservable$$Lambda$84.lambdaFactory$())
                .subscribe(ParseObservable$$Lambda$85.lambdaFactory$(), ParseObservable$$Lambda$86.lambdaFactory$());
    }

    // The result type T is whatever the cloud function returns; nothing here checks it.
    static <T> Task<T> _lambda$callFunction$39(String name, Map params) {
        return ParseCloud.callFunctionInBackground(name, params);
    }

    static Task<Void> _lambda$save$40(ParseObject object) {
        return object.saveInBackground();
    }

    // Emits the saved object itself in place of the null the save task yields.
    static ParseObject _lambda$save$41(ParseObject object, Void done) {
        return object;
    }

    static Task<Void> _lambda$save$42(List objects) {
        return ParseObject.saveAllInBackground(objects);
    }

    // Emits the list that was saved, the same reference the caller passed.
    static List _lambda$save$43(List objects, Void done) {
        return objects;
    }

    // The task completes once the save reaches the server. The io thread that observable waits on
    // can stay blocked until then.
    static Task<Void> _lambda$saveEventually$44(ParseObject object) {
        return object.saveEventually();
    }

    static ParseObject _lambda$saveEventually$45(ParseObject object, Void done) {
        return object;
    }

    static Task<ParseObject> _lambda$fetch$46(ParseObject object) {
        return object.fetchInBackground();
    }

    static ParseObject _lambda$fetch$47(ParseObject object, ParseObject fetched) {
        // Parse refreshes the object in place and hands the same instance back: the caller's own
        // (typed) instance is emitted.
        return object;
    }

    // The task yields one List; _lambda$fetch$49 then emits its elements one by one.
    static Task<List> _lambda$fetch$48(List objects) {
        return ParseObject.fetchAllInBackground(objects);
    }

    static <R extends ParseObject> Observable<R> _lambda$fetch$49(List<R> objects) {
        return Observable.from(objects);
    }

    static Task<ParseObject> _lambda$fetchIfNeeded$50(ParseObject object) {
        return object.fetchIfNeededInBackground();
    }

    // Works like _lambda$fetch$47: the instance passed in is emitted, not the task's result.
    static ParseObject _lambda$fetchIfNeeded$51(ParseObject object, ParseObject fetched) {
        return object;
    }

    static Task<List> _lambda$fetchIfNeeded$52(List objects) {
        return ParseObject.fetchAllIfNeededInBackground(objects);
    }

    static <R extends ParseObject> Observable<R> _lambda$fetchIfNeeded$53(List<R> objects) {
        return Observable.from(objects);
    }

    static Task<Void> _lambda$delete$54(ParseObject object) {
        return object.deleteInBackground();
    }

    // After deletion, the instance passed in is still emitted.
    static ParseObject _lambda$delete$55(ParseObject object, Void done) {
        return object;
    }

    static Task<Void> _lambda$delete$56(List objects) {
        return ParseObject.deleteAllInBackground(objects);
    }

    static List _lambda$delete$57(List objects, Void done) {
        return objects;
    }

    static Task<Void> _lambda$subscribe$58(String channel) {
        return ParsePush.subscribeInBackground(channel);
    }

    // Only logs that subscribing to the push channel has finished.
    static void _lambda$subscribe$59(Void done) {
        Log.d(TAG, "push channel subscribed");
    }

    // Emits the channel name, so the caller knows which subscription completed.
    static String _lambda$subscribe$60(String channel, Void done) {
        return channel;
    }

    static Task<Void> _lambda$unsubscribe$61(String channel) {
        return ParsePush.unsubscribeInBackground(channel);
    }

    // Emits the channel name once unsubscribing has finished.
    static String _lambda$unsubscribe$62(String channel, Void done) {
        return channel;
    }

    static Task<Void> _lambda$send$63(ParsePush push) {
        return push.sendInBackground();
    }

    // Emits the push object that was sent.
    static ParsePush _lambda$send$64(ParsePush push, Void done) {
        return push;
    }

    // The push data goes to the installations that query selects.
    static Task<Void> _lambda$send$65(JSONObject data, ParseQuery query) {
        return ParsePush.sendDataInBackground(data, query);
    }

    static JSONObject _lambda$send$66(JSONObject data, Void done) {
        return data;
    }

    // The text message goes to the installations that query selects; the message is emitted
    // afterwards.
    static Task<Void> _lambda$send$67(String message, ParseQuery query) {
        return ParsePush.sendMessageInBackground(message, query);
    }

    static String _lambda$send$68(String message, Void done) {
        return message;
    }

    // Signs in with an existing session token instead of a user name and password.
    static Task<ParseUser> _lambda$become$69(String sessionToken) {
        return ParseUser.becomeInBackground(sessionToken);
    }

    static Task<ParseUser> _lambda$logIn$70(String username, String password) {
        return ParseUser.logInInBackground(username, password);
    }

    // The log-out task yields null, so the stream emits a single null before it completes.
    static Task<Void> _lambda$logOut$71() {
        return ParseUser.logOutInBackground();
    }

    // Signs in without credentials as an anonymous user.
    static Task<ParseUser> _lambda$anonymousLogIn$72() {
        return ParseAnonymousUtils.logInInBackground();
    }

    static Task<Void> _lambda$resetPassword$73(String email) {
        return ParseUser.requestPasswordResetInBackground(email);
    }

    // Emits the e-mail address that the reset was requested for.
    static String _lambda$resetPassword$74(String email, Void done) {
        return email;
    }

    static Task<Void> _lambda$signUp$75(ParseUser user) {
        return user.signUpInBackground();
    }

    // Emits the user who was signed up, the same instance that was passed in.
    static ParseUser _lambda$signUp$76(ParseUser user, Void done) {
        return user;
    }

    static Task<Void> _lambda$trackAppOpened$77(Intent intent) {
        return ParseAnalytics.trackAppOpenedInBackground(intent);
    }

    // Emits the intent whose app open was tracked.
    static Intent _lambda$trackAppOpened$78(Intent intent, Void done) {
        return intent;
    }

    static Task<Void> _lambda$trackEvent$79(String name) {
        return ParseAnalytics.trackEventInBackground(name);
    }

    static String _lambda$trackEvent$80(String name, Void done) {
        return name;
    }

    // Tracks the named event with the given dimensions map attached.
    static Task<Void> _lambda$trackEvent$81(String name, Map dimensions) {
        return ParseAnalytics.trackEventInBackground(name, dimensions);
    }

    static String _lambda$trackEvent$82(String name, Void done) {
        return name;
    }

    // Loads the whole file into memory as one byte array.
    static Task<byte[]> _lambda$getData$83(ParseFile file) {
        return file.getDataInBackground();
    }

    // Same as _lambda$getData$83, and reports loading progress to the ProgressCallback.
    static Task<byte[]> _lambda$getData$84(ParseFile file, ProgressCallback progress) {
        return file.getDataInBackground(progress);
    }

    // Gives an InputStream over the file's data instead of a byte array.
    static Task<InputStream> _lambda$getDataStream$85(ParseFile file) {
        return file.getDataStreamInBackground();
    }

    static Task<InputStream> _lambda$getDataStream$86(ParseFile file, ProgressCallback progress) {
        return file.getDataStreamInBackground(progress);
    }

    // Gives the file as a File on the device.
    static Task<File> _lambda$getFile$87(ParseFile file) {
        return file.getFileInBackground();
    }

    // Same as _lambda$getFile$87, and reports progress while the file is fetched.
    static Task<File> _lambda$getFile$88(ParseFile file, ProgressCallback progress) {
        return file.getFileInBackground(progress);
    }

    static Task<Void> _lambda$save$89(ParseFile file) {
        return file.saveInBackground();
    }

    // A file's save task yields null, so the ParseFile itself is emitted.
    static ParseFile _lambda$save$90(ParseFile file, Void done) {
        return file;
    }

    static Task<Void> _lambda$save$91(ParseFile file, ProgressCallback progress) {
        return file.saveInBackground(progress);
    }

    // Same as _lambda$save$90, for the save that reports progress.
    static ParseFile _lambda$save$92(ParseFile file, Void done) {
        return file;
    }
}
