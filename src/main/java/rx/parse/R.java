package rx.parse;

public final class R {
    private R() {
    }
}
