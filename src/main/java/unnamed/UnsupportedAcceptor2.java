/*
 * Stateless singleton whose a method always throws the result of ExceptionFactory.unsupported for
 * the given value, ignoring context. Loading the class also builds one nested FieldTag descriptor
 * and discards it, so only the static side effect of DescriptorBuilder.build remains.
 */
package unnamed;

public final class UnsupportedAcceptor2 implements dq0 {

    public static final UnsupportedAcceptor2 INSTANCE = new UnsupportedAcceptor2();

    static {
        // Field properties tagged 1 to 6
        Class<FieldTag> type1 = FieldTag.class;
        Class<FieldTag> type2 = FieldTag.class;
        Class<FieldTag> type3 = FieldTag.class;
        Class<FieldTag> type4 = FieldTag.class;
        Class<FieldTag> type5 = FieldTag.class;
        // FieldTagImpl(1) is wrapped first, and each withTag then adds the next number up to the
        // outermost 6.
        DescriptorBuilder.build(DescriptorBuilder.withProperty(FieldTag.class,
                DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type5, DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type4, DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type3, DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type2, DescriptorBuilder.withTag(DescriptorBuilder.withProperty(type1, new FieldTagImpl(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw ExceptionFactory.unsupported(value);
    }
}
