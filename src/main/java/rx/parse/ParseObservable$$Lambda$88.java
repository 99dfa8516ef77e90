/*
 * Acts as a stateless one-argument action that hands each query it receives to
 * ParseObservable._lambda$null$31.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Action1;

final /* synthetic */ class ParseObservable$$Lambda$88 implements Action1 {
    private static final /* synthetic */ ParseObservable$$Lambda$88 instance = new ParseObservable$$Lambda$88();

    private ParseObservable$$Lambda$88() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        // An item that is not a ParseQuery throws ClassCastException before the delegate runs.
        ParseObservable._lambda$null$31((ParseQuery) obj);
    }
}
