/*
 * Stateless singleton whose a method always throws the result of ExceptionFactory.unsupported for
 * the value, ignoring context. Loading the class builds one FieldTag descriptor and discards the
 * result.
 */
package unnamed;

public final class UnsupportedAcceptor1 implements dq0 {

    public static final UnsupportedAcceptor1 INSTANCE = new UnsupportedAcceptor1();

    static {
        // Field properties tagged 1 to 4
        Class<FieldTag> type1 = FieldTag.class;
        Class<FieldTag> type2 = FieldTag.class;
        Class<FieldTag> type3 = FieldTag.class;
        // The nesting runs innermost first: FieldTagImpl(1) lies deepest and tag 4 is the
        // outermost.
        DescriptorBuilder.build(DescriptorBuilder.withProperty(FieldTag.class, DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type3, DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type2, DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type1, new FieldTagImpl(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw ExceptionFactory.unsupported(value);
    }
}
