/*
 * A Func0 that captures a List and, when called, passes it to ParseObservable._lambda$save$42 and
 * returns the result.
 */
package rx.parse;

import java.util.List;

import rx.functions.Func0;

final class ParseObservable$$Lambda$33 implements Func0 {
    private final List list;

    private ParseObservable$$Lambda$33(List list) {
        this.list = list;
    }

    private static Func0 get$Lambda(List list) {
        return new ParseObservable$$Lambda$33(list);
    }

    public static Func0 lambdaFactory$(List list) {
        return new ParseObservable$$Lambda$33(list);
    }

    @Override
    public Object call() {
        // The same captured list is used on every call.
        return ParseObservable._lambda$save$42(this.list);
    }
}
