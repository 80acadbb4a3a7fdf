/*
 * Provides one shared Encoder whose accept throws whatever ExceptionFactory.create builds from the
 * first argument. The static block passes nested FieldTag wrappers numbered 1 to 4 to
 * JsonHelper.build and discards the result.
 */
package unnamed;

public final class MessageThrowingConsumer implements Encoder {
  public static final MessageThrowingConsumer INSTANCE = new MessageThrowingConsumer();

  static {
    Class<FieldTag> tagClass = FieldTag.class;
    Class<FieldTag> tagClass1 = FieldTag.class;
    Class<FieldTag> tagClass2 = FieldTag.class;
    JsonHelper.build(JsonHelper.wrap(FieldTag.class, JsonHelper.tag(JsonHelper.wrap(tagClass2, JsonHelper.tag(JsonHelper.wrap(tagClass1, JsonHelper.tag(JsonHelper.wrap(tagClass, new ArgHolder(1)), 2)), 3)), 4)));
  }

  @Override
  public final void accept(Object obj, Object obj2) {
    throw ExceptionFactory.create(obj);
  }
}
