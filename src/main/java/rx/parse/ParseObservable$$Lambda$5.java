/*
 * Action0 that captures a ParseQuery and, when called, runs ParseObservable._lambda$find$5 on it
 * for its effect only, since Action0.call returns void.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Action0;

final class ParseObservable$$Lambda$5 implements Action0 {
    private final ParseQuery arg$1;

    private ParseObservable$$Lambda$5(ParseQuery parseQuery) {
        this.arg$1 = parseQuery;
    }

    @Override
    public void call() {
        ParseObservable._lambda$find$5(this.arg$1);
    }

    private static Action0 get$Lambda(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$5(parseQuery);
    }

    public static Action0 lambdaFactory$(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$5(parseQuery);
    }
}
