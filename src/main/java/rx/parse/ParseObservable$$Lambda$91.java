/*
 * Acts as a stateless one-argument action that hands each query it receives to
 * ParseObservable._lambda$null$8.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Action1;

final /* synthetic */ class ParseObservable$$Lambda$91 implements Action1 {
    private static final /* synthetic */ ParseObservable$$Lambda$91 instance = new ParseObservable$$Lambda$91();

    private ParseObservable$$Lambda$91() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // An item that is not a ParseQuery throws ClassCastException before the delegate runs.
        ParseObservable._lambda$null$8((ParseQuery) obj);
    }
}
