/*
 * Captures a ParseFile and, as a one-argument function, passes it with the incoming item to
 * ParseObservable._lambda$save$90, returning that result.
 */
package rx.parse;

import com.parse.ParseFile;


import rx.functions.Func1;

final /* synthetic */ class ParseObservable$$Lambda$81 implements Func1 {
    private final /* synthetic */ ParseFile arg$1;

    private ParseObservable$$Lambda$81(ParseFile file) {
        this.arg$1 = file;
    }

    private static Func1 get$Lambda(ParseFile file) {
        return new ParseObservable$$Lambda$81(file);
    }

    public static Func1 lambdaFactory$(ParseFile file) {
        return new ParseObservable$$Lambda$81(file);
    }

    @Override
    public Object call(Object obj) {
        // The cast succeeds only for null or a Void, and any other item throws ClassCastException
        // here.
        return ParseObservable._lambda$save$90(this.arg$1, (Void) obj);
    }
}
