/*
 * Captures a ParseFile and, on each call, forwards it to ParseObservable._lambda$save$89,
 * returning whatever that yields.
 */
package rx.parse;

import com.parse.ParseFile;


import rx.functions.Func0;

final /* synthetic */ class ParseObservable$$Lambda$80 implements Func0 {
    private final /* synthetic */ ParseFile arg$1;

    private ParseObservable$$Lambda$80(ParseFile file) {
        this.arg$1 = file;
    }

    private static Func0 get$Lambda(ParseFile file) {
        return new ParseObservable$$Lambda$80(file);
    }

    public static Func0 lambdaFactory$(ParseFile file) {
        return new ParseObservable$$Lambda$80(file);
    }

    @Override
    public Object call() {
        // Every call reaches the delegate again with the same stored file, so the work runs once
        // for each invocation.
        return ParseObservable._lambda$save$89(this.arg$1);
    }
}
