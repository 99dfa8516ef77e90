/*
 * Acts as a stateless one-argument action that passes each query it receives to
 * ParseObservable._lambda$null$35.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Action1;

final /* synthetic */ class ParseObservable$$Lambda$84 implements Action1 {
    /**
     * With no fields, one shared instance is built at class load and returned by every
     * lambdaFactory$ call.
     */
    private static final /* synthetic */ ParseObservable$$Lambda$84 instance = new ParseObservable$$Lambda$84();

    private ParseObservable$$Lambda$84() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ParseObservable._lambda$null$35((ParseQuery) obj);
    }
}
