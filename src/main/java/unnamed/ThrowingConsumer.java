/*
 * Provides one shared Encoder whose accept throws what ExceptionFactory.create builds from the
 * first argument. The static block builds nested FieldTag wrappers numbered 1 to 3 and discards
 * the result.
 */
package unnamed;

public final class ThrowingConsumer implements Encoder {
  public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

  static {
    Class<FieldTag> tagClass = FieldTag.class;
    Class<FieldTag> tagClass1 = FieldTag.class;
    JsonHelper.build(JsonHelper.wrap(FieldTag.class, JsonHelper.tag(JsonHelper.wrap(tagClass1, JsonHelper.tag(JsonHelper.wrap(tagClass, new ArgHolder(1)), 2)), 3)));
  }

  @Override
  public final void accept(Object obj, Object obj2) {
    throw ExceptionFactory.create(obj);
  }
}
