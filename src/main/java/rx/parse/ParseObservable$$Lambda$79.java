/*
 * Carries a ParseFile and a ProgressCallback and, when called, passes both to
 * ParseObservable._lambda$getFile$88, returning its result, so it matches Lambda$78 except that
 * the callback is carried along.
 */
package rx.parse;

import com.parse.ParseFile;
import com.parse.ProgressCallback;


import rx.functions.Func0;

final /* synthetic */ class ParseObservable$$Lambda$79 implements Func0 {
    private final /* synthetic */ ParseFile arg$1;
    private final /* synthetic */ ProgressCallback arg$2;

    /**
     * The order of the fields matches the delegate's parameters: the file goes first and the
     * callback second.
     */
    private ParseObservable$$Lambda$79(ParseFile parseFile, ProgressCallback progressCallback) {
        this.arg$1 = parseFile;
        this.arg$2 = progressCallback;
    }

    private static Func0 get$Lambda(ParseFile file, ProgressCallback progressCallback) {
        return new ParseObservable$$Lambda$79(file, progressCallback);
    }

    public static Func0 lambdaFactory$(ParseFile parseFile, ProgressCallback progressCallback) {
        return new ParseObservable$$Lambda$79(parseFile, progressCallback);
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$getFile$88(this.arg$1, this.arg$2);
    }
}
