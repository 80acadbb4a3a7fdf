/*
 * A shared singleton whose two-argument callback always throws the exception
 * JsonBuilder.unsupported builds for its first argument.
 */
package unnamed;

public final class ThrowingAction implements dq0 {
    public static final ThrowingAction INSTANCE = new ThrowingAction();

    static {
        ks.w(ks.q(be2.class, ks.u(ks.q(be2.class, new md2(1)), 2)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw JsonBuilder.unsupported(obj);
    }
}
