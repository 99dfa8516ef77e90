/*
 * Captures a ParseFile and, as a one-argument function, passes it with the incoming item to
 * ParseObservable._lambda$save$92, returning that result.
 */
package rx.parse;

import com.parse.ParseFile;


import rx.functions.Func1;

final /* synthetic */ class ParseObservable$$Lambda$83 implements Func1 {
    private final /* synthetic */ ParseFile arg$1;

    private ParseObservable$$Lambda$83(ParseFile parseFile) {
        this.arg$1 = parseFile;
    }

    private static Func1 get$Lambda(ParseFile file) {
        return new ParseObservable$$Lambda$83(file);
    }

    public static Func1 lambdaFactory$(ParseFile parseFile) {
        return new ParseObservable$$Lambda$83(parseFile);
    }

    @Override
    public Object call(Object obj) {
        // Only null or a Void gets past this cast, and any other item throws ClassCastException.
        return ParseObservable._lambda$save$92(this.arg$1, (Void) obj);
    }
}
