/*
 * Pairs a ParseFile with a ProgressCallback and, when called, forwards both to
 * ParseObservable._lambda$getData$84, returning its result, so it matches Lambda$74 except that
 * the callback is carried along.
 */
package rx.parse;

import com.parse.ParseFile;
import com.parse.ProgressCallback;


import rx.functions.Func0;

final /* synthetic */ class ParseObservable$$Lambda$75 implements Func0 {
    private final /* synthetic */ ParseFile arg$1;
    private final /* synthetic */ ProgressCallback arg$2;

    /**
     * Both references are kept as given, so the callback passed to lambdaFactory$ is the one the
     * delegate gets on every call.
     */
    private ParseObservable$$Lambda$75(ParseFile parseFile, ProgressCallback progressCallback) {
        this.arg$1 = parseFile;
        this.arg$2 = progressCallback;
    }

    private static Func0 get$Lambda(ParseFile file, ProgressCallback progressCallback) {
        return new ParseObservable$$Lambda$75(file, progressCallback);
    }

    public static Func0 lambdaFactory$(ParseFile parseFile, ProgressCallback progressCallback) {
        return new ParseObservable$$Lambda$75(parseFile, progressCallback);
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$getData$84(this.arg$1, this.arg$2);
    }
}
