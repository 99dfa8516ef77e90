/*
 * A Func0 that captures a String and a Map and, on each no-argument call, passes both to
 * ParseObservable._lambda$callFunction$39 and returns that method's result.
 */
package rx.parse;

import java.util.Map;

import rx.functions.Func0;

final class ParseObservable$$Lambda$30 implements Func0 {
    private final String string;
    private final Map map;

    private ParseObservable$$Lambda$30(String string, Map map) {
        this.string = string;
        this.map = map;
    }

    private static Func0 get$Lambda(String string, Map map) {
        return new ParseObservable$$Lambda$30(string, map);
    }

    public static Func0 lambdaFactory$(String string, Map map) {
        return new ParseObservable$$Lambda$30(string, map);
    }

    @Override
    public Object call() {
        // The string is passed first and the map second; the same map reference is used on every
        // call.
        return ParseObservable._lambda$callFunction$39(this.string, this.map);
    }
}
