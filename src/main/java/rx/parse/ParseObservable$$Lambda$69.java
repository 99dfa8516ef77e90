/*
 * Func1 holding an Intent, whose call returns ParseObservable._lambda$trackAppOpened$78 of the
 * intent and the input cast to Void.
 */
package rx.parse;

import android.content.Intent;


import rx.functions.Func1;

final class ParseObservable$$Lambda$69 implements Func1 {
    private final Intent arg$1;

    private ParseObservable$$Lambda$69(Intent intent) {
        this.arg$1 = intent;
    }

    @Override
    public Object call(Object obj) {
        return ParseObservable._lambda$trackAppOpened$78(this.arg$1, (Void) obj);
    }

    private static Func1 get$Lambda(Intent intent) {
        return new ParseObservable$$Lambda$69(intent);
    }

    public static Func1 lambdaFactory$(Intent intent) {
        return new ParseObservable$$Lambda$69(intent);
    }
}
