package unnamed;

public final class ThrowingEncoderFallback implements Encoder {
    public static final ThrowingEncoderFallback INSTANCE = new ThrowingEncoderFallback();

    // builds the tag descriptors when the class loads; the result is not kept
    static {
        Class<FieldTag> tagType = FieldTag.class;
        Class<FieldTag> sameTagType = FieldTag.class;
        JsonHelper.seal(JsonHelper.annotate(FieldTag.class, JsonHelper.withTag(JsonHelper.annotate(sameTagType,
                JsonHelper.withTag(JsonHelper.annotate(tagType, new FieldTagValue(1)), 2)), 3)));
    }

    /**
     * Every call throws the exception built from obj; nothing is encoded.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        throw ExceptionFactory.create(obj);
    }
}
