/*
 * A Func1 that keeps one captured List and, each time it is called, passes that list and its
 * argument, cast to Void, to ParseObservable._lambda$pin$14, returning that method's result.
 */
package rx.parse;

import java.util.List;

import rx.functions.Func1;

final class ParseObservable$$Lambda$11 implements Func1 {
    private final List list;

    private ParseObservable$$Lambda$11(List list) {
        this.list = list;
    }

    private static Func1 get$Lambda(List list) {
        return new ParseObservable$$Lambda$11(list);
    }

    public static Func1 lambdaFactory$(List list) {
        return new ParseObservable$$Lambda$11(list);
    }

    @Override
    public Object call(Object object) {
        // Only null can pass the Void cast; any other argument throws ClassCastException before
        // the static method runs.
        return ParseObservable._lambda$pin$14(this.list, (Void) object);
    }
}
