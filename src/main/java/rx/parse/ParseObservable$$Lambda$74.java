/*
 * Keeps a ParseFile and puts off the work: each call passes it to
 * ParseObservable._lambda$getData$83 and returns that result.
 */
package rx.parse;

import com.parse.ParseFile;


import rx.functions.Func0;

final /* synthetic */ class ParseObservable$$Lambda$74 implements Func0 {
    private final /* synthetic */ ParseFile arg$1;

    private ParseObservable$$Lambda$74(ParseFile parseFile) {
        this.arg$1 = parseFile;
    }

    private static Func0 get$Lambda(ParseFile file) {
        return new ParseObservable$$Lambda$74(file);
    }

    public static Func0 lambdaFactory$(ParseFile parseFile) {
        return new ParseObservable$$Lambda$74(parseFile);
    }

    @Override
    public Object call() {
        // A null file is stored as given, and nothing here checks it before this call.
        return ParseObservable._lambda$getData$83(this.arg$1);
    }
}
