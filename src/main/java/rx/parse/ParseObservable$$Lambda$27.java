/*
 * An Action0 that captures a ParseQuery and, when run, passes it to
 * ParseObservable._lambda$first$33, discarding any result.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Action0;

final class ParseObservable$$Lambda$27 implements Action0 {
    private final ParseQuery parseQuery;

    private ParseObservable$$Lambda$27(ParseQuery parseQuery) {
        this.parseQuery = parseQuery;
    }

    private static Action0 get$Lambda(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$27(parseQuery);
    }

    public static Action0 lambdaFactory$(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$27(parseQuery);
    }

    @Override
    public void call() {
        // The call returns nothing, so any result of _lambda$first$33 is dropped here.
        ParseObservable._lambda$first$33(this.parseQuery);
    }
}
