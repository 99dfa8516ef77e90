/*
 * A Func0 that captures a ParseQuery and a String and, each time it is called, passes both to
 * ParseObservable._lambda$get$34 and returns that method's result.
 */
package rx.parse;

import com.parse.ParseQuery;


import rx.functions.Func0;

final class ParseObservable$$Lambda$28 implements Func0 {
    private final ParseQuery parseQuery;
    private final String string;

    private ParseObservable$$Lambda$28(ParseQuery parseQuery, String string) {
        this.parseQuery = parseQuery;
        this.string = string;
    }

    private static Func0 get$Lambda(ParseQuery parseQuery, String string) {
        return new ParseObservable$$Lambda$28(parseQuery, string);
    }

    public static Func0 lambdaFactory$(ParseQuery parseQuery, String string) {
        return new ParseObservable$$Lambda$28(parseQuery, string);
    }

    @Override
    public Object call() {
        // The query goes first and the string second, in the same order the factory takes them.
        return ParseObservable._lambda$get$34(this.parseQuery, this.string);
    }
}
