/*
 * Acts as a stateless one-argument action that passes each query it receives to
 * ParseObservable._lambda$null$2.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Action1;

final /* synthetic */ class ParseObservable$$Lambda$93 implements Action1 {
    /**
     * With no fields, one shared instance is built at class load and returned by every
     * lambdaFactory$ call.
     */
    private static final /* synthetic */ ParseObservable$$Lambda$93 instance = new ParseObservable$$Lambda$93();

    private ParseObservable$$Lambda$93() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ParseObservable._lambda$null$2((ParseQuery) obj);
    }
}
