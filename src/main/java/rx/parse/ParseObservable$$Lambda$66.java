/*
 * Func0 capturing a ParseUser, where each call returns ParseObservable._lambda$signUp$75 of that
 * same user object, so repeated calls act on one instance.
 */
package rx.parse;

import com.parse.ParseUser;


import rx.functions.Func0;

final class ParseObservable$$Lambda$66 implements Func0 {
    private final ParseUser arg$1;

    private ParseObservable$$Lambda$66(ParseUser parseUser) {
        this.arg$1 = parseUser;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$signUp$75(this.arg$1);
    }

    private static Func0 get$Lambda(ParseUser parseUser) {
        return new ParseObservable$$Lambda$66(parseUser);
    }

    public static Func0 lambdaFactory$(ParseUser parseUser) {
        return new ParseObservable$$Lambda$66(parseUser);
    }
}
