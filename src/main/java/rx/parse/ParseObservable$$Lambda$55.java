/*
 * Func1 keeping a ParsePush and, on call, returning ParseObservable._lambda$send$64 of the push
 * and the input cast to Void.
 */
package rx.parse;

import com.parse.ParsePush;


import rx.functions.Func1;

final class ParseObservable$$Lambda$55 implements Func1 {
    private final ParsePush arg$1;

    private ParseObservable$$Lambda$55(ParsePush parsePush) {
        this.arg$1 = parsePush;
    }

    @Override
    public Object call(Object obj) {
        // The cast to Void throws ClassCastException unless the input is null or a Void.
        return ParseObservable._lambda$send$64(this.arg$1, (Void) obj);
    }

    private static Func1 get$Lambda(ParsePush parsePush) {
        return new ParseObservable$$Lambda$55(parsePush);
    }

    public static Func1 lambdaFactory$(ParsePush parsePush) {
        return new ParseObservable$$Lambda$55(parsePush);
    }
}
