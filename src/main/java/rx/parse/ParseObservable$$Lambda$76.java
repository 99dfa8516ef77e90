/*
 * Captures a ParseFile and, on each call, hands it to ParseObservable._lambda$getDataStream$85 and
 * returns that result.
 */
package rx.parse;

import com.parse.ParseFile;


import rx.functions.Func0;

final /* synthetic */ class ParseObservable$$Lambda$76 implements Func0 {
    private final /* synthetic */ ParseFile arg$1;

    private ParseObservable$$Lambda$76(ParseFile parseFile) {
        this.arg$1 = parseFile;
    }

    private static Func0 get$Lambda(ParseFile file) {
        return new ParseObservable$$Lambda$76(file);
    }

    public static Func0 lambdaFactory$(ParseFile parseFile) {
        return new ParseObservable$$Lambda$76(parseFile);
    }

    @Override
    public Object call() {
        // Creating the object through lambdaFactory$ only stores the file, and the stream work
        // starts here.
        return ParseObservable._lambda$getDataStream$85(this.arg$1);
    }
}
