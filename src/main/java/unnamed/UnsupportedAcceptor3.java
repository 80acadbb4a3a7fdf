/*
 * Stateless singleton whose a method always throws the result of
 * ExceptionFactory.unsupported(value), ignoring context; class loading builds a FieldTag
 * descriptor and discards it.
 */
package unnamed;

public final class UnsupportedAcceptor3 implements dq0 {

    public static final UnsupportedAcceptor3 INSTANCE = new UnsupportedAcceptor3();

    static {
        // Field properties tagged 1 to 3
        Class<FieldTag> type1 = FieldTag.class;
        Class<FieldTag> type2 = FieldTag.class;
        // The innermost level is FieldTagImpl(1) and the outermost is tag 3.
        DescriptorBuilder.build(DescriptorBuilder.withProperty(FieldTag.class, DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type2, DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type1, new FieldTagImpl(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw ExceptionFactory.unsupported(value);
    }
}
