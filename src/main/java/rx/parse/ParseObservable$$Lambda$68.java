/*
 * Func0 capturing an Android Intent, whose call returns ParseObservable._lambda$trackAppOpened$77
 * of that intent; the reference is kept, not copied.
 */
package rx.parse;

import android.content.Intent;


import rx.functions.Func0;

final class ParseObservable$$Lambda$68 implements Func0 {
    private final Intent arg$1;

    private ParseObservable$$Lambda$68(Intent intent) {
        this.arg$1 = intent;
    }

    @Override
    public Object call() {
        return ParseObservable._lambda$trackAppOpened$77(this.arg$1);
    }

    private static Func0 get$Lambda(Intent intent) {
        return new ParseObservable$$Lambda$68(intent);
    }

    public static Func0 lambdaFactory$(Intent intent) {
        return new ParseObservable$$Lambda$68(intent);
    }
}
