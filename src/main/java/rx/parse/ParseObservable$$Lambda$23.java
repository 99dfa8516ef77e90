/*
 * A Func1 that keeps one captured List and, on each call, passes it and the Void-cast argument to
 * ParseObservable._lambda$unpin$26, returning that method's result.
 */
package rx.parse;

import java.util.List;

import rx.functions.Func1;

final class ParseObservable$$Lambda$23 implements Func1 {
    private final List list;

    private ParseObservable$$Lambda$23(List list) {
        this.list = list;
    }

    private static Func1 get$Lambda(List list) {
        return new ParseObservable$$Lambda$23(list);
    }

    public static Func1 lambdaFactory$(List list) {
        return new ParseObservable$$Lambda$23(list);
    }

    @Override
    public Object call(Object object) {
        // Only null passes the Void cast.
        return ParseObservable._lambda$unpin$26(this.list, (Void) object);
    }
}
