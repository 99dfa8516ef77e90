/*
 * A Func1 that holds one ParseObject and, on each call, forwards it together with the argument
 * cast to Void to ParseObservable._lambda$pin$16, returning that result unchanged.
 */
package rx.parse;

import com.parse.ParseObject;


import rx.functions.Func1;

final class ParseObservable$$Lambda$13 implements Func1 {
    private final ParseObject parseObject;

    private ParseObservable$$Lambda$13(ParseObject parseObject) {
        this.parseObject = parseObject;
    }

    private static Func1 get$Lambda(ParseObject parseObject) {
        return new ParseObservable$$Lambda$13(parseObject);
    }

    public static Func1 lambdaFactory$(ParseObject parseObject) {
        return new ParseObservable$$Lambda$13(parseObject);
    }

    @Override
    public Object call(Object object) {
        // A non-null argument fails the Void cast with ClassCastException, so the static method is
        // reached only with null.
        return ParseObservable._lambda$pin$16(this.parseObject, (Void) object);
    }
}
