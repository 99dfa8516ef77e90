/*
 * Acts as a stateless one-argument action that passes each query it receives to
 * ParseObservable._lambda$null$30.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Action1;

final /* synthetic */ class ParseObservable$$Lambda$87 implements Action1 {
    /**
     * With no fields, one shared instance is built at class load and returned by every
     * lambdaFactory$ call.
     */
    private static final /* synthetic */ ParseObservable$$Lambda$87 instance = new ParseObservable$$Lambda$87();

    private ParseObservable$$Lambda$87() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ParseObservable._lambda$null$30((ParseQuery) obj);
    }
}
