/*
 * A Func0 that captures a String and a List and, when called, passes them to
 * ParseObservable._lambda$pin$17 and returns its result.
 */
package rx.parse;

import java.util.List;

import rx.functions.Func0;

final class ParseObservable$$Lambda$14 implements Func0 {
    private final String string;
    private final List list;

    private ParseObservable$$Lambda$14(String string, List list) {
        this.string = string;
        this.list = list;
    }

    private static Func0 get$Lambda(String string, List list) {
        return new ParseObservable$$Lambda$14(string, list);
    }

    public static Func0 lambdaFactory$(String string, List list) {
        return new ParseObservable$$Lambda$14(string, list);
    }

    @Override
    public Object call() {
        // The string goes first and the list second, the same order the factory takes them in.
        return ParseObservable._lambda$pin$17(this.string, this.list);
    }
}
