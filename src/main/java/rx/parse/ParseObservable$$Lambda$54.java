/*
 * Func0 capturing a ParsePush, where each call returns ParseObservable._lambda$send$63 applied to
 * that same push object rather than a new one.
 */
package rx.parse;

import com.parse.ParsePush;


import rx.functions.Func0;

final class ParseObservable$$Lambda$54 implements Func0 {
    private final ParsePush arg$1;

    private ParseObservable$$Lambda$54(ParsePush parsePush) {
        this.arg$1 = parsePush;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$send$63(this.arg$1);
    }

    private static Func0 get$Lambda(ParsePush parsePush) {
        return new ParseObservable$$Lambda$54(parsePush);
    }

    public static Func0 lambdaFactory$(ParsePush parsePush) {
        return new ParseObservable$$Lambda$54(parsePush);
    }
}
