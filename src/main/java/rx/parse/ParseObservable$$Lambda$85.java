/*
 * Acts as a stateless one-argument action that hands each query it receives to
 * ParseObservable._lambda$null$36.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Action1;

final /* synthetic */ class ParseObservable$$Lambda$85 implements Action1 {
    private static final /* synthetic */ ParseObservable$$Lambda$85 instance = new ParseObservable$$Lambda$85();

    private ParseObservable$$Lambda$85() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // An item that is not a ParseQuery throws ClassCastException before the delegate runs.
        ParseObservable._lambda$null$36((ParseQuery) obj);
    }
}
