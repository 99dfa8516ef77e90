/*
 * Holds an event name and a map taken at construction, and on each call hands both to
 * ParseObservable._lambda$trackEvent$81, returning its result unchanged.
 */
package rx.parse;

import java.util.Map;

import rx.functions.Func0;

final /* synthetic */ class ParseObservable$$Lambda$72 implements Func0 {
    private final /* synthetic */ String arg$1;
    private final /* synthetic */ Map arg$2;

    private ParseObservable$$Lambda$72(String string, Map map) {
        this.arg$1 = string;
        this.arg$2 = map;
    }

    private static Func0 get$Lambda(String name, Map dimensions) {
        return new ParseObservable$$Lambda$72(name, dimensions);
    }

    public static Func0 lambdaFactory$(String string, Map map) {
        return new ParseObservable$$Lambda$72(string, map);
    }

    @Override
    public Object call() {
        // Construction only stores the two references, and the delegate runs once for every call.
        return ParseObservable._lambda$trackEvent$81(this.arg$1, this.arg$2);
    }
}
