/*
 * Carries a ParseFile and a ProgressCallback and, when called, forwards both to
 * ParseObservable._lambda$save$91, returning its result, so it matches Lambda$80 except that the
 * callback is carried along.
 */
package rx.parse;

import com.parse.ParseFile;
import com.parse.ProgressCallback;


import rx.functions.Func0;

final /* synthetic */ class ParseObservable$$Lambda$82 implements Func0 {
    private final /* synthetic */ ParseFile arg$1;
    private final /* synthetic */ ProgressCallback arg$2;

    /**
     * Both references are stored as given, and nothing is checked until the delegate receives them
     * during a call.
     */
    private ParseObservable$$Lambda$82(ParseFile parseFile, ProgressCallback progressCallback) {
        this.arg$1 = parseFile;
        this.arg$2 = progressCallback;
    }

    private static Func0 get$Lambda(ParseFile file, ProgressCallback progressCallback) {
        return new ParseObservable$$Lambda$82(file, progressCallback);
    }

    public static Func0 lambdaFactory$(ParseFile parseFile, ProgressCallback progressCallback) {
        return new ParseObservable$$Lambda$82(parseFile, progressCallback);
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$save$91(this.arg$1, this.arg$2);
    }
}
