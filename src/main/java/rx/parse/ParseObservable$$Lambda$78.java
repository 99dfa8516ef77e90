/*
 * Captures a ParseFile and, on each call, forwards it to ParseObservable._lambda$getFile$87 and
 * returns that result unchanged.
 */
package rx.parse;

import com.parse.ParseFile;


import rx.functions.Func0;

final /* synthetic */ class ParseObservable$$Lambda$78 implements Func0 {
    private final /* synthetic */ ParseFile arg$1;

    private ParseObservable$$Lambda$78(ParseFile parseFile) {
        this.arg$1 = parseFile;
    }

    private static Func0 get$Lambda(ParseFile file) {
        return new ParseObservable$$Lambda$78(file);
    }

    public static Func0 lambdaFactory$(ParseFile parseFile) {
        return new ParseObservable$$Lambda$78(parseFile);
    }

    @Override
    public Object call() {
        // Nothing runs at construction, and every call reaches the delegate again with the same
        // stored file.
        return ParseObservable._lambda$getFile$87(this.arg$1);
    }
}
