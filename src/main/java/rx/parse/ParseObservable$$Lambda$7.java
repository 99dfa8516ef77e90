/*
 * Action0 that captures a ParseQuery and, when invoked, runs ParseObservable._lambda$count$10 on
 * it; call returns void, so it acts only through that method.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Action0;

final class ParseObservable$$Lambda$7 implements Action0 {
    private final ParseQuery arg$1;

    private ParseObservable$$Lambda$7(ParseQuery parseQuery) {
        this.arg$1 = parseQuery;
    }

    @Override
    public void call() {
        ParseObservable._lambda$count$10(this.arg$1);
    }

    private static Action0 get$Lambda(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$7(parseQuery);
    }

    public static Action0 lambdaFactory$(ParseQuery parseQuery) {
        return new ParseObservable$$Lambda$7(parseQuery);
    }
}
